/*
 * Builds a vertical row with 16 dp padding and two TextViews from XML attributes: a title from
 * android:text and a description from android:summary, hidden until a summary or setDescription
 * gives it text.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings-style row: a title (android:text) over a description (android:summary). */
public class ListItem extends LinearLayout {
    private final TextView description;

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.text, android.R.attr.summary});
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Indices 0 and 1 follow the order of the attribute array passed to
        // obtainStyledAttributes.
        title.setText(a.getText(0));
        description = new TextView(context);
        description.setText(a.getText(1));
        description.setVisibility(a.hasValue(1) ? VISIBLE : GONE);
        a.recycle();
        addView(title);
        addView(description);
    }

    public void setDescription(String text) {
        description.setText(text);
        // Makes the description visible even when the layout gave no summary.
        description.setVisibility(VISIBLE);
    }
}

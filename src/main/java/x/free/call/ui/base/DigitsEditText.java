package x.free.call.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The dial pad's number field: typed on the pad keys, so focus never opens the soft keyboard. */
public class DigitsEditText extends AppCompatEditText {
    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }
}

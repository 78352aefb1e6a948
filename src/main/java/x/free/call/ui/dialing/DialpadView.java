/*
 * Lays out the number row above a key grid, binding its own child fields after inflation;
 * setKeysVisible toggles only the grid.
 */
package x.free.call.ui.dialing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

/** The dial pad: the number row (digits and delete) above the key grid. */
public class DialpadView extends LinearLayout {
    EditText mDigits;
    ImageButton mDelete;

    public DialpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so binding here, not in the constructor,
        // finds them.
        ButterKnife.bind(this, this);
    }

    public void setKeysVisible(boolean visible) {
        findViewById(R.id.dialpad_keys).setVisibility(visible ? VISIBLE : GONE);
    }
}

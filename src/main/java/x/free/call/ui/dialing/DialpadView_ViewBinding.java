/*
 * Looks up the digits field and the delete button under the source view and stores them on the
 * DialpadView as EditText and ImageButton, with no listeners. A missing ID or wrong widget type
 * throws.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

public class DialpadView_ViewBinding implements Unbinder {

    public DialpadView_ViewBinding(DialpadView target, View source) {
        target.mDigits = Utils.findRequiredViewAsType(source, R.id.digits_edit_text, "field 'mDigits'",
                EditText.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'mDelete'",
                ImageButton.class);
    }

    @Override
    public void unbind() {
    }
}

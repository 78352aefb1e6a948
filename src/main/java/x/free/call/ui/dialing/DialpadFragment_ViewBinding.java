/*
 * Wires a dialpad fragment to its inflated layout. The constructor looks up each required view
 * under the given root and stores typed references in the fragment's fields. It attaches click and
 * long-click listeners that forward to fragment methods. Every lookup is required, so a missing ID
 * or a view of the wrong widget type throws while binding. The digit keys, star, hex, coins and
 * country dropdown all send their clicks to the one handler addChar, which receives the clicked
 * view itself.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.free.call.ui.base.DigitsEditText;

public class DialpadFragment_ViewBinding implements Unbinder {

    /**
     * source is the root searched for every ID. The fields on target are assigned directly here,
     * so they need at least package access.
     */
    public DialpadFragment_ViewBinding(final DialpadFragment target, View source) {
        View view;
        // The description string only feeds the exception message thrown when the ID is absent,
        // naming the field and handlers that needed this view.
        view = Utils.findRequiredView(
                source, R.id.digits_edit_text, "field 'mDigits' and method 'onDigitsClick'");
        // castView checks the found view against DigitsEditText and throws, naming the field, if
        // the layout holds another type.
        target.mDigits = Utils.castView(view, R.id.digits_edit_text, "field 'mDigits'",
                DigitsEditText.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDigitsClick(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.button_call, "field 'mCallButton' and method 'call'");
        target.mCallButton = Utils.castView(view, R.id.button_call, "field 'mCallButton'",
                ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.call(v);
            }
        });
        // A click on the delete button goes to delNum and a long press goes to delAllNum.
        view = Utils.findRequiredView(
                source, R.id.button_delete, "field 'mDelButton', method 'delNum', and method 'delAllNum'");
        target.mDelButton = Utils.castView(view, R.id.button_delete, "field 'mDelButton'",
                ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delNum(v);
            }
        });
        // This long-click listener is not debounced. The boolean from delAllNum tells Android
        // whether the press was consumed; if it returns false, a normal click can still fire on
        // release.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.delAllNum(v);
            }
        });
        // The call bar gets no listener, so findRequiredViewAsType does the lookup and the cast in
        // one step.
        target.mCallBar = Utils.findRequiredViewAsType(source, R.id.dialpad_call_bar, "field 'mCallBar'",
                ViewGroup.class);
        // A tap anywhere on the function bar hides the dialpad.
        view = Utils.findRequiredView(
                source, R.id.dialpad_func_bar, "field 'mFuncBar' and method 'hideDialpad'");
        target.mFuncBar = Utils.castView(view, R.id.dialpad_func_bar, "field 'mFuncBar'",
                ViewGroup.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideDialpad(v);
            }
        });
        // DialpadView has its own binding, which looks up the same digits and delete IDs.
        target.mDialpadView = Utils.findRequiredViewAsType(source, R.id.dialpad_view, "field 'mDialpadView'",
                DialpadView.class);
        view = Utils.findRequiredView(
                source, R.id.key_star, "field 'mKeyStar' and method 'addChar'");
        // The view is assigned without a cast, so this field accepts a plain View.
        target.mKeyStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.key_hex, "field 'mKeyHex' and method 'addChar'");
        target.mKeyHex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.button_coins, "field 'mKeyCoins' and method 'addChar'");
        target.mKeyCoins = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        // The shadow is kept only as a reference and has no handler.
        target.mDialpadShadow = Utils.findRequiredView(source, R.id.dialpad_shadow, "field 'mDialpadShadow'");
        target.mCountryCodeText = Utils.findRequiredViewAsType(source, R.id.country_code_text, "field 'mCountryCodeText'",
                TextView.class);
        // The country code dropdown also routes to addChar rather than to a handler of its own, so
        // addChar is handed the dropdown view itself.
        view = Utils.findRequiredView(
                source, R.id.country_code_dropdown, "field 'mCountryCodeDropdown' and method 'addChar'");
        target.mCountryCodeDropdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        // The digit keys get no fields, only listeners. A long press on key 0 calls addPlus, whose
        // boolean decides whether the press is consumed.
        view = Utils.findRequiredView(
                source, R.id.key_0, "method 'addChar' and method 'addPlus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.addPlus(v);
            }
        });
        // A long press on key 1 calls startVoiceMail instead of addChar.
        view = Utils.findRequiredView(
                source, R.id.key_1, "method 'addChar' and method 'startVoiceMail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.startVoiceMail(v);
            }
        });
        // Keys 2 through 9 respond only to clicks, and each passes its own view to addChar.
        view = Utils.findRequiredView(
                source, R.id.key_2, "method 'addChar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.key_3, "method 'addChar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.key_4, "method 'addChar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.key_5, "method 'addChar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.key_6, "method 'addChar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.key_7, "method 'addChar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.key_8, "method 'addChar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.key_9, "method 'addChar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChar(v);
            }
        });
    }


    /**
     * unbind clears nothing, so the fragment's fields and listeners stay attached after it is
     * called.
     */
    @Override
    public void unbind() {
    }
}

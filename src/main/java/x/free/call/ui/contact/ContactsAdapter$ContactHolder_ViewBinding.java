/*
 * Fills a contact row holder's five view fields from the inflated row by id, using ButterKnife's
 * required lookup, which throws when a view is missing or has another type. Nothing is released on
 * unbind, so the holder keeps its views.
 */
package x.free.call.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

public class ContactsAdapter$ContactHolder_ViewBinding implements Unbinder {

    /**
     * The quoted field names only label the error raised when a lookup fails.
     */
    public ContactsAdapter$ContactHolder_ViewBinding(ContactsAdapter.ContactHolder target, View source) {
        target.photoPlaceholder = Utils.findRequiredViewAsType(source, R.id.item_photo_placeholder, "field 'photoPlaceholder'", ImageView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'photo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_big_text, "field 'name'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.item_small_text, "field 'number'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'header'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

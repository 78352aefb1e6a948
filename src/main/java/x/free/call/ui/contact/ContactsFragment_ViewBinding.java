/*
 * Binds the fragment's view fields: after the base binding fills its own fields, the fast
 * scroller, the anchored header and the error description are looked up by id, each lookup
 * throwing if the view is missing or of another type.
 */
package x.free.call.ui.contact;

import android.view.View;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

import x.free.call.ui.base.AbsRecyclerViewFragment_ViewBinding;
import x.free.call.ui.base.FastScroller;

public class ContactsFragment_ViewBinding extends AbsRecyclerViewFragment_ViewBinding {

    public ContactsFragment_ViewBinding(ContactsFragment source, View view) {
        super(source, view);
        source.mFastScroller = Utils.findRequiredViewAsType(view, R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
        // The anchored header uses the same item_header id as the row header in item_contact.
        source.mAnchoredHeader = Utils.findRequiredViewAsType(view, R.id.item_header, "field 'mAnchoredHeader'", TextView.class);
        source.errorDescription = Utils.findRequiredViewAsType(view, R.id.error_desc, "field 'errorDescription'", TextView.class);
    }
}

/*
 * Binds the fragment's fast scroller, the empty-state container and its title and description
 * views by id, after the parent class's bindings. Every lookup is required, so a layout missing
 * one of these ids fails during binding rather than leaving a null that setData would hit later.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

import x.free.call.ui.base.AbsRecyclerViewFragment_ViewBinding;
import x.free.call.ui.base.FastScroller;

public class CountriesFragment_ViewBinding extends AbsRecyclerViewFragment_ViewBinding {

    public CountriesFragment_ViewBinding(CountriesFragment target, View source) {
        super(target, source);
        target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
        target.mEmptyState = Utils.findRequiredView(source, R.id.empty_state, "field 'mEmptyState'");
        target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'mEmptyTitle'", TextView.class);
        target.mEmptyDesc = Utils.findRequiredViewAsType(source, R.id.empty_desc, "field 'mEmptyDesc'", TextView.class);
    }

}

/*
 * Copies views from the inflated screen layout into CallRateComponent's fields after the base
 * class binds its own. The recycler view, fast scroller, empty title and description are required,
 * so ButterKnife throws if any is missing. The three state views use plain findViewById and stay
 * null when absent, which is why the component null-checks them.
 */
package x.free.call.ui.coin;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;
import x.free.call.ui.base.FastScroller;

public final class CallRateComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {

  public CallRateComponent_ViewBinding(CallRateComponent component, View view) {
    super(component, view);
    component.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    component.mLoadingState = view.findViewById(R.id.loading_state);
    component.mContentState = view.findViewById(R.id.content_state);
    component.mFastScroller = Utils.findRequiredViewAsType(view, R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
    component.mEmptyState = view.findViewById(R.id.empty_state);
    component.mEmptyTitle = Utils.findRequiredViewAsType(view, R.id.empty_title, "field 'mEmptyTitle'", TextView.class);
    component.mEmptyDesc = Utils.findRequiredViewAsType(view, R.id.empty_desc, "field 'mEmptyDesc'", TextView.class);
  }
}

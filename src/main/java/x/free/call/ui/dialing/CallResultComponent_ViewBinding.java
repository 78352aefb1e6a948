/*
 * Binds the result screen's views to CallResultComponent's fields after the base app-bar bindings.
 * Every lookup is required, so a layout missing any of these IDs fails at bind time rather than
 * leaving a field null.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;

public final class CallResultComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
	public CallResultComponent_ViewBinding(CallResultComponent owner, View view) {
		super(owner, view);

		owner.tv_phone_num_hg = Utils.findRequiredViewAsType(view, R.id.tv_phone_num_hg, "field 'tv_phone_num_hg'", TextView.class);
		owner.tv_integral_hg = Utils.findRequiredViewAsType(view, R.id.tv_integral_hg, "field 'tv_integral_hg'", TextView.class);
		owner.tv_minute_hg = Utils.findRequiredViewAsType(view, R.id.tv_minute_hg, "field 'tv_minute_hg'", TextView.class);
		// These three are stored as plain View because the component only changes their
		// visibility.
		owner.view_rate_hangup = Utils.findRequiredView(view, R.id.view_rate_hangup, "field 'view_rate_hangup'");
		owner.ll_result_progress = Utils.findRequiredView(view, R.id.ll_result_progress, "field 'll_result_progress'");
		owner.ll_result_content = Utils.findRequiredView(view, R.id.ll_result_content, "field 'll_result_content'");
		owner.rb_star_hang_up = Utils.findRequiredViewAsType(view, R.id.rb_star_hang_up, "field 'rb_star_hang_up'", MaterialRatingBar.class);
	}
}

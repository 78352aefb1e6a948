/*
 * Adds the big country icon and name to the base dial bindings, and sends clicks on the
 * country-call row to DialComponent.onClick through a debouncing listener, which collapses rapid
 * repeated taps.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialComponent_ViewBinding extends BaseDialComponent_ViewBinding {
	public DialComponent_ViewBinding(DialComponent owner, View view) {
		super(owner, view);

		owner.countryIconBig = Utils.findRequiredViewAsType(view, R.id.countryIconBig, "field 'countryIconBig'", ImageView.class);
		owner.countryNameBig = Utils.findRequiredViewAsType(view, R.id.countryNameBig, "field 'countryNameBig'", TextView.class);

		View view3;
		// The row is looked up only to attach the listener; it is not stored on the component.
		view3 = Utils.findRequiredView(view, R.id.ll_country_call, "method 'onClick'");
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				owner.onClick(p0);
			}
		});
	}
}

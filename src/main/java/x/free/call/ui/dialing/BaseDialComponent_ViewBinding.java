/*
 * Binds the dial pad container view and the root CoordinatorLayout by id, after the parent class's
 * bindings. Both lookups are required, so a layout lacking dialer_fragment or root_view fails
 * during binding.
 */
package x.free.call.ui.dialing;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;

public class BaseDialComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {

    public BaseDialComponent_ViewBinding(BaseDialComponent target, View source) {
        super(target, source);
        target.mDialerView = Utils.findRequiredView(source, R.id.dialer_fragment, "field 'mDialerView'");
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mMainLayout'", CoordinatorLayout.class);
    }

}

/*
 * Fills a ChooseCountryComponent's large flag image and country name fields from the inflated
 * view, after the parent class has done its own bindings. Both lookups are optional, so a layout
 * without countryIconBig or countryNameBig leaves that field null, and code using it must check
 * for null.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

import x.free.call.ui.AbsSearchBarComponent_ViewBinding;

public final class ChooseCountryComponent_ViewBinding extends AbsSearchBarComponent_ViewBinding {

    public ChooseCountryComponent_ViewBinding(ChooseCountryComponent target, View source) {
        super(target, source);
        target.countryIcon = Utils.findOptionalViewAsType(source, R.id.countryIconBig, "field 'countryIcon'", ImageView.class);
        target.countryName = Utils.findOptionalViewAsType(source, R.id.countryNameBig, "field 'countryName'", TextView.class);
    }

}

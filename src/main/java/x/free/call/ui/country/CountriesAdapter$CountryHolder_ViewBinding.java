/*
 * Fills a CountryHolder's four view fields from one row view by id, so the adapter can set the
 * flag, name, dialing code and header without its own lookups.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

public class CountriesAdapter$CountryHolder_ViewBinding implements Unbinder {

    /**
     * Empty, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }

    /**
     * Every lookup is required: a row layout missing any of these ids makes construction fail at
     * once instead of leaving a null field.
     */
    public CountriesAdapter$CountryHolder_ViewBinding(CountriesAdapter.CountryHolder target, View source) {
        target.photo = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'photo'", ImageView.class);
        target.countryName = Utils.findRequiredViewAsType(source, R.id.item_big_text, "field 'countryName'", TextView.class);
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.item_small_text, "field 'countryCode'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'header'", TextView.class);
    }

}

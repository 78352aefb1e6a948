/*
 * Fills a CallRatesHolder's photo, name, small text and header views from one item row.
 * ButterKnife.bind on the holder finds this class by its binary name. Every view is required, so a
 * row layout missing one throws. unbind does nothing, leaving the fields set.
 */
package x.free.call.ui.coin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.Utils;

public class CallRatesAdapter$CallRatesHolder_ViewBinding implements Unbinder {

  public CallRatesAdapter$CallRatesHolder_ViewBinding(CallRatesAdapter.CallRatesHolder holder, View view) {
    holder.photo = Utils.findRequiredViewAsType(view, R.id.item_photo, "field 'photo'", ImageView.class);
    holder.countryName = Utils.findRequiredViewAsType(view, R.id.item_big_text, "field 'countryName'", TextView.class);
    holder.countryCode = Utils.findRequiredViewAsType(view, R.id.item_small_text, "field 'countryCode'", TextView.class);
    holder.header = Utils.findRequiredViewAsType(view, R.id.item_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
  }

}

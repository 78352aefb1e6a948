package x.free.call.ui.coin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.ViewBinder;

/**
 * Binds the item_country row views. countryCode receives item_small_text, which the adapter fills
 * with the credit range.
 */
public class CallRatesAdapter$CallRatesHolder_ViewBinding implements Unbinder {

  public CallRatesAdapter$CallRatesHolder_ViewBinding(CallRatesAdapter.CallRatesHolder holder, View view) {
    holder.photo = (ImageView)ViewBinder.findViewAs(view, R.id.item_photo, "field 'photo'", ImageView.class);
    holder.countryName = (TextView) ViewBinder.findViewAs(view, R.id.item_big_text, "field 'countryName'", TextView.class);
    holder.countryCode = (TextView)ViewBinder.findViewAs(view, R.id.item_small_text, "field 'countryCode'", TextView.class);
    holder.header = (TextView) ViewBinder.findViewAs(view, R.id.item_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
  }

}

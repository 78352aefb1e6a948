/*
 * Lists country call rates in a RecyclerView sorted by name. Each row shows a flag, the name, a
 * low-to-high credit range and a letter header. setRates replaces the list and notifies the view.
 * onBindViewHolder reads the row's rate and compares section titles with the previous row to
 * decide whether to show the header.
 */
package x.free.call.ui.coin;

import android.content.Context;
import android.os.vo.CountryCallRate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AdapterCallbacks;
import unnamed.FlagBitmapLoader;

public class CallRatesAdapter extends RecyclerView.Adapter<CallRatesAdapter.CallRatesHolder> implements AdapterCallbacks<CallRatesAdapter.CallRatesHolder> {

  public final List<CountryCallRate> countries = new ArrayList<>(120);

  public CallRatesAdapter(Context context) {
  }

  /**
   * A null list leaves the adapter empty. Otherwise the copy is sorted with String.compareTo,
   * which is case-sensitive, so a lowercase name sorts after every uppercase one.
   */
  public void setRates(List<CountryCallRate> rates) {
    this.countries.clear();
    if (rates != null) {
      this.countries.addAll(rates);
      Collections.sort(this.countries, new Comparator<CountryCallRate>() {
        @Override
        public final int compare(CountryCallRate first, CountryCallRate second) {
          return first.getName().compareTo(second.getName());
        }
      });
    }

    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.countries.size();
  }

  @Override
  public CallRatesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View container = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_country, parent, false);
    return new CallRatesHolder(container);
  }

  @Override
  public void onBindViewHolder(CallRatesHolder holder, int position) {
    CountryCallRate rate = countries.get(position);

    holder.countryCode
      .setText(holder.countryCode.getContext().getString(R.string.credit_range_fmt2, rate.getLow(), rate.getHigh()));
    holder.countryName.setText(rate.getName());
    String headerText = this.getSectionTitle(position);
    // Show the letter header only on the first item of each letter group
    boolean showHeader;
    // Example: Albania, Algeria and Brazil show header A at 0, hide it at 1 because it matches the
    // row before, and show B at 2. INVISIBLE keeps the header's space, so the rows stay aligned.
    if (position != 0 && headerText.equals(this.getSectionTitle(position - 1))) {
      showHeader = false;
    } else {
      showHeader = true;
    }

    holder.header.setText(headerText);
    holder.header.setVisibility(showHeader ? View.VISIBLE : View.INVISIBLE);
    holder.photo.setVisibility(View.VISIBLE);

    // The flag is loaded again on every bind, keyed by the rate's file name.
    holder.photo.setImageBitmap(FlagBitmapLoader.INSTANCE.loadFlag(holder.photo.getContext(), rate.getFileName()));
  }

  @Override
  public String getSectionTitle(int pos) {
    String name = countries.get(pos).getName();
    // A null or empty name gives an empty title, so such rows share one header group.
    Object c = name != null && name.length() > 0 ? Character.toUpperCase(name.charAt(0)) : "";

    return String.valueOf(c);
  }

  @Override
  public void onDataChanged() {
  }

  public static class CallRatesHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView countryName;
    public TextView countryCode;
    public TextView header;

    public CallRatesHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}

/*
 * Shows countries in a RecyclerView sorted by name, each row with a flag, a formatted dialing code
 * and a letter header. setCountries replaces the list and refreshes the view. getSectionTitle
 * gives each row's first letter, and onBindViewHolder compares it with the previous row's letter
 * to decide which rows show a header. Taps and long presses go to the listeners passed to the
 * constructor.
 */
package x.free.call.ui.country;

import android.content.Context;
import android.os.vo.Country;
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
import java.util.List;

import unnamed.AdapterCallbacks;
import unnamed.FlagBitmapLoader;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CountryHolder> implements AdapterCallbacks<CountriesAdapter.CountryHolder> {

    /**
     * Owned by the adapter: setCountries copies entries into it, so later changes to the caller's
     * list object do not show here. 120 is only the initial capacity.
     */
    public final List<Country> countries = new ArrayList<>(120);

    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public CountriesAdapter(final Context context, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {

        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Null just empties the list. Otherwise entries are copied and sorted by name in place, so
     * positions follow alphabetical order, which the letter headers depend on.
     * notifyDataSetChanged runs in both cases.
     */
    public void setCountries(List<Country> list) {
        countries.clear();
        if (null != list) {
            countries.addAll(list);
            Collections.sort(countries, (a1, a2) -> a1.getName().compareTo(a2.getName()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_country, parent, false);
        return new CountryHolder(view);

    }

    @Override
    public void onBindViewHolder(CountryHolder holder, final int position) {

        final Country country = countries.get(position);
        holder.countryCode.setText(
                holder.countryCode.getContext().getString(R.string.country_code_fmt, country.getCode()));
        holder.countryName.setText(country.getName());
        holder.photo.setVisibility(View.VISIBLE);
        // The flag bitmap is loaded by the country's file name on every bind, including for
        // recycled rows.
        holder.photo.setImageBitmap(FlagBitmapLoader.INSTANCE.loadFlag(
                holder.photo.getContext(),
                country.getFileName()
        ));
        // Example: for Albania, Algeria, Belgium the titles are A, A, B. Position 0 shows A,
        // position 1 hides its header because it matches the row before, and position 2 shows B.
        final String title = getSectionTitle(position);
        // The header is shown only on the first item of each letter group
        final boolean section = position == 0 || !title.equals(getSectionTitle(position - 1));
        holder.header.setText(title);
        // INVISIBLE rather than GONE keeps the header's space, so every row has the same height.
        holder.header.setVisibility(section ? View.VISIBLE : View.INVISIBLE);

        // Listeners are set on each bind so a recycled row reports the country now bound to it.
        // With a null listener nothing is set.
        if (null != clickListener) {
            holder.itemView.setOnClickListener(v -> {
                clickListener.onItemClick(holder, country);
            });
        }

        if (null != longClickListener) {
            holder.itemView.setOnLongClickListener(v -> {
                longClickListener.onItemLongClick(holder, country);
                // Returning true marks the long press as consumed.
                return true;
            });
        }

    }

    @Override
    public String getSectionTitle(int position) {
        if (position >= countries.size()) {
            return "";
        }
        final String name = countries.get(position).getName();
        final Object ch = name != null && name.length() > 0
                ? Character.valueOf(Character.toUpperCase(name.charAt(0)))
                : "";
        return String.valueOf(ch);
    }

    @Override
    public void onDataChanged() {
    }

    public static class CountryHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public TextView countryName;
        public TextView countryCode;
        public TextView header;

        public CountryHolder(View itemView) {
            super(itemView);
            // Fills the four view fields from itemView, so they are set before any
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

}

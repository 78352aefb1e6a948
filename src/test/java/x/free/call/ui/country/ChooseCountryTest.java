/*
 * Tests country selection two ways. One is the chooser screen opened from the dial screen's
 * country row; the other is CountriesLoader and CountriesAdapter used directly. The screen test
 * searches the 245-country list, picks a result and checks the result intent and the stored
 * country. It then feeds that result back to the dial screen and checks its country row and flag.
 * The direct test checks that the loader's query ignores case and surrounding spaces and matches
 * inside names. It also checks that the adapter shows a header only on the first country of each
 * letter.
 */
package x.free.call.ui.country;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.vo.Country;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;
import unnamed.CountriesLoader;
import unnamed.CountryRepository;
import x.free.call.TestEnv;
import x.free.call.ui.dialing.DialActivity;

/** The country chooser from the dial screen, the loader's filter and the list's letter headers. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountryTest {
    private static List<String> names(List<Country> list) {
        List<String> out = new ArrayList<>();
        for (Country c : list) out.add(c.getName());
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void pickFromDialScreenCountryRow() throws Exception {
        // US is stored first, so the chooser opens with +1 as the current code.
        AppSettings.INSTANCE.setCurrentCountry(CountryRepository.INSTANCE.findByIso("US"));
        DialActivity d = Robolectric.buildActivity(DialActivity.class).setup().get();
        d.findViewById(R.id.ll_country_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(d).getNextStartedActivity();
        ChooseCountryActivity a = Robolectric.buildActivity(ChooseCountryActivity.class, open).setup().get();
        assertEquals("+1", text(a.getWindow().getDecorView(), R.id.countryNameBig));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // 245 is the whole, unfiltered list.
        TestEnv.await(() -> list.getAdapter().getItemCount() == 245);
        ((ChooseCountryComponent) a.component).searchBar.setText("qqq");
        // A query with no match empties the adapter and shows the empty state.
        TestEnv.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_state).getVisibility());
        ((ChooseCountryComponent) a.component).searchBar.setText("ger");
        // "ger" matches anywhere in a name, which gives four countries.
        TestEnv.await(() -> list.getAdapter().getItemCount() == 4);
        // Measuring with zero specs (UNSPECIFIED) and laying out within wide bounds turns all four
        // rows into child views in adapter order.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> shown = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) shown.add(text(list.getChildAt(k), R.id.item_big_text));
        assertEquals(List.of("Algeria", "Germany", "Niger", "Nigeria"), shown);
        // Child 1 is Germany.
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent carries the dialling code without the plus sign.
        assertEquals("49", shadowOf(a).getResultIntent().getStringExtra("c33489349"));
        // The choice is stored in AppSettings at once, before the dial screen receives the result.
        assertEquals("DE", AppSettings.INSTANCE.getCurrentCountry().getFileName());
        // Hands the chooser's result back to the dial screen as an activity result for the intent
        // it started.
        shadowOf(d).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("Germany", text(d.getWindow().getDecorView(), R.id.countryNameBig));
        assertEquals("+49", text(d.getWindow().getDecorView(), R.id.country_code_text));
        ImageView flag = d.findViewById(R.id.countryIconBig);
        // The flag drawable is checked by one exact ARGB value at its top-left pixel.
        assertEquals(0xFF5548F2, ((BitmapDrawable) flag.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void loaderFilterAndLetterHeaders() {
        // Upper case and surrounding spaces still give the same four matches as the screen's
        // "ger".
        assertEquals(List.of("Algeria", "Germany", "Niger", "Nigeria"),
                names(new CountriesLoader(RuntimeEnvironment.getApplication(), " GER ").loadInBackground()));
        // A null query loads every country, 245 in all.
        List<Country> all = new CountriesLoader(RuntimeEnvironment.getApplication(), null).loadInBackground();
        assertEquals(245, all.size());
        CountriesAdapter adapter = new CountriesAdapter(RuntimeEnvironment.getApplication(), null, null);
        // The five countries go in out of order (indices 100, 1, 0, 101, 2), and the expected rows
        // show them sorted by name before binding.
        adapter.setCountries(List.of(all.get(100), all.get(1), all.get(0), all.get(101), all.get(2)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a new holder under a plain FrameLayout, so binding is tested without a
            // RecyclerView.
            CountriesAdapter.CountryHolder h = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(h, i);
            // A visible header writes its letter and a hidden one writes "-", followed by the name
            // and ";".
            rows.append(h.header.getVisibility() == View.VISIBLE ? h.header.getText() : "-").append(h.countryName.getText()).append(';');
        }
        // Only Afghanistan and India, the first names of their letters, carry headers.
        assertEquals("AAfghanistan;-Aland Islands;-Albania;IIndia;-Indonesia;", rows.toString());
    }
}

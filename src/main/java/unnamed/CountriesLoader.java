package unnamed;

import android.content.Context;
import android.os.vo.Country;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** All countries, or those whose name contains the search text (any case), sorted by name. */
public class CountriesLoader extends AsyncTaskLoader<List<Country>> {
    private final String query;

    public CountriesLoader(Context context, String name) {
        super(context);
        query = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Country> loadInBackground() {
        List<Country> list = new ArrayList<>();
        for (Country c : CountryRepository.INSTANCE.all()) {
            if (c.getName().toLowerCase(Locale.ROOT).contains(query)) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }
}

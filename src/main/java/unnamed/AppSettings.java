package unnamed;

import android.Manifest;
import android.os.vo.Country;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.UUID;

/** Persisted settings: the current country, the server address and the user id. */
public class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    public static final String[] PERMISSION = {Manifest.permission.RECORD_AUDIO};

    private final Gson gson = new Gson();

    public Country getCurrentCountry() {
        String json = Preferences.getInstance().getString("country", null);
        if (json != null) {
            return gson.fromJson(json, Country.class);
        }
        Country country = CountryRepository.INSTANCE.findByIso(Locale.getDefault().getCountry());
        return country != null ? country : CountryRepository.INSTANCE.findByIso("US");
    }

    public void setCurrentCountry(Country country) { Preferences.getInstance().putString("country", gson.toJson(country)); }
    public String getServerUrl() { return Preferences.getInstance().getString("server_url", "http://127.0.0.1:8080/"); }
    public void setServerUrl(String url) { Preferences.getInstance().putString("server_url", url.endsWith("/") ? url : url + "/"); }

    public String getUserId() {
        String id = Preferences.getInstance().getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            Preferences.getInstance().putString("user_id", id);
        }
        return id;
    }
}

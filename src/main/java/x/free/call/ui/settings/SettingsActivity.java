/*
 * Edits the server URL kept in AppSettings: the field opens with the stored value, and save writes
 * the trimmed text, shows a toast and closes.
 */
package x.free.call.ui.settings;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.AppSettings;

/** The app's one setting: the server address. */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        EditText url = findViewById(R.id.settings_server_url);
        url.setText(AppSettings.INSTANCE.getServerUrl());
        findViewById(R.id.settings_save).setOnClickListener(v -> {
            // Surrounding spaces are trimmed; an empty field saves an empty string, not the old
            // value.
            AppSettings.INSTANCE.setServerUrl(url.getText().toString().trim());
            Toast.makeText(this, R.string.settings_saved, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}

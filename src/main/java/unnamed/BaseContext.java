package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The activity type popups are shown from. */
public abstract class BaseContext extends AppCompatActivity {
}

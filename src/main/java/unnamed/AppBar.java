package unnamed;

import androidx.appcompat.app.ActionBar;

/** Wraps the support action bar. */
public class AppBar {
    public final ActionBar bar;

    public AppBar(ActionBar bar) { this.bar = bar; }
    public void setDisplayHomeAsUpEnabled(boolean enabled) { bar.setDisplayHomeAsUpEnabled(enabled); }
}

package unnamed;

import androidx.appcompat.app.ActionBar;

/** The action-bar wrapper under the name the call-rate screen uses. */
public class ActionBarHelper extends AppBar {
    public ActionBarHelper(ActionBar bar) { super(bar); }
    public void setHomeEnabled(boolean enabled) { setDisplayHomeAsUpEnabled(enabled); }
}

package unnamed;

import androidx.fragment.app.FragmentManager;

/** An activity that can show fragments and dialog fragments. */
public interface FragmentHost {
    FragmentManager getSupportFragmentManager();
}

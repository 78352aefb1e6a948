package unnamed;

/** An activity that can show dialogs. */
public interface DialogHost extends FragmentHost {
}

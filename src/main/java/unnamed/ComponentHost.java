package unnamed;

/** The activity a screen component lives in (implemented by BaseActivity). */
public interface ComponentHost {
}

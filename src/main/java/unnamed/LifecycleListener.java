package unnamed;

/** A popup that CallLogger follows, known by its tag. */
public interface LifecycleListener {
    String getPopupTag();
}

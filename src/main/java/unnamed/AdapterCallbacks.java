package unnamed;

/** Section titles and refresh of a list adapter. */
public interface AdapterCallbacks<VH> {
    default String getHeaderText(int position) {
        return getSectionTitle(position);
    }

    default String getSectionTitle(int position) {
        return getHeaderText(position);
    }

    default void reset() {
        onDataChanged();
    }

    default void onDataChanged() {
        reset();
    }
}

package unnamed;

/** Section titles and refresh of a list adapter. */
public interface AdapterCallbacks<VH> {
    String getSectionTitle(int position);

    void onDataChanged();
}

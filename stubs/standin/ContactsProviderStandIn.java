// Stand-in for Android's contacts provider, which Robolectric lacks.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsProviderStandIn extends ContentProvider {
    private static final List<String[]> CONTACTS = new ArrayList<>();
    private static final String[] COLUMNS = {"_id", "contact_id", "display_name", "data1", "data4", "photo_uri"};

    public static synchronized void add(String name, String number) {
        CONTACTS.add(new String[]{name, number});
    }

    public static synchronized void clear() {
        CONTACTS.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        boolean lookup = "phone_lookup".equals(uri.getPathSegments().get(0));
        // Only the first "column LIKE ?" clause of the selection is used and the rest is ignored,
        // unlike Android's contacts provider, which applies the whole SQL selection.
        Matcher like = Pattern.compile("(\\w+) LIKE \\?").matcher(selection == null ? "" : selection);
        String pattern = like.find() ? Pattern.quote(args[0].toLowerCase())
                .replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q") : null;
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < CONTACTS.size(); i++) {
            if (lookup ? PhoneNumberUtils.compare(uri.getLastPathSegment(), CONTACTS.get(i)[1])
                    : pattern == null || String.valueOf(value(i, like.group(1))).toLowerCase().matches(pattern)) {
                rows.add(i);
            }
        }
        rows.sort((a, b) -> CONTACTS.get(a)[0].compareToIgnoreCase(CONTACTS.get(b)[0]));
        MatrixCursor cursor = new MatrixCursor(columns);
        List<String> titles = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (int i : rows) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(i, columns[c]);
            }
            cursor.addRow(row);
            String name = CONTACTS.get(i)[0];
            String title = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(title)) {
                titles.add(title);
                counts.add(0);
            }
            counts.set(counts.size() - 1, counts.get(counts.size() - 1) + 1);
        }
        if (uri.getBooleanQueryParameter(Contacts.EXTRA_ADDRESS_BOOK_INDEX, false)) {
            Bundle extras = new Bundle();
            extras.putStringArray(Contacts.EXTRA_ADDRESS_BOOK_INDEX_TITLES, titles.toArray(new String[0]));
            extras.putIntArray(Contacts.EXTRA_ADDRESS_BOOK_INDEX_COUNTS, counts.stream().mapToInt(n -> n).toArray());
            cursor.setExtras(extras);
        }
        return cursor;
    }

    private static Object value(int i, String column) {
        String[] contact = CONTACTS.get(i);
        switch (column) {
            case "_id":
            case "contact_id":
                return i + 1;
            case "display_name":
            case "sort_key":
                return contact[0];
            case "data1":
            case "number":
                return contact[1];
            case "data4":
                return PhoneNumberUtils.normalizeNumber(contact[1]);
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

package unnamed;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;

import java.util.Collections;
import java.util.List;

/** An address-book contact: id, display name, phone numbers and photo. */
public class ContactInfo {
    private String id;
    private final String displayName;
    private final List<String> numbers;
    private String photoUri;

    public ContactInfo(Cursor c) {
        this(get(c, Phone.DISPLAY_NAME), Collections.singletonList(
                get(c, c.getColumnIndex(Phone.NUMBER) < 0 ? PhoneLookup.NUMBER : Phone.NUMBER)));
        id = get(c, Phone.CONTACT_ID);
        photoUri = get(c, Phone.PHOTO_URI);
    }

    public ContactInfo(String name, List<String> numbers) {
        displayName = name;
        this.numbers = numbers;
    }

    private static String get(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? null : c.getString(i);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getNumber() {
        return numbers.isEmpty() ? null : numbers.get(0);
    }

    public String getPhotoUri() {
        return photoUri;
    }
}

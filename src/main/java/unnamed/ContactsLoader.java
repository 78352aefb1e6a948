package unnamed;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import androidx.loader.content.CursorLoader;

/** Loads the phone numbers of the address book with section index extras, all or filtered by number or name. */
public class ContactsLoader extends CursorLoader {
    private final String phoneNumber;
    private final String name;

    public ContactsLoader(Context context, String phoneNumber, String name) {
        super(context, Phone.CONTENT_URI.buildUpon()
                        .appendQueryParameter(Contacts.EXTRA_ADDRESS_BOOK_INDEX, "true").build(),
                new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI},
                null, null, Phone.SORT_KEY_PRIMARY);
        this.phoneNumber = phoneNumber;
        this.name = name;
    }

    public void setLoadAll(boolean loadAll) {
        boolean byNumber = phoneNumber != null && !phoneNumber.isEmpty();
        setSelection(loadAll ? null : (byNumber ? Phone.NORMALIZED_NUMBER : Phone.DISPLAY_NAME) + " LIKE ?");
        setSelectionArgs(loadAll ? null : new String[]{"%" + (byNumber ? phoneNumber : name) + "%"});
    }
}

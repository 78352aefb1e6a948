package x.free.call.ui.contact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import unnamed.ContactInfo;
import x.free.call.ui.dialing.DialActivity;

/** The contacts list of the home and dial screens: a tap dials, the photo opens the contact, a long press copies the number. */
public class HomeContactsFragment extends ContactsFragment {

    @Override
    public void onContactClick(ContactInfo info, String number) {
        DialActivity.startWithNumber(getActivity(), number, info);
    }

    @Override
    public void onPhotoClick(ContactInfo info) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, info.getId())));
    }

    @Override
    public boolean onContactLongClick(ContactInfo info) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(info.getDisplayName(), info.getNumber()));
        return true;
    }
}

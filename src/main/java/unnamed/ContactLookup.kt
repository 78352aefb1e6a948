package unnamed

import android.Manifest
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.PhoneLookup

/** Finds the address-book contact that has a given phone number. */
object ContactLookup {
    fun find(context: Context, number: String): ContactInfo? {
        if (!ContactsUtils.hasPermissions(context, arrayOf(Manifest.permission.READ_CONTACTS))) return null
        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val columns = arrayOf(PhoneLookup.CONTACT_ID, PhoneLookup.DISPLAY_NAME, PhoneLookup.NUMBER, PhoneLookup.PHOTO_URI)
        return context.contentResolver.query(uri, columns, null, null, null)?.use {
            if (it.moveToFirst()) ContactInfo(it) else null
        }
    }
}

/*
 * Binds contact rows from a cursor into a RecyclerView grouped by index sections, with a header
 * shown only on each section's first row. changeCursor copies section titles and counts from the
 * cursor's extras, prepending a star section when the extras report favorites;
 * getSectionForPosition walks those counts to map a position to its title. onBindViewHolder fills
 * a row and records its holder's position in holderPositions, which updateHeaders later uses to
 * reapply the header rule. Taps are forwarded to a ContactActionListener that must be set before
 * rows are bound.
 */
package x.free.call.ui.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.ContactInfo;
import unnamed.ContactsUtils;
import unnamed.CursorRecyclerAdapter;
import unnamed.Logger;

public class ContactsAdapter extends CursorRecyclerAdapter<ContactsAdapter.ContactHolder> {

    /**
     * Last list position bound to each holder; a recycled holder's entry is overwritten on rebind,
     * so the map holds at most one entry per created holder.
     */
    public final ArrayMap<ContactHolder, Integer> holderPositions = new ArrayMap<>();
    public ContactActionListener listener;

    public int favoritesCount = 0;

    /**
     * An array of index section titles.
     */
    public String[] sectionTitles = new String[0];

    /**
     * An array of index section counts, corresponding to the titles (see {@link #sectionTitles}).
     */
    public int[] sectionCounts = new int[0];

    public ContactsAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, Cursor cursor) {
        // The cursor's current row index serves as the list position for the header and section
        // checks below.
        final int position = cursor.getPosition();
        holderPositions.put(holder, position);

        String sectionTitle = getSectionForPosition(position);
        ContactInfo contactInfo = new ContactInfo(cursor);
        String displayName = contactInfo.getDisplayName();
        String number = ContactsUtils.formatNumber(contactInfo.getNumber());

        holder.name.setText(displayName);
        holder.number.setText(number);

        /*
         * Handle "header".
         */
        boolean displayHeader = true;
        // A header shows only on a section's first row. With counts [2,1] for titles A and B, row
        // 1 shares A with row 0 and hides its header, while row 2 starts B and shows it.
        if (position != 0
                && sectionTitle.equals(getSectionForPosition(position - 1))) {
            displayHeader = false;
        }
        holder.header.setText(sectionTitle);
        // INVISIBLE rather than GONE keeps the header's space, so rows with and without a visible
        // header keep the same layout.
        holder.header.setVisibility(displayHeader ? View.VISIBLE : View.INVISIBLE);

        // A contact with no photo URI shows the placeholder in place of the photo view.
        if (contactInfo.getPhotoUri() == null) {
            holder.photo.setVisibility(View.GONE);
            holder.photoPlaceholder.setVisibility(View.VISIBLE);
        } else {
            holder.photo.setVisibility(View.VISIBLE);
            holder.photoPlaceholder.setVisibility(View.GONE);
            holder.photo.setImageURI(Uri.parse(contactInfo.getPhotoUri()));
        }

        /*
        Handle click events.
         */
        if (listener != null) {
            holder.itemView.setOnClickListener(v ->
                    listener.onContactClick(contactInfo, contactInfo.getNumber()));
            holder.itemView.setOnLongClickListener(v ->
                    listener.onContactLongClick(contactInfo));
            holder.photoPlaceholder.setOnClickListener(v ->
                    listener.onPhotoClick(contactInfo));
        }
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // When favoritesCount is nonzero, one item more than the cursor's row count is reported.
        return favoritesCount != 0 ? count + 1 : count;
    }

    @Override
    public void updateHeaders() {
        // Applies the same first-row-of-section rule as onBindViewHolder to every holder in
        // holderPositions, using the position each was last bound at.
        for (ContactHolder holder : holderPositions.keySet()) {
            int pos = holderPositions.get(holder);

            boolean displayHeader = true;
            if (pos != 0
                    && getSectionForPosition(pos).equals(getSectionForPosition(pos - 1))) {
                displayHeader = false;
            }

            holder.getHeader().setVisibility(displayHeader ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact,
                parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // The base adapter takes the new cursor first; a null cursor returns early and leaves the
        // previous section arrays in place.
        super.changeCursor(cursor);
        if (cursor == null) {
            return;
        }

        String[] sections;
        int[] counts;

        // These extras are filled by the contacts provider when the query asks for address book
        // index data.
        sections = cursor.getExtras().getStringArray(
                ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_TITLES);
        counts = cursor.getExtras().getIntArray(
                ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_COUNTS);
        // A provider that sends no index extras gives no sections, and every row reads "?".
        if (sections == null || counts == null) {
            sections = new String[0];
            counts = new int[0];
        }

        // Bundle.getInt yields 0 for a missing key, so a cursor without this extra gets no
        // favorites section.
        int favoritesCount = cursor.getExtras().getInt("favorites_count");

        if (favoritesCount == 0) {
            sectionTitles = sections;
            sectionCounts = counts;
        } else {
            // Add an extra section for showing the favorites count.
            int count = sections != null ?
                    sections.length : 0;
            // Prepends a star section: titles [A,B] with counts [3,2] and 4 favorites become
            // [star,A,B] and [4,3,2].
            sectionTitles = new String[count + 1];
            sectionTitles[0] = "\u2605";
            System.arraycopy(sections, 0, sectionTitles, 1,
                    sectionTitles.length - 1);

            sectionCounts = new int[counts.length + 1];
            sectionCounts[0] = favoritesCount;
            System.arraycopy(counts, 0, sectionCounts, 1,
                    sectionCounts.length - 1);

            // The check only logs: for [4,3,2] the sum 9 is compared with the cursor's row count,
            // and a mismatch leaves the arrays unchanged.
            if (sectionCounts != null) {
                int sum = 0;
                for (int c : sectionCounts) {
                    sum += c;
                }
                if (sum != cursor.getCount()) {
                    Logger.w("Count sum (%d) != mCursor count (%d).", sum,
                            cursor.getCount());
                }
            }
        }
    }

    @Override
    public String getSectionForPosition(int position) {
        // Walks running totals of sectionCounts until the total passes position. With counts
        // [4,3,2], position 5 passes index 0 at total 4 and stops at index 1 with total 7, giving
        // the second title. Position 9 or more runs past the last count and yields "?", as does a
        // negative position, which leaves index at -1.
        int index = -1;
        int pos = 0;
        while (pos <= position) {
            index++;
            if (index >= sectionCounts.length) {
                return "?";
            }
            pos += sectionCounts[index];
        }

        // Guards against titles being shorter than counts.
        if (index < sectionTitles.length && index >= 0) {
            return sectionTitles[index];
        }
        return "?";
    }

    /**
     * Only rows bound after this call get click listeners.
     */
    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills the public view fields through the generated binding when the holder
     * is created.
     */
    public class ContactHolder extends RecyclerView.ViewHolder {
        public ImageView photoPlaceholder;
        public ImageView photo;
        public TextView name;
        public TextView number;
        public TextView header;

        public ContactHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public TextView getHeader() {
            return header;
        }
    }

    /**
     * Row tap callbacks; onContactLongClick's return value becomes the long-click result, which
     * tells the view whether the event was consumed.
     */
    public interface ContactActionListener {
        void onPhotoClick(ContactInfo info);

        void onContactClick(ContactInfo info, String number);

        boolean onContactLongClick(ContactInfo info);
    }
}

/*
 * Tests the contacts list shared by the home and dial screens, backed by contacts that
 * TestEnv.start seeds. The list must sort names under letter headers and show numbers formatted.
 * Tapping a row opens the dial screen, a long press copies, and the photo placeholder opens the
 * contact. Without READ_CONTACTS, a prompt asks for the permission: a refusal leads to app
 * settings, and a grant fills the list. The dial screen filters by pad digits or by searched name.
 * A long list must anchor the current letter and paint it in the fast scroller. NoIndexProvider
 * checks the headers when the provider returns no index extras.
 */
package x.free.call.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;
import standin.ContactsProviderStandIn;
import x.free.call.TestEnv;
import x.free.call.message.HomeActivity;
import x.free.call.ui.dialing.DialActivity;

/** The contacts list on the home and dial screens: permission prompt, rows under letters, filters, tap to dial. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {
    /**
     * Expected texts for the default seed, header first. Bob's number shows with dashes although
     * it was seeded with spaces.
     */
    private static final String[] ALL = {"A", "Alice Smith", "+49 30 1234567", "Anna Lee", "+44 20 7946 0958",
            "B", "Bob Jones", "+1 202-555-0100"};

    private static HomeActivity home(boolean granted, String... contacts) throws Exception {
        // With no contacts given, three are seeded with Bob first, so matching ALL shows that the
        // list sorts by name.
        TestEnv.start(contacts.length > 0 ? contacts : new String[]{"Bob Jones", "+1 202 555 0100",
                "Alice Smith", "+49 30 1234567", "Anna Lee", "+44 20 7946 0958"});
        if (granted) {
            grant();
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /**
     * The condition compares whole lists with equals, so it holds only for the exact texts in the
     * same order and count.
     */
    private static void awaitTexts(Activity a, int id, String... expected) throws Exception {
        List<String> want = Arrays.asList(expected);
        TestEnv.await(() -> TestEnv.texts(a.findViewById(id)).equals(want));
    }

    @Test
    public void listsContactsUnderLettersAndTapOpensDialScreen() throws Exception {
        HomeActivity a = home(true);
        awaitTexts(a, R.id.recycler_view, ALL);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Headers sit inside item views, so child 2 is Bob Jones (Alice 0, Anna 1). The tap passes
        // his number as stored, with spaces.
        list.getChildAt(2).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(DialActivity.class.getName(), dial.getComponent().getClassName());
        assertEquals("+1 202 555 0100", dial.getData().getSchemeSpecificPart());
        // A long press on Alice's row copies her number to the clipboard.
        list.getChildAt(0).performLongClick();
        assertEquals("+49 30 1234567", a.getSystemService(ClipboardManager.class).getPrimaryClip()
                .getItemAt(0).getText().toString());
        // The photo placeholder opens the contact's entry in the contacts provider, not the dial
        // screen.
        list.getChildAt(0).findViewById(R.id.item_photo_placeholder).performClick();
        assertEquals("content://com.android.contacts/contacts/2", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /**
     * Clicking the empty view's button raises the READ_CONTACTS request, which
     * TestEnv.answerPermission then answers with grant.
     */
    private static void answer(Activity a, boolean grant) {
        a.findViewById(R.id.empty_button).performClick();
        TestEnv.answerPermission(a, Manifest.permission.READ_CONTACTS, grant);
    }

    @Test
    public void withoutPermissionThePromptAsksForIt() throws Exception {
        HomeActivity a = home(false);
        View empty = a.findViewById(R.id.empty_view);
        assertEquals(Arrays.asList(a.getString(R.string.perm_contacts_title), a.getString(R.string.grant_permission)),
                TestEnv.texts(empty));
        // After a refusal, the button's path ends at the app details settings screen.
        answer(a, false);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // The second request is granted, and the full list replaces the prompt.
        answer(a, true);
        awaitTexts(a, R.id.recycler_view, ALL);
    }

    @Test
    public void dialScreenFiltersByPadNumberAndSearchName() throws Exception {
        HomeActivity home = home(true);
        home.findViewById(R.id.home_dial).performClick();
        Activity a = Robolectric.buildActivity(DialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        awaitTexts(a, R.id.recycler_view, ALL);
        // Pressing 2, 0 and 2 must leave only Bob's row. The idle after each key lets its click
        // handling run.
        for (int key : new int[]{R.id.key_2, R.id.key_0, R.id.key_2}) {
            a.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitTexts(a, R.id.recycler_view, "B", "Bob Jones", "+1 202-555-0100");
        // A long press on delete clears the pad entry, which restores the full list.
        a.findViewById(R.id.button_delete).performLongClick();
        awaitTexts(a, R.id.recycler_view, ALL);
        EditText search = (EditText) ((ViewGroup) a.findViewById(R.id.dial_search)).getChildAt(0);
        // Name search ignores case: "ann" matches only Anna Lee.
        search.setText("ann");
        awaitTexts(a, R.id.recycler_view, "A", "Anna Lee", "+44 20 7946 0958");
        ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(DialActivity.class.getName(), dial.getComponent().getClassName());
        assertEquals("+44 20 7946 0958", dial.getData().getSchemeSpecificPart());
        // A name that matches no contact shows the empty view's no-result title.
        search.setText("zed");
        awaitTexts(a, R.id.empty_view, a.getString(R.string.empty_contact_title2));
    }

    @Test
    public void longListAnchorsHeaderAndFastScrollerShowsLetters() throws Exception {
        // Twenty contacts named by letter and index, three per letter. i / 3 gives A for 0 to 2
        // and B for 3 to 5, up to G for 18 and 19. Numbers end 0110 to 0129.
        String[] c = new String[40];
        for (int i = 0; i < 20; i++) {
            c[2 * i] = (char) ('A' + i / 3) + " " + i;
            c[2 * i + 1] = "+1 202 555 01" + (10 + i);
        }
        HomeActivity a = home(true, c);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        TestEnv.await(() -> list.getChildCount() > 0);
        // Scrolls by three times the first row's height plus 9 pixels, past the three A rows, so
        // the top of the list is a B contact.
        list.scrollBy(0, list.getChildAt(0).getHeight() * 3 + 9);
        shadowOf(Looper.getMainLooper()).idle();
        ContactsFragment f = (ContactsFragment) a.getSupportFragmentManager().findFragmentById(R.id.home_contacts);
        assertEquals(List.of("B"), TestEnv.texts(f.mAnchoredHeader));
        assertEquals(View.VISIBLE, f.mFastScroller.getVisibility());
        List<String> drawn = new ArrayList<>();
        // A Canvas subclass records every string drawn, so the scroller is checked by what it
        // paints; the only string must be the letter B.
        f.mFastScroller.draw(new Canvas(Bitmap.createBitmap(50, 500, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(List.of("B"), drawn);
    }

    /** A provider that ignores the index request, sending no extras or only a favorites count. */
    public static class NoIndexProvider extends ContactsProviderStandIn {
        /**
         * Static, so the test can set it before Robolectric creates the provider; each query's
         * cursor gets this bundle as its extras.
         */
        static Bundle extras;

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The parent's rows are kept; only the cursor's extras are replaced.
            Cursor cursor = super.query(uri, projection, selection, args, sortOrder);
            cursor.setExtras(extras);
            return cursor;
        }
    }

    @Test
    public void listsContactsFromAProviderWithoutIndexExtras() throws Exception {
        Bundle favorites = new Bundle();
        favorites.putInt("favorites_count", 1);
        // Each pass starts fresh. Empty extras must put Bob under "?", and a favorites count of 1
        // must put him under a star header.
        for (Bundle extras : new Bundle[]{Bundle.EMPTY, favorites}) {
            TestEnv.start("Bob Jones", "+1 202 555 0100");
            NoIndexProvider.extras = extras;
            // Registered for the contacts authority so the app's queries reach this provider.
            Robolectric.setupContentProvider(NoIndexProvider.class, "com.android.contacts");
            grant();
            HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
            awaitTexts(a, R.id.recycler_view, extras.isEmpty() ? "?" : "\u2605", "Bob Jones", "+1 202-555-0100");
        }
    }
}

/*
 * Prepares Robolectric tests: start brings up one ApiServer shared by all tests, points
 * AppSettings at it and refills the contacts provider. answerPermission completes a pending
 * permission request, await polls a condition while draining the main looper, and texts lists the
 * visible text of a view tree.
 */
package x.free.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.ApiServer;
import standin.ContactsProviderStandIn;
import unnamed.AppSettings;

/** Test set-up: the stand-in server, the stand-in contacts provider, and waiting for replies. */
public final class TestEnv {
    /**
     * Started on first use and reused afterwards, so tests share one server and its recorded
     * requests.
     */
    private static ApiServer server;

    public static ApiServer start(String... namesAndNumbers) throws Exception {
        if (server == null) {
            server = new ApiServer(0);
            server.start();
        }
        AppSettings.INSTANCE.setServerUrl(server.baseUrl());
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, "com.android.contacts");
        ContactsProviderStandIn.clear();
        // Arguments pair up as name then number; an odd last name is ignored, so ("Ann", "1",
        // "Bob") adds only Ann.
        for (int i = 0; i + 1 < namesAndNumbers.length; i += 2) {
            ContactsProviderStandIn.add(namesAndNumbers[i], namesAndNumbers[i + 1]);
        }
        return server;
    }

    /** Answers the activity's last permission request, which must ask for the one permission given. */
    public static void answerPermission(Activity a, String permission, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(List.of(permission), List.of(asked.requestedPermissions));
        if (grant) {
            // Granting happens before the result is dispatched, so code handling the result sees
            // the permission held.
            shadowOf(a.getApplication()).grantPermissions(permission);
        }
        // The result goes through Robolectric's activity-result path with RESULT_OK (-1) and a
        // grant result of 0 for granted or -1 for denied, as PackageManager defines them.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, -1,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? 0 : -1}));
    }

    /** Runs the main looper until the condition holds, letting io threads answer (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            // Idling runs posted main-thread work; the short sleep then gives background threads
            // time before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view drops its whole subtree, so children of a GONE layout are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Buttons are TextViews too, so their labels are collected as well, in depth-first
            // order.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

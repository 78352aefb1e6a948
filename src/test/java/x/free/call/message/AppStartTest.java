/*
 * Boots the app with two seeded contacts and checks that the Application is App and that the
 * package's launch intent targets HomeActivity. It then builds that activity from the intent and
 * reads the texts on its window. The test prints the texts, so they can be inspected, and checks
 * for both contact names. The plain class stops there; a subclass such as LaunchScreen, which runs
 * with native graphics, also draws the root view into a bitmap and writes it as a PNG.
 */
package x.free.call.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import x.free.call.TestEnv;

/** The start: the manifest's Application and launcher; prints the launcher screen (LaunchScreen pictures it). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsHomeScreen() throws Exception {
        TestEnv.start("Alice Smith", "+49 30 1234567", "Bob Jones", "+1 202 555 0100");
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // READ_CONTACTS is granted before the activity is built, so the home screen can list the
        // seeded names instead of a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().visible().get();
        View root = home.getWindow().getDecorView().getRootView();
        // The names arrive after setup, so the first name is awaited before the texts are read
        // again below.
        TestEnv.await(() -> TestEnv.texts(root).contains("Alice Smith"));
        List<String> texts = TestEnv.texts(root);
        System.out.println("LAUNCHER SCREEN: " + String.join(" | ", texts));
        assertTrue(texts.contains("Bob Jones"));
        // This is an exact class check, so only a subclass goes on to draw pixels. Under the
        // default graphics mode the base test ends here.
        if (getClass() == AppStartTest.class) return;
        // The bitmap takes the root's laid-out size, which setup().visible() gave it; createBitmap
        // rejects a zero width or height.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative, so the PNG lands under target in the test's working directory.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

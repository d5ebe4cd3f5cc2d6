/*
 * Checks the ten card screens and holds helpers the other screen tests reuse: the shown bitmap,
 * the Pictures folder, the image behind a share chooser, open-file checks and the saved image.
 * Each screen shows a loading layout, reveals a 500x380 card after a delay, links to its
 * neighbours, and saves and shares the card. The palette arrays are indexed by screen number.
 * Tests idle the main looper for two seconds before touching the card, because the card appears
 * only after that delay.
 */
package com.renmemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import compat.PermissionResultTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {
    /**
     * The order matters: index n chooses the screen's colours and its previous and next screens.
     */
    static final Class<?>[] SCREENS = {ImageOne.class, ImageTwo.class, ImageThree.class, ImageFour.class, ImageFive.class,
            ImageSix.class, ImageSeven.class, ImageEight.class, ImageNine.class, ImageTen.class};
    static final int[] BACKGROUNDS = {0xFF5D4037, 0xFF455A64, 0xFF1B5E20, 0xFF4A148C, 0xFF0D47A1, 0xFFBF360C, 0xFF006064, 0xFF33691E, 0xFF880E4F, 0xFF263238};
    /**
     * Four title colours are cycled with (n + 1) % 4, so screens 0 and 4 both use the second
     * entry.
     */
    static final int[] TITLES = {0xFFFFB300, 0xFF00BCD4, 0xFF8BC34A, 0xFFFF7043};
    static final int[] TEXTS = {0xFF9E9E9E, 0xFFA1887F, 0xFF90A4AE, 0xFFB39DDB, 0xFF80CBC4, 0xFFFFAB91, 0xFFC5E1A5, 0xFFF48FB1, 0xFF81D4FA, 0xFFE6EE9C};

    /** FileProvider keeps each authority's roots in a static map, which outlives the data folder of an earlier test. */
    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
    }

    static void forgetFileProviderRoots() throws Exception {
        // sCache is private and static, so it's read by reflection. Emptying it makes FileProvider
        // rebuild its roots from the current context.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static Bitmap shown(Activity activity) {
        // Every screen shows its card as the bitmap in the getDay view.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.getDay)).getDrawable()).getBitmap();
    }

    static File pictures() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    }

    /** Decodes the image the last started chooser shares. */
    static Bitmap shared(Activity activity) throws Exception {
        // This takes the next started activity, so it must be called once per share click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Renmemex", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals("Renmemex", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.renmemex.fileprovider", uri.getAuthority());
        // Reading through the content resolver also checks that the provider serves the file
        // behind the URI.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Whether this process still has a file under the folder open. */
    static boolean holdsOpen(File folder) throws Exception {
        // The folder is made canonical so it compares equal to the link targets, which are real
        // paths.
        Path path = folder.getCanonicalFile().toPath();
        // Each entry under /proc/self/fd is a symbolic link to a file this process has open, so
        // this check needs a Linux host. Entries that can't be read count as no match.
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            return descriptors.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).startsWith(path);
                } catch (IOException e) {
                    return false;
                }
            });
        }
    }

    /** Decodes the one image in Pictures whose name matches, and empties the folder. */
    static Bitmap savedImage(String namePattern) throws IOException {
        // Exactly one file must exist, so callers check after each save.
        File[] saved = pictures().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches(namePattern));
        try (InputStream in = new FileInputStream(saved[0])) {
            return BitmapFactory.decodeStream(in);
        } finally {
            // The file is deleted in finally, even if decoding fails, so the next check starts
            // with an empty folder.
            assertTrue(saved[0].delete());
        }
    }

    @Test
    public void everyScreenComposesStepsSavesAndShares() throws Exception {
        for (int n = 0; n < SCREENS.length; n++) {
            Activity screen = Robolectric.setupActivity(SCREENS[n].asSubclass(Activity.class));
            // The content stays hidden until the two-second idle, after which the loading layout
            // is gone.
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.layoutContent).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.GONE, screen.findViewById(R.id.relativeLayout).getVisibility());

            Bitmap card = shown(screen);
            assertEquals(500, card.getWidth());
            assertEquals(380, card.getHeight());
            // Sample points are the left edge for the background, the top-left for the title, the
            // middle for the day colour and the bottom-left for the text.
            assertEquals(BACKGROUNDS[n], card.getPixel(5, 100));
            assertEquals(TITLES[(n + 1) % 4], card.getPixel(15, 5));
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, and DAY_COLOURS is indexed by it
            // directly.
            assertEquals(MainActivityTest.DAY_COLOURS[java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK)], card.getPixel(180, 275));
            assertEquals(TEXTS[n], card.getPixel(5, 350));

            // The first screen goes back to MainActivity and the last goes forward to MainApps;
            // the others link to their neighbours in SCREENS.
            MenuImagesTest.assertOpens(screen, R.id.load01, n == 0 ? MainActivity.class : SCREENS[n - 1]);
            MenuImagesTest.assertOpens(screen, R.id.load02, n == 9 ? MainApps.class : SCREENS[n + 1]);
            MenuImagesTest.assertOpens(screen, R.id.icEdit, EditImage.class);
            MenuImagesTest.assertOpens(screen, R.id.getCam, CamCapture.class);
            MenuImagesTest.assertOpens(screen, R.id.icApps, MainApps.class);

            screen.findViewById(R.id.saveImage).performClick();
            assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
            // After saving, nothing under Pictures may still be open.
            assertFalse(holdsOpen(pictures()));
            // The saved name is eight digits, an underscore and six digits.
            assertEquals(500, savedImage("\\d{8}_\\d{6}\\.jpg").getWidth());

            screen.findViewById(R.id.sendImage).performClick();
            // Sharing may write into the cache folder but must close what it opened.
            assertFalse(holdsOpen(screen.getCacheDir()));
            assertEquals(380, shared(screen).getHeight());
        }
    }

    @Test
    public void aSaveThatWritesNothingShowsNoToast() throws Exception {
        // Pictures is created as a plain file, so saving can't create the folder, and no screen
        // may show a toast.
        pictures().getParentFile().mkdirs();
        assertTrue(pictures().createNewFile());
        for (Class<?> screenClass : SCREENS) {
            Activity screen = Robolectric.setupActivity(screenClass.asSubclass(Activity.class));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.findViewById(R.id.saveImage).performClick();
            assertEquals(screenClass.getSimpleName(), 0, ShadowToast.shownToastCount());
        }

        File storage = Environment.getExternalStorageDirectory();
        // Next the storage root itself is replaced by an empty file. A save must leave it empty
        // and still show no toast.
        assertTrue(pictures().delete() && storage.delete() && storage.createNewFile());
        Activity screen = Robolectric.setupActivity(ImageFive.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.saveImage).performClick();
        assertTrue(storage.isFile() && storage.length() == 0);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Records the code and results that PermissionResultTask delivers.
     */
    public static class CallbackActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
        int code;
        int[] results;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            code = requestCode;
            results = grantResults;
        }
    }

    @Test
    public void imageOneAsksForStorageAndTheTaskDeliversGrants() {
        ImageOne one = Robolectric.setupActivity(ImageOne.class);
        // ImageOne asks for storage write permission with request code 1 as soon as it starts.
        assertEquals(1, shadowOf(one).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(one).getLastRequestedPermission().requestedPermissions);

        CallbackActivity activity = Robolectric.setupActivity(CallbackActivity.class);
        // Running the task directly delivers the current check for each permission: in this setup
        // storage counts as granted and camera as denied.
        new PermissionResultTask(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, activity, 1).run();
        assertEquals(1, activity.code);
        assertArrayEquals(new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, activity.results);
    }
}

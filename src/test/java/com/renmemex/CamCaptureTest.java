/*
 * Covers the camera capture screen. On start it asks an image-capture app to write a photo to a
 * FileProvider URI. The returned photo becomes a 600x600 card, five text styles redraw it and each
 * saves a copy, and the card can be shared. Helpers from CardScreensTest read the shown, saved and
 * shared bitmaps. registerCamera must run before the activity starts, because without a resolvable
 * camera app nothing is launched and the buttons are never wired.
 */
package com.renmemex;

import static com.renmemex.CardScreensTest.savedImage;
import static com.renmemex.CardScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CamCaptureTest {

    @Before
    public void setUp() throws Exception {
        // Clears FileProvider's cached roots so the authority resolves against this test's data
        // folder.
        CardScreensTest.forgetFileProviderRoots();
    }

    /** Registers an app that handles ACTION_IMAGE_CAPTURE. */
    static void registerCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Robolectric's package manager resolves capture intents to this entry; without it the
        // activity finds no camera app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Writes a green 1200x900 photo where the camera app would. */
    static void takePhoto(String path) throws Exception {
        // A 1200x900 source is used, so the square 600x600 card shows the photo was resized.
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void aPhotoBecomesTheCardAndEachStyleSavesIt() throws Exception {
        registerCamera();
        CamCapture capture = Robolectric.setupActivity(CamCapture.class);
        ShadowActivity.IntentForResult request = shadowOf(capture).getNextStartedActivityForResult();
        // The capture is launched for a result with this request code, and its output URI comes
        // from the app's FileProvider authority.
        assertEquals(0x63, request.requestCode);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.renmemex.fileprovider", output.getAuthority());

        // The photo must be on disk at capturePath before the result arrives, as a camera app
        // would leave it.
        takePhoto(capture.capturePath);
        shadowOf(capture).receiveResult(request.intent, Activity.RESULT_OK, null);
        Bitmap card = shown(capture);
        assertEquals(600, card.getWidth());
        assertEquals(600, card.getHeight());
        // JPEG compression shifts the colour slightly, so the centre pixel is checked against
        // bounds rather than exact green.
        assertTrue(Color.green(card.getPixel(300, 300)) > 240 && Color.red(card.getPixel(300, 300)) < 15);

        ((EditText) capture.findViewById(R.id.editText)).setText("WWWW");
        // With the text "WWWW", odd-numbered styles draw red and even-numbered ones blue, inside
        // the box x 250–350 and y 555–580. Each click must save a file.
        int[] styles = {R.id.paint1, R.id.paint2, R.id.paint3, R.id.paint4, R.id.paint5};
        for (int i = 0; i < styles.length; i++) {
            capture.findViewById(styles[i]).performClick();
            assertTrue("style " + (i + 1), EditImageTest.hasColour(shown(capture), i % 2 == 0 ? Color.RED : Color.BLUE, 250, 555, 350, 580));
            // savedImage deletes the file it reads, so the next style's save is again the only
            // file.
            assertEquals(600, savedImage("renmemex_cam0[0-4]\\.jpg").getWidth());
            assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        }

        capture.findViewById(R.id.sendImage).performClick();
        // Sharing sends the 600-wide card.
        assertEquals(600, CardScreensTest.shared(capture).getWidth());
        MenuImagesTest.assertOpens(capture, R.id.getHome, MainActivity.class);
        MenuImagesTest.assertOpens(capture, R.id.icMenu, MenuImages.class);
    }

    @Test
    public void aCaptureUnderWayOutlivesTheActivityBeingRecreated() throws Exception {
        registerCamera();
        ActivityController<CamCapture> controller = Robolectric.buildActivity(CamCapture.class).setup();
        // The capture path is read from the first instance; the photo later written there must
        // reach the recreated one.
        String path = controller.get().capturePath;
        assertEquals(0x63, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
        CamCapture recreated = controller.recreate().get();
        // The recreated activity launches no second capture.
        assertNull(shadowOf(recreated).getNextStartedActivityForResult());

        takePhoto(path);
        // Delivering the result with the same request code loads the photo from the path kept
        // across recreation.
        recreated.onActivityResult(0x63, Activity.RESULT_OK, null);
        assertTrue(Color.green(shown(recreated).getPixel(300, 300)) > 240);
    }

    @Test
    public void withoutACameraAppOrAfterACancelNothingIsWired() {
        // With no camera app, no capture starts and the style buttons get no listeners.
        CamCapture alone = Robolectric.setupActivity(CamCapture.class);
        assertNull(shadowOf(alone).getNextStartedActivityForResult());
        assertFalse(alone.findViewById(R.id.paint1).hasOnClickListeners());

        registerCamera();
        CamCapture cancelled = Robolectric.setupActivity(CamCapture.class);
        ShadowActivity.IntentForResult request = shadowOf(cancelled).getNextStartedActivityForResult();
        // A cancelled capture leaves the share button unwired.
        shadowOf(cancelled).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(cancelled.findViewById(R.id.sendImage).hasOnClickListeners());
    }
}

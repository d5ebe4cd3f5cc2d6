/*
 * Robolectric tests that drive the caption editor screen. Each test starts the activity and
 * advances the main looper three seconds so delayed work has run. It then clicks style buttons and
 * checks pixels of the shown image, the saved JPEG, toasts and which activity opens next. Image
 * and file checks go through static helpers on CardScreensTest, and navigation checks go through
 * MenuImagesTest.assertOpens.
 */
package com.renmemex;

import static com.renmemex.CardScreensTest.savedImage;
import static com.renmemex.CardScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditImageTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts after the same CardScreensTest reset and no
        // earlier test's state carries over.
        CardScreensTest.forgetFileProviderRoots();
    }
    /**
     * Indexed by style number mod 5, so styles 1 and 6 both expect white and style 8 (i = 7)
     * expects YELLOW. The first two slots are both white.
     */
    static final int[] TEXT_COLOURS = {Color.WHITE, Color.WHITE, Color.YELLOW, Color.BLUE, Color.RED};

    /** Whether any pixel of the box has the colour. */
    static boolean hasColour(Bitmap image, int colour, int left, int top, int right, int bottom) {
        // Scans the half-open box [left, right) × [top, bottom) and needs an exact ARGB match,
        // alpha included. An empty box, such as left >= right, returns false.
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (image.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void everyStyleShowsAndSavesItsCaptionAndTheImageIsShared() throws Exception {
        EditImage edit = Robolectric.setupActivity(EditImage.class);
        // Three seconds of fake time lets work posted with a delay on the main looper run before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0xFFECEFF1, ((ColorDrawable) edit.findViewById(R.id.linearLayout).getBackground()).getColor());
        assertEquals(0xFFFFB300, shown(edit).getPixel(15, 10));

        ((EditText) edit.findViewById(R.id.editText)).setText("WWWW");
        int[] styles = {R.id.paint1, R.id.paint2, R.id.paint3, R.id.paint4, R.id.paint5, R.id.paint6, R.id.paint7, R.id.paint8, R.id.paint9, R.id.paint10};
        for (int i = 0; i < styles.length; i++) {
            edit.findViewById(styles[i]).performClick();
            Bitmap image = shown(edit);
            // The caption band is x 200..299, y 345..369. The caption "WWWW" is wide enough to
            // reach into it.
            assertTrue("style " + (i + 1), hasColour(image, TEXT_COLOURS[i % 5], 200, 345, 300, 370));
            // The weekday badge pixel must use the same colour table as the title card in
            // MainActivityTest.
            assertEquals(MainActivityTest.DAY_COLOURS[edit.dayOfWeek], image.getPixel(15, 275));
            // The pattern matches "renmemex0" followed by exactly one digit and ".jpg". It is
            // checked after every click, so each style must save a 500-pixel-wide image.
            assertEquals(500, savedImage("renmemex0\\d\\.jpg").getWidth());
            assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        }

        edit.findViewById(R.id.sendImage).performClick();
        assertEquals(500, CardScreensTest.shared(edit).getWidth());
        MenuImagesTest.assertOpens(edit, R.id.getHome, MainActivity.class);
        MenuImagesTest.assertOpens(edit, R.id.icMenu, MenuImages.class);
    }

    @Test
    public void anEmptyCaptionComposesWithoutText() {
        EditImage edit = Robolectric.setupActivity(EditImage.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        edit.findViewById(R.id.paint1).performClick();
        // With no caption typed, no pure white pixel may appear anywhere in x 0..499, y 320..379.
        assertFalse(hasColour(shown(edit), Color.WHITE, 0, 320, 500, 380));
    }

    @Test
    public void aStyleWhoseSaveFailsShowsNoToast() throws Exception {
        // Puts a plain file where the pictures path points, so saving there cannot succeed. The
        // assertTrue on createNewFile proves the file did not already exist.
        CardScreensTest.pictures().getParentFile().mkdirs();
        assertTrue(CardScreensTest.pictures().createNewFile());
        EditImage edit = Robolectric.setupActivity(EditImage.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        edit.findViewById(R.id.paint1).performClick();
        // A failed save must show no toast at all, not even one with different text.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

/*
 * Robolectric tests that each menu button starts its screen. The buttons answer only after a
 * loading delay, so the tests advance the main looper three seconds first. assertOpens is also
 * used by EditImageTest.
 */
package com.renmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuImagesTest {

    /**
     * getNextStartedActivity removes the oldest recorded start. A start left unread by an earlier
     * click would be checked instead. A click that starts nothing fails with a
     * NullPointerException at getComponent.
     */
    static void assertOpens(Activity activity, int id, Class<?> target) {
        activity.findViewById(id).performClick();
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsScreenOnlyAfterTheLoadingDelay() {
        MenuImages menu = Robolectric.setupActivity(MenuImages.class);
        menu.findViewById(R.id.img01).performClick();
        // Before the delay has passed, a click has started nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Parallel to targets, both 14 long, and checked in order so each click reads its own
        // start.
        int[] ids = {R.id.img01, R.id.img02, R.id.img03, R.id.img04, R.id.img05, R.id.img06, R.id.img07, R.id.img08, R.id.img09, R.id.img10,
                R.id.getHome, R.id.icEdit, R.id.icApps, R.id.getCam};
        Class<?>[] targets = {ImageOne.class, ImageTwo.class, ImageThree.class, ImageFour.class, ImageFive.class, ImageSix.class, ImageSeven.class,
                ImageEight.class, ImageNine.class, ImageTen.class, MainActivity.class, EditImage.class, MainApps.class, CamCapture.class};
        for (int i = 0; i < ids.length; i++) {
            assertOpens(menu, ids[i], targets[i]);
        }
    }

    @Test
    public void mainAppsLeadsHomeAndToTheMenu() {
        MainApps apps = Robolectric.setupActivity(MainApps.class);
        assertOpens(apps, R.id.getHome, MainActivity.class);
        assertOpens(apps, R.id.icMenu, MenuImages.class);
    }
}

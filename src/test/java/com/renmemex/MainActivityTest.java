/*
 * Robolectric tests of the title screen. They cover the launch from the launcher intent, the
 * composed title card and its pixels, the Enter flow with a loaded or a failed interstitial, and
 * the install-referrer and consent calls made at start. Each test builds MainActivity, idles the
 * main looper so posted answers arrive, then reads the activity's fields, views, logs and next
 * started intent.
 */
package com.renmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Colours of the placeholder weekday badges dom..sab, by Calendar's day 1..7. */
    static final int[] DAY_COLOURS = {0, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA};

    /** Starts the app as the launcher would, lets the ad load answer and writes the window to target/main_activity.png. */
    @Test
    public void startShowsTitleCardOnceTheAdLoadAnswers() throws Exception {
        // Resolves the launch intent through the package manager, so the test checks which
        // activity the manifest exposes to the launcher rather than assuming MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.renmemex");
        // Only create() runs here, which lets the test see the content still INVISIBLE before
        // start and resume.
        ActivityController<?> controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).create();
        MainActivity activity = (MainActivity) controller.get();
        assertEquals(View.INVISIBLE, activity.contentLayout.getVisibility());

        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        // The composed card is 500 pixels wide. Pixel (5, 200) being 0 means it is fully
        // transparent.
        assertEquals(500, activity.composedBitmap.getWidth());
        assertEquals(0xFF8BC34A, activity.composedBitmap.getPixel(15, 5));
        assertEquals(DAY_COLOURS[activity.dayOfWeek], activity.composedBitmap.getPixel(175, 325));
        assertEquals(0, activity.composedBitmap.getPixel(5, 200));

        View decor = activity.getWindow().getDecorView();
        // Measures and lays the decor out at its current size with EXACTLY specs, so the views
        // have real widths before they are read and drawn.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        ImageView enter = activity.findViewById(R.id.butEnter);
        // The Enter button must be laid out wider than its drawable's own width, so the image is
        // stretched or padded to fill it.
        assertTrue(enter.getWidth() > enter.getDrawable().getIntrinsicWidth());
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream throws if "target"
        // does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main_activity.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void enterShowsTheAdAndMovesOnToTheMenu() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        v1.a_2 ad = activity.interstitialAd;

        activity.findViewById(R.id.butEnter).performClick();
        // The loading layout appears at once on click, before the three-second wait.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(ad.callback instanceof AdStateCallback);
        assertNull(activity.interstitialAd);
        assertEquals(MenuImages.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }

    @Test
    public void enterAfterAFailedLoadGoesStraightToTheMenu() {
        // Set before setupActivity, so it is already in place when the activity is created and
        // starts its load.
        v1.a_2.nextError = new n1.j_2(3, "No fill");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.interstitialAd);
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());

        activity.findViewById(R.id.butEnter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MenuImages.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referrerQueryEndsWithNoPlayStoreAndConsentReachesItsListener() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        g1.b_2 client = (g1.b_2) activity.installReferrerClient;
        assertEquals(0, client.a);
        assertNull(client.d);
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClient").stream().anyMatch(l -> l.msg.equals("Install Referrer service unavailable on device.")));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("Consent info updated")));
    }

    @Test
    public void referrerDetailsAreReadFromARegisteredPlayStore() {
        // Registers a service that resolves for the bind intent, plus an installed package of the
        // same name, so the referrer client finds a Play Store to bind to.
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = service.getPackageName();
        resolveInfo.serviceInfo.name = service.getClassName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, resolveInfo);
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = service.getPackageName();
        playStore.versionCode = 80837300;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playStore);
        Bundle details = new Bundle();
        details.putString("install_referrer", "utm_source=test");
        Bundle[] asked = new Bundle[1];
        // Answers every transaction by writing the details bundle into the reply and returning
        // true to mark it handled. The asked slot records that a call arrived.
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                asked[0] = details;
                reply.writeBundle(details);
                return true;
            }
        };
        // Makes bindService for this intent connect to the binder above instead of finding
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, service, binder);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        g1.b_2 client = (g1.b_2) activity.installReferrerClient;
        assertTrue(client.b());
        // Bundle does not override equals, so this passes only if onTransact ran and stored that
        // same object.
        assertEquals(details, asked[0]);
    }
}

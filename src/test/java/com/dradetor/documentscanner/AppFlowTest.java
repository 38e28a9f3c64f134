/*
 * Drives whole user journeys through the screens. Each step checks the next started intent and
 * starts that screen with it, using AppTest.next. Between steps, idle or the looper calls let
 * posted callbacks and delayed tasks run. Preferences and the permission callback are set or
 * invoked directly to choose which branch each screen takes.
 */
package com.dradetor.documentscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dradetor.documentscanner.CommonUtilities.MyAds;
import com.dradetor.documentscanner.Intro.SharedPrefs;
import com.dradetor.documentscanner.Intro.ViewPagerActivity;
import com.dradetor.documentscanner.activity.DefaultActivity;
import com.dradetor.documentscanner.activity.MultiplePermissionsActivity;
import com.dradetor.documentscanner.activity.SkipActivity;
import com.dradetor.documentscanner.activity.SplashActivity;
import com.dradetor.documentscanner.activity.StartActivity;
import com.dradetor.documentscanner.activity.BarcodeGenerator.BarcodeGeneratorActivity;
import com.dradetor.documentscanner.activity.BarcodeScanner.BarcodeScannerActivity;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import vi.pdfscanner.activity.HomeActivity;

/** The app from its launcher: intro, permission gate, splash, and on by the buttons to each tool. */
public class AppFlowTest extends AppTest {

    /**
     * Same order as MultiplePermissionsActivity requests them, since assertArrayEquals compares
     * element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void launcherLeadsThroughIntroGateAndSplashToEveryTool() {
        ViewPagerActivity intro = start(ViewPagerActivity.class);
        ViewPager pager = intro.findViewById(R.id.viewpager);
        String[] pages = intro.getResources().getStringArray(R.array.intro_pages);
        // Each page's fragment is looked up by the tag FragmentPagerAdapter gives it,
        // "android:switcher:<pager id>:<position>". The loop then checks its text and clicks its
        // button; idle lets the pager turn before the next position is checked.
        for (int page = 0; page < pages.length; page++) {
            assertEquals(page, pager.getCurrentItem());
            Fragment fragment = intro.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
            TextView text = fragment.getView().findViewById(R.id.intro_text);
            assertEquals(pages[page], text.getText().toString());
            fragment.getView().findViewById(R.id.intro_button).performClick();
            idle();
        }
        assertEquals("True", new SharedPrefs(intro).getIsFirstTimeLoading());
        assertTrue(intro.isFinishing());

        MultiplePermissionsActivity gate = next(intro, MultiplePermissionsActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Robolectric only records the request, so the test delivers the answer itself: both
        // permissions granted.
        gate.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        SplashActivity splash = next(gate, SplashActivity.class);
        // The splash's interstitial loads, is shown and closes after its 500 ms wait.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertTrue(splash.isFinishing());

        SkipActivity skip = next(splash, SkipActivity.class);
        // Each tool button is clicked on the same menu, so each next call reads the intent that
        // click just started.
        click(skip, R.id.btn_skip);
        DefaultActivity home = next(skip, DefaultActivity.class);
        click(home, R.id.start);
        StartActivity menu = next(home, StartActivity.class);
        click(menu, R.id.document_scannerqr);
        next(menu, HomeActivity.class);
        click(menu, R.id.barcode_scannerqr);
        next(menu, BarcodeScannerActivity.class);
        click(menu, R.id.barcode_generator);
        next(menu, BarcodeGeneratorActivity.class);
    }

    @Test
    public void laterRunSkipsTheIntroAndTheQuestion() {
        // Set on the application context before launch, so the first screens read them as a
        // previous run.
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        prefs.setIsFirstTimeLoading("True");
        prefs.setIsFirstTimePermission("True");
        MultiplePermissionsActivity gate = next(start(ViewPagerActivity.class), MultiplePermissionsActivity.class);
        // Null means no permission request was made at all.
        assertNull(shadowOf(gate).getLastRequestedPermission());
        next(gate, SplashActivity.class);
    }

    @Test
    public void deniedPermissionShowsTheToastAndStillOpensTheSplash() {
        MultiplePermissionsActivity gate = start(MultiplePermissionsActivity.class);
        // One denial among two results is enough to show the toast; the splash still opens.
        gate.onRequestPermissionsResult(shadowOf(gate).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        next(gate, SplashActivity.class);
    }

    @Test
    public void offlineSplashGoesOnAtOnceWithoutAds() {
        offline();
        SplashActivity splash = start(SplashActivity.class);
        // Advances the clock 500 ms, running anything the splash scheduled up to then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(MyAds.AdRequestFlag);
        next(splash, SkipActivity.class);
    }

    @Test
    public void splashWithNoNetworkFillingReachesTheSkipScreenThroughTheFallbacks() {
        AdSettings.fill = false;
        AdRequest.fill = false;
        StartAppSDK.fill = false;
        SplashActivity splash = start(SplashActivity.class);
        // runToEndOfTasks runs every queued task, delayed ones included, until the queue is empty.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        next(splash, SkipActivity.class);
    }
}

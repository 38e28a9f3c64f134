/*
 * Shared base for the Robolectric tests. Static fields keep their values between tests in the same
 * JVM. freshStart therefore clears the ad flags, makes every network fill, and drops the cached
 * interstitial objects before each test. The helpers start screens, run the main looper, cut the
 * network, and follow the intent one screen started to the next screen.
 */
package com.dradetor.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dradetor.documentscanner.CommonUtilities.ANAMInterstitialAd;
import com.dradetor.documentscanner.CommonUtilities.MyAds;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app under Robolectric with every ad network filling, as on a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshStart() {
        MyAds.AdRequestFlag = false;
        MyAds.AdLoadedFlag = false;
        ANAMInterstitialAd.LoadedFlag = false;
        AdSettings.fill = true;
        AdRequest.fill = true;
        StartAppSDK.fill = true;
        // These private static fields of MyAds are set by name; renaming them breaks this reset.
        for (String ad : new String[]{"FbInterstitialAd", "AmInterstitialAd", "startAppAd"}) {
            ReflectionHelpers.setStaticField(MyAds.class, ad, null);
        }
    }

    protected static void idle() {
        // Runs tasks already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume; idle then runs whatever those
        // posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    protected static Intent nextIntent(Activity from) {
        // Robolectric removes the intent it returns, so a second call yields the following one or
        // null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Checks that from opened screen next, and starts that screen with the intent it sent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextIntent(from);
        // If from started nothing, intent is null and the test fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets any work the listener posted run before the caller checks
        // the result.
        idle();
    }
}

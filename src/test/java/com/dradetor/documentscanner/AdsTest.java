/*
 * Exercises the ad helpers against a fresh AppTest state in which every network fills. Each test
 * starts a screen and calls MyAds or ANAMInterstitialAd directly. It then idles the main looper so
 * the ad callbacks run, and checks which screen opened next and whether the source is finishing.
 * Switching AdSettings.fill or AdRequest.fill off makes Facebook or AdMob report no fill.
 */
package com.dradetor.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dradetor.documentscanner.CommonUtilities.ANAMInterstitialAd;
import com.dradetor.documentscanner.CommonUtilities.MyAds;
import com.dradetor.documentscanner.activity.DefaultActivity;
import com.dradetor.documentscanner.activity.StartActivity;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;

/** MyAds, ANAMInterstitialAd and the banner and native ads that fill the screens' containers. */
public class AdsTest extends AppTest {

    /**
     * Passing "fail" must finish the source after navigating; passing "Pass" must keep it open.
     */
    @Test
    public void myAdsOpensTheNextScreenWhenTheShownAdClosesAndFinishesTheSourceOnlyForFail() {
        StartActivity source = start(StartActivity.class);
        MyAds.AdRequestQue(source);
        idle();
        MyAds.AdShowQue(source, source, DefaultActivity.class, "fail");
        // Right after the show call nothing has started; the next screen opens only once the shown
        // ad closes during idle.
        assertNull(nextIntent(source));
        idle();
        next(source, DefaultActivity.class);
        assertTrue(source.isFinishing());

        StartActivity kept = start(StartActivity.class);
        MyAds.AdShowQue(kept, kept, DefaultActivity.class, "Pass");
        idle();
        next(kept, DefaultActivity.class);
        assertFalse(kept.isFinishing());
    }

    /**
     * No idle separates the request from the show, so the ad is still loading and navigation must
     * happen immediately.
     */
    @Test
    public void myAdsOpensTheNextScreenAtOnceWhileFacebookIsStillLoading() {
        StartActivity source = start(StartActivity.class);
        MyAds.AdRequestQue(source);
        MyAds.AdShowQue(source, source, DefaultActivity.class, "Fail");
        next(source, DefaultActivity.class);
    }

    @Test
    public void myAdsFallsBackToStartAppWhenFacebookAndAdMobHaveNoFill() {
        // Only StartApp is left able to fill.
        AdSettings.fill = false;
        AdRequest.fill = false;
        StartActivity source = start(StartActivity.class);
        MyAds.AdRequestQue(source);
        idle();
        MyAds.AdShowQue(source, source, DefaultActivity.class, "Fail");
        // Asserted right after the show call, before the fallback's callbacks run.
        assertFalse(MyAds.AdRequestFlag);
        idle();
        next(source, DefaultActivity.class);
    }

    /**
     * The first call loads and sets LoadedFlag. The second, after idling, shows the loaded ad and
     * clears the flag, and the following idle loads again.
     */
    @Test
    public void anamInterstitialLoadsOnTheFirstCallAndShowsOnALaterOne() {
        AdSettings.fill = false;
        StartActivity activity = start(StartActivity.class);
        ANAMInterstitialAd.loadANAMInterstitialAd(activity);
        assertTrue(ANAMInterstitialAd.LoadedFlag);
        idle();
        // Facebook failed, so the AdMob ad it fell back to is the one shown.
        ANAMInterstitialAd.loadANAMInterstitialAd(activity);
        assertFalse(ANAMInterstitialAd.LoadedFlag);
        idle();
        assertTrue(ANAMInterstitialAd.LoadedFlag);
    }

    /**
     * With everything filling, the banner is Facebook's and the native container holds the
     * inflated ad layout. With Facebook off, the banner is a single AdMob view and the native
     * container stays empty.
     */
    @Test
    public void bannerFallsBackToAdMobAndNativeAdFillsItsContainerOnlyWhenLoaded() {
        DefaultActivity home = start(DefaultActivity.class);
        ViewGroup banner = home.findViewById(R.id.banner);
        ViewGroup nativeContainer = home.findViewById(R.id.NativeContainar);
        assertEquals(com.facebook.ads.AdView.class, banner.getChildAt(0).getClass());
        assertTrue(nativeContainer.getChildAt(0).findViewById(R.id.native_ad_call_to_action) != null);

        AdSettings.fill = false;
        home = start(DefaultActivity.class);
        banner = home.findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        assertEquals(com.google.android.gms.ads.AdView.class, banner.getChildAt(0).getClass());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.NativeContainar)).getChildCount());
    }
}

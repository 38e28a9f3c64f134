/*
 * Initializes the StartApp and Facebook SDKs and asks MyAds to queue ad requests when online.
 * After 500 ms it runs a chain of full-screen ads before moving on. The Facebook interstitial is
 * tried first; on its error an AdMob interstitial is tried, and on that failure a StartApp ad.
 * Each stage calls callHome when its ad is dismissed, or, for StartApp, hidden or not displayed.
 * If the device is offline when the delay fires, callHome runs at once. callHome starts
 * SkipActivity and finishes the splash.
 */
package com.dradetor.documentscanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.dradetor.documentscanner.CommonUtilities.CommonUtilities;
import com.dradetor.documentscanner.CommonUtilities.ConnectionDetector;
import com.dradetor.documentscanner.CommonUtilities.MyAds;
import com.dradetor.documentscanner.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created when the activity is constructed and used only by loadStartAppInter, the last stage
     * of the chain.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    com.facebook.ads.InterstitialAd interstitialAd;
    ConnectionDetector cd;
    AppCompatActivity activity;
    /**
     * Static, and replaced by a new instance each time displayAdMobInAd runs.
     */
    private static InterstitialAd interstitial;
    /**
     * Created on the main thread when the activity is constructed, so the delayed runnable runs on
     * the UI thread and onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is initialized before the layout is set. Its own splash and automatic
        // interstitials are then turned off, so only the chain below shows full-screen ads.
        StartAppSDK.init(this, CommonUtilities.StartAppKey, true);
        setContentView(R.layout.activity_splash);


        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();


        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        cd = new ConnectionDetector(this);
        activity = this;


        // Registers a test device with the Facebook ad settings before any Facebook ad is
        // requested.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // Connectivity is checked here only to queue MyAds requests; the check that chooses ads or
        // home runs again when the delay fires.
        if (cd.isConnectingToInternet()) {
            MyAds.AdRequestQue(activity);
        }

        waitHalfASecond();
    }

    /**
     * Waits 500 ms, then lets the connectivity state at that moment decide between the ad chain
     * and going straight home.
     */
    private void waitHalfASecond() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cd.isConnectingToInternet()) {
                    loadInterstitialAd();
                } else {
                    callHome();
                }
            }
        }, 500);
    }

    /**
     * Shows the interstitial as soon as onAdLoaded fires. Dismissal leads home, and an error hands
     * over to the AdMob stage.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(activity, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Builds a request with the test device. A loaded ad is shown through displayInterstitial, a
     * failed load hands over to StartApp, and closing the ad leads home.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();
        interstitial.loadAd(adRequest);


        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loadStartAppInter();
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the ad only if isLoaded reports true; exceptions are swallowed, so nothing is shown in
     * that case.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests a StartApp ad and calls showAd right away; the load listener only logs. Both
     * adHidden and adNotDisplayed call callHome, so the splash moves on whether or not the ad
     * appears.
     */
    public void loadStartAppInter() {

        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");
            }
        });
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                callHome();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
                callHome();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // A splash left or recreated within the delay does not move on; a new one posts its own.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Finishing after starting SkipActivity keeps the splash out of the back stack.
     */
    private void callHome() {
        startActivity(new Intent(this, SkipActivity.class));
        finish();
    }

}

/*
 * Puts an interstitial ad in front of screen changes and falls back across three networks:
 * Facebook Audience Network, then AdMob, then StartApp. AdRequestQue preloads a Facebook ad.
 * AdShowQue stores the source activity, the destination class and the fail flag, then shows the
 * first ready ad or navigates at once. Each dismissal callback performs the stored navigation and
 * starts a new Facebook load, and each load failure passes on to the next network. All state is
 * static and shared, so a second AdShowQue before an ad closes replaces the pending destination.
 */
package com.dradetor.documentscanner.CommonUtilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class MyAds {
    static Context mContext;
    /**
     * True once a load has started and no ad has been shown since; AdShowQue reads it to choose
     * between showing and loading.
     */
    public static boolean AdRequestFlag = false;
    public static boolean AdLoadedFlag = false;

    /**
     * Does nothing while a request is pending, so repeated calls start only one Facebook load.
     */
    public static void AdRequestQue(Context context) {
        mContext = context;
        if (!AdRequestFlag) {
            AdRequestFlag = true;
            AdLoadedFlag = true;
            loadFbInterstitialAd();
        }
    }

    /**
     * Stored statically because the ad callbacks run later and need the target of the most recent
     * AdShowQue call.
     */
    private static Activity source;
    private static Class destination;

    public static void AdShowQue(Context context, Activity src, Class dest, String fail) {
        mContext = context;
        source = src;
        destination = dest;
        Fail = fail;
        // Checks Facebook, then AdMob, then StartApp; if none is ready, the user is moved on
        // without an ad.
        if (AdRequestFlag) {
            try {
                if (FbInterstitialAd != null && FbInterstitialAd.isAdLoaded()) {
                    FbInterstitialAd.show();
                    AdRequestFlag = false;
                    AdLoadedFlag = false;
                    Fail = fail;
                } else {
                    if (AmInterstitialAd != null && AmInterstitialAd.isLoaded()) {
                        AmInterstitialAd.show();
                        AdRequestFlag = false;
                        AdLoadedFlag = false;
                        Fail = fail;
                    } else {
                        if (startAppAd != null && startAppAd.isReady()) {
                            AdRequestFlag = false;
                            AdLoadedFlag = false;
                            StartAppShowAds();
                        } else {
                            changeActivity(source, destination);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception here leaves the flags unchanged and skips navigation for this call.
                e.printStackTrace();
            }
        } else {
            // With no pending request, this call only starts an AdMob load and does not navigate.
            // For example, the first tap starts a load, and a second tap shows the ad, which
            // navigates when it closes.
            Fail = fail;
            AdRequestFlag = true;
            AdLoadedFlag = true;
            loadAdmobInter();
        }
    }


    private static InterstitialAd FbInterstitialAd;

    private static void loadFbInterstitialAd() {
        FbInterstitialAd = new InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        FbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Setting the flags again before the reload lets the next AdShowQue show the new
                // Facebook ad.
                AdRequestFlag = true;
                AdLoadedFlag = true;
                changeActivity(source, destination);
                loadFbInterstitialAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Facebook", "Ad failed to load");
                // A Facebook failure passes the chain on to AdMob.
                loadAdmobInter();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdLoadedFlag = false;
                Log.e("Facebook", "Ad Loaded successfully");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        FbInterstitialAd.loadAd();
    }

    private static com.google.android.gms.ads.InterstitialAd AmInterstitialAd = null;

    private static void loadAdmobInter() {

        try {
            AmInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mContext);
            AmInterstitialAd.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();

        try {
            AmInterstitialAd.loadAd(adRequest);
            AmInterstitialAd.setAdListener(new AdListener() {

                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequestFlag = true;
                    AdLoadedFlag = true;
                    changeActivity(source, destination);
                    loadFbInterstitialAd();
                }

                // An AdMob failure passes the chain on to StartApp.
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        StartAppLoadAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("Admob", "Ad failed to load");
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdLoadedFlag = false;
                    Log.e("AM", "Ad Loaded successfully");
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Starts the destination through the stored context. The source activity is finished only when
     * fail equals FAIL in any letter case; otherwise it stays on the back stack.
     */
    private static void changeActivity(Activity activity, Class cls) {
        Intent intent = new Intent(activity, cls);
        mContext.startActivity(intent);
        if(Fail.equalsIgnoreCase("FAIL")) activity.finish();
    }

    private static StartAppAd startAppAd;
    private static String Fail;

    private static void StartAppLoadAds() {
        startAppAd = new StartAppAd(mContext);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                AdLoadedFlag = false;
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // All three networks have failed, so clearing AdRequestFlag makes the next
                // AdShowQue start a new AdMob load.
                AdRequestFlag = false;
                AdLoadedFlag = false;
                Log.e("Start", "onFailedToReceiveAd");
            }
        });
    }

    private static void StartAppShowAds() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adHidden");
                AdRequestFlag = true;
                AdLoadedFlag = true;
                changeActivity(source, destination);
                loadFbInterstitialAd();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
                // Navigates without setting the flags again or reloading, so they stay cleared
                // from the show branch.
                changeActivity(source, destination);
            }
        });
    }
}

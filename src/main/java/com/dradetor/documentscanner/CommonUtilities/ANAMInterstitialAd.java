/*
 * Shows a full-screen interstitial on alternate calls. When no load is pending,
 * loadANAMInterstitialAd starts a Facebook Audience Network load; a later call shows whichever ad
 * is ready, checking Facebook first and AdMob second. A Facebook load error starts an AdMob load
 * instead, and showing or closing an ad starts a new Facebook load. All state is static, so the
 * context, the LoadedFlag switch and both ad objects are shared by every caller.
 */
package com.dradetor.documentscanner.CommonUtilities;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ANAMInterstitialAd {
    static Context mContext;
    /**
     * True once a load has been started and no ad has been shown since; each call reads it to
     * choose between showing and loading.
     */
    public static boolean LoadedFlag = false;

    private static com.facebook.ads.InterstitialAd ANInterstitialAd;
    private static com.google.android.gms.ads.InterstitialAd AMInterstitial;

    public static void loadANAMInterstitialAd(Context context) {

        mContext = context;
        // When neither ad is ready the flag stays true, so the next call tries to show again
        // rather than starting another load.
        if(LoadedFlag){
            try {
                if (ANInterstitialAd.isAdLoaded()) {
                    ANInterstitialAd.show();
                    LoadedFlag = false;
                } else {
                    // Reached only after the Facebook ad reports that it has not loaded; any
                    // exception here or in the check above is caught and ignored by the outer
                    // catch.
                    if (AMInterstitial.isLoaded()) {
                        try {
                            AMInterstitial.show();
                            LoadedFlag = false;
                        } catch (Exception e) {
                        }
                    }
                }
            }
            catch (Exception e){}
        }
        else {
            LoadedFlag = true;
            loadFBInterstitialAd();
        }
    }

    private static void loadFBInterstitialAd() {
        ANInterstitialAd = new com.facebook.ads.InterstitialAd(mContext , CommonUtilities.BG_Intertitial_KEY);
        ANInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Queues the next Facebook ad as soon as this one appears, so a later call has
                // something to show.
                LoadedFlag = true;
                loadFBInterstitialAd();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                // Falls back to AdMob; the flag stays true, so the next call checks the AdMob ad.
                loadAdMobInAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        ANInterstitialAd.loadAd();
    }

    private static void loadAdMobInAd() {

        try{
            // A failure while creating the AdMob object is printed, and the load below still runs
            // inside its own catch.
            AMInterstitial = new com.google.android.gms.ads.InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        try {
            AMInterstitial.loadAd(adRequest);
            AMInterstitial.setAdListener(new AdListener() {

                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing an AdMob ad returns the cycle to a Facebook load.
                    LoadedFlag = true;
                    loadFBInterstitialAd();
                }
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("AM","Add Error");
                    // Clearing the flag makes the next call start over with a Facebook load
                    // instead of trying to show.
                    LoadedFlag = false;
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM","Add Loaded");
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        }
        catch (Exception e){}
    }

}

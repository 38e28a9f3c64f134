/*
 * Puts one ad banner into the container, all from the constructor. It adds a Facebook banner of
 * height 50 for BG_BANNER_ON_HOME and attaches the listener before loading. Facebook's onError
 * swaps in an AdMob BANNER with unit AM_BANNER_ON_HOME. Either way the container ends up holding
 * one banner, as AdsTest checks.
 */
package com.dradetor.documentscanner.CommonUtilities;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * Fills the container with a Facebook banner. When Facebook reports an error, an AdMob banner
 * takes its place.
 */
public class CommonBanner {

    public CommonBanner(final Activity activity, final LinearLayout container) {
        AdView adView = new AdView(activity, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                com.google.android.gms.ads.AdView amAdView = new com.google.android.gms.ads.AdView(activity);
                amAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                amAdView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                // Removing the failed Facebook view first leaves the AdMob banner as the
                // container's only child.
                container.removeAllViews();
                container.addView(amAdView);
                amAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading starts only after the listener is set, so an early error still reaches onError.
        adView.loadAd();
    }
}

// Stand-in for the Facebook Audience Network SDK's InterstitialAd. show() displays nothing: it
// reports the ad displayed, then dismissed on the next turn of the main looper, and uses it up.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final AdLoad load = new AdLoad(this);

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        load.listener = listener;
    }

    public void loadAd() {
        load.start();
    }

    public boolean isAdLoaded() {
        return load.loaded;
    }

    public boolean show() {
        if (!load.loaded) return false;
        load.loaded = false;
        final InterstitialAdListener listener = (InterstitialAdListener) load.listener;
        listener.onInterstitialDisplayed(this);
        AdLoad.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}

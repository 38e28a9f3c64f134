// Part of the stand-in for the Facebook Audience Network SDK: one ad's load. It answers on a
// later turn of the main looper, never inside loadAd, and ignores a load while one is pending.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoad implements Runnable {

    private final Ad ad;
    AdListener listener;
    boolean loaded;
    private boolean pending;

    AdLoad(Ad ad) {
        this.ad = ad;
    }

    void start() {
        if (!pending) {
            pending = true;
            post(this);
        }
    }

    @Override
    public void run() {
        pending = false;
        loaded = AdSettings.fill;
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(ad);
        else listener.onError(ad, new AdError("No fill"));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

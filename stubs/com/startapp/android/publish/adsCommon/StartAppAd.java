// Stand-in for the StartApp SDK's StartAppAd. A load answers on a later turn of the main looper
// (a load while one is pending is ignored). showAd displays nothing: with an ad ready it reports
// it displayed, then hidden on the next turn, and uses it up; with none it reports not displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pending, ready;

    public StartAppAd(Context context) {
    }

    /**
     * Empty; the StartApp SDK turns off its splash ad here.
     */
    public static void disableSplash() {
    }

    /**
     * Empty; the StartApp SDK stops its automatic interstitials here.
     */
    public static void disableAutoInterstitial() {
    }

    public void loadAd(final AdEventListener listener) {
        if (pending) return;
        pending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                ready = StartAppSDK.fill;
                if (ready) listener.onReceiveAd(StartAppAd.this);
                else listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(final AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        listener.adDisplayed(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.adHidden(StartAppAd.this);
            }
        });
        return true;
    }
}

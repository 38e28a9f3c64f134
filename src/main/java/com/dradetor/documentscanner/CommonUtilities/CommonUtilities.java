/*
 * Holds app-wide static settings: the ad placement and unit identifiers read by the ad helpers,
 * plus shared mutable slots for a bitmap, a file and the external storage root path. Two helpers
 * open store pages by starting ACTION_VIEW intents from the given activity.
 */
package com.dradetor.documentscanner.CommonUtilities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public final class CommonUtilities {


    public static String StartAppKey = "YOUR_STARTAPP_APP_ID";
    public static String AM_BANNER_ON_HOME = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    public static String BG_BANNER_ON_HOME = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String BG_Intertitial_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_SMALL_NATIVE = "YOUR_FB_SMALL_NATIVE_PLACEMENT_ID";
    public static String BG_Native_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String TestDeviceID = "";
    public static String TestDeviceFB = "";

    public static String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static Bitmap bitmap = null;
    /**
     * Evaluated once, when the class is first loaded, so later changes to external storage do not
     * update it.
     */
    public static String path = Environment.getExternalStorageDirectory().toString();
    public static File file = null;

    public static void moreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS)));
    }

    public static void ratingDialog(Activity activity) {

        // Builds a market URI from this app's own package name, so the store listing opened is
        // always this app's.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}

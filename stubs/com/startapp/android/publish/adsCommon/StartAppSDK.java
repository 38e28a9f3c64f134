// Stand-in for the StartApp SDK's StartAppSDK. The network is not reached: an ad of this network
// loads while fill is true, and fails once a test sets it false. Initialising does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static boolean fill = true;

    public static void init(Context context, String appId, boolean returnAds) {
    }
}

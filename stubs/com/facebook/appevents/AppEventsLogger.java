// Stand-in for the Facebook SDK's AppEventsLogger: no events are sent, so activating does nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}

/*
 * Same loading and binding as NativeCommon, including fb_native_ad_layout, but for the
 * FB_SMALL_NATIVE placement.
 */
package com.dradetor.documentscanner.CommonUtilities;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * NativeCommon for the small native placement.
 */
public class SmallNativeCommon extends NativeCommon {

    public SmallNativeCommon(Activity activity, FrameLayout container) {
        super(activity, container, CommonUtilities.FB_SMALL_NATIVE);
    }
}

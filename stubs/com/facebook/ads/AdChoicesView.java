// Stand-in for the Facebook Audience Network SDK's AdChoicesView: an empty View.
package com.facebook.ads;

import android.content.Context;

public class AdChoicesView extends EmptyView {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context, null);
    }
}

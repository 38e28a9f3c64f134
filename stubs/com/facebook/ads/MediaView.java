// Stand-in for the Facebook Audience Network SDK's MediaView: an empty View that a layout can hold.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class MediaView extends EmptyView {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

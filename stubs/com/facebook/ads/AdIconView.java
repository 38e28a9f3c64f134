// Stand-in for the Facebook Audience Network SDK's AdIconView: an empty View that a layout can hold.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends EmptyView {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Part of the stand-in for the Facebook Audience Network SDK: the ad views show nothing, so
// wrapped to their content they take no room.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

class EmptyView extends View {

    EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}

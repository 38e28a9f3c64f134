// Stand-in for the Google Mobile Ads SDK's banner AdView: an empty View, which takes no room when
// wrapped. The app sets no listener on it, so a load has nothing to report.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The request is ignored, while the SDK's AdView would fetch a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

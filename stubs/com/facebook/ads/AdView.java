// Stand-in for the Facebook Audience Network SDK's banner AdView: an empty View whose load
// answers its listener like every other ad of this network.
package com.facebook.ads;

import android.content.Context;

public class AdView extends EmptyView implements Ad {

    private final AdLoad load = new AdLoad(this);

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context, null);
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    public void loadAd() {
        load.start();
    }
}

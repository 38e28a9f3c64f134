// Stand-in for the StartApp SDK's Ad: what an ad is to its listeners.
package com.startapp.android.publish.adsCommon;

public class Ad {
}

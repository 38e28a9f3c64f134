// Stand-in for the Facebook Audience Network SDK's Ad: what every ad object is to its listener.
package com.facebook.ads;

public interface Ad {
}

// Stand-in for the Google Mobile Ads SDK's AdRequest. The network is not reached: an ad of this
// network loads while fill is true, and fails with ERROR_CODE_NO_FILL once a test sets it false.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;
    public static boolean fill = true;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Facebook Audience Network SDK's AdSettings. The network is not reached:
// every ad of this network loads while fill is true, and fails with "No fill" once a test sets
// it false.
package com.facebook.ads;

public class AdSettings {

    public static boolean fill = true;

    public static void addTestDevice(String deviceIdHash) {
    }
}

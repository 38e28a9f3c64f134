/*
 * A value holder set once in the constructor and read through getters only.
 */
package com.dradetor.documentscanner.Moreapp;

/**
 * One promoted app: its name, its store package and its logo's drawable id.
 */
public class CommonAllApp {

    private String appName;
    private String packageName;
    /**
     * A drawable resource id, not an image.
     */
    private int logo;

    public CommonAllApp(String appName, String packageName, int logo) {
        this.appName = appName;
        this.packageName = packageName;
        this.logo = logo;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getLogo() {
        return logo;
    }
}

/*
 * Stores two string flags in the private preferences file named by USER_PREFS. Each getter returns
 * an empty string when its key has never been written, and each setter commits synchronously
 * through one editor that the constructor creates and both setters reuse.
 */
package com.dradetor.documentscanner.Intro;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    /**
     * Created once in the constructor. Each setter commits straight away, so no edits stay pending
     * between calls.
     */
    public SharedPreferences.Editor prefEditor;
    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String isFirstTimePermission = "isFirstTimePermission";



    public SharedPrefs(Context mContext) {
        this.appSharedPref = mContext.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    /**
     * Returns "" until a value has been stored, so callers must treat "" as "not set yet".
     */
    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading);
        prefEditor.commit();
    }

    public String getIsFirstTimePermission() {
        return appSharedPref.getString(isFirstTimePermission, "");
    }

    public void setIsFirstTimePermission(String _isFirstTimePermission) {
        prefEditor.putString(isFirstTimePermission, _isFirstTimePermission).commit();
    }

}

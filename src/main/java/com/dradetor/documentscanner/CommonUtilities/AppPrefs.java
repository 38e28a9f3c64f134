/*
 * Wraps one private SharedPreferences file named by USER_PREFS and reads and writes string values
 * under a fixed set of keys. Each getter returns an empty string when its key is absent. Each
 * setter writes through the single shared editor and commits synchronously.
 */
package com.dradetor.documentscanner.CommonUtilities;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;
    public static final String USER_PREFS = "USER PREFS";

    /**
     * These fields hold key names, not values; the key used by the rating-dialog methods is the
     * literal text "true", not a boolean.
     */
    public String FileName = "FileName";
    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String BIT128 = "BIT128";
    public String CategoryName = "CategoryName";
    public String FrameId = "FrameId";
    public String isRatingDialog = "true";

    public AppPrefs(Context context) {
        appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        // One editor is created per instance and reused by every setter, so each commit also
        // writes any pending edits made through it.
        prefEditor = appSharedPref.edit();
    }
    public String getFrameId() {
        return appSharedPref.getString(FrameId, "");
    }

    public void setFrameId(String _FrameId) {
        prefEditor.putString(FrameId, _FrameId).commit();
    }

    /**
     * Reads the BIT128 key, which no setter in this class writes.
     */
    public String getText() {
        return appSharedPref.getString(BIT128, "");
    }

    public String getFileName() {
        return appSharedPref.getString(FileName, "");
    }

    public void setFileName(String _FileName) {
        prefEditor.putString(FileName, _FileName).commit();
    }


    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();
    }

    public String getisRatingDialog() {
        return appSharedPref.getString(isRatingDialog, "");
    }

    public void setisRatingDialog(String _isRatingDialog) {
        prefEditor.putString(isRatingDialog, _isRatingDialog).commit();
    }


}

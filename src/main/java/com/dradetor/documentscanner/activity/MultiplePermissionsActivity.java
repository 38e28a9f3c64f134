/*
 * Gates the first run on a storage permission request. onCreate checks the first-time-permission
 * preference. If it is unset, onCreate marks it and requests read and write storage, and the
 * result arrives in onRequestPermissionsResult. Otherwise onCreate goes straight to
 * SplashActivity. Either path ends in openSplash, so the user always moves on.
 */
package com.dradetor.documentscanner.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dradetor.documentscanner.Intro.SharedPrefs;

/**
 * Asks for the storage permissions once, on the first run, then goes on to SplashActivity whatever
 * the answer.
 */
public class MultiplePermissionsActivity extends AppCompatActivity {

    private static final int PERMISSIONS_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPrefs sharedPrefs = new SharedPrefs(this);
        if (sharedPrefs.getIsFirstTimePermission().equals("")) {
            // The flag is marked before asking, so a later launch skips the request even if this
            // one was denied.
            sharedPrefs.setIsFirstTimePermission("True");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_CODE);
        } else {
            openSplash();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, from an interrupted request, counts as a denial.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // One denial turns the result false; {GRANTED, DENIED} gives true && false = false,
            // which shows the toast.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        }
        openSplash();
    }

    private void openSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing keeps Back from returning to this screen.
        finish();
    }
}

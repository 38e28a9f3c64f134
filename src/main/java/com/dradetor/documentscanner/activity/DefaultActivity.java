/*
 * Home screen that sets up four action buttons, the ad containers, and a horizontal carousel of
 * twelve promoted apps shown through MoreAppBannerAdapter1. The start button opens StartActivity
 * directly when the device is offline or MyAds.AdLoadedFlag is true. Otherwise it hands navigation
 * to MyAds.AdShowQue. Share sends a store link built from this app's package name, rate and
 * more-apps are delegated to CommonUtilities, and back goes to SkipActivity. The
 * storage-permission result handler opens HomeActivity once read access is granted.
 */
package com.dradetor.documentscanner.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradetor.documentscanner.CommonUtilities.CommonBanner;
import com.dradetor.documentscanner.CommonUtilities.CommonUtilities;
import com.dradetor.documentscanner.CommonUtilities.ConnectionDetector;
import com.dradetor.documentscanner.CommonUtilities.MyAds;
import com.dradetor.documentscanner.CommonUtilities.NativeCommon;
import com.dradetor.documentscanner.Moreapp.CommonAllApp;
import com.dradetor.documentscanner.Moreapp.MoreAppBannerAdapter1;
import com.dradetor.documentscanner.R;

import java.util.ArrayList;

import vi.pdfscanner.activity.HomeActivity;

public class DefaultActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView default_recycler;
    ImageView start, more_apps, share, rate_us;
    ConnectionDetector cd;
    /**
     * Refers to this same activity; it is passed to MyAds.AdShowQue as its activity argument.
     */
    AppCompatActivity activity;
    Intent intent;
    /**
     * Request code that links requestPermissions to the check in onRequestPermissionsResult.
     * Results carrying any other code are ignored.
     */
    private int STORAGE_PERMISSION_CODE = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        // Created once, but connectivity is queried on each start tap, so the check reflects the
        // network state at the moment of the tap.
        cd=new ConnectionDetector(DefaultActivity.this);
        activity=DefaultActivity.this;

        start = findViewById(R.id.start);
        share = findViewById(R.id.share);
        more_apps = findViewById(R.id.more_apps);
        rate_us = findViewById(R.id.rate_us);

        start.setOnClickListener(this);
        share.setOnClickListener(this);
        more_apps.setOnClickListener(this);
        rate_us.setOnClickListener(this);

        // The ad helpers are constructed only for their effect on the containers; no reference to
        // them is kept.
        LinearLayout BannerContainar = findViewById(R.id.banner);
        new CommonBanner(DefaultActivity.this, BannerContainar);
        FrameLayout NativeContainar = findViewById(R.id.NativeContainar);
        new NativeCommon(DefaultActivity.this,NativeContainar);

        // Exactly twelve entries, matching the adapter's fixed count of 12 rows. The adapter
        // shuffles this same list in place when a logo is tapped.
        ArrayList <CommonAllApp> AllApps = new ArrayList<>();
        AllApps.add(new CommonAllApp("Girls Mobile Number: Girls Numbers Finder",
                "com.dradetor.girlsmobilenumber", R.drawable.girl_mobile_number));
        AllApps.add(new CommonAllApp("Caller Name & Location Tracker",
                "com.dradetor.callernamelocation", R.drawable.caller_name));
        AllApps.add(new CommonAllApp("KYC Mobile", "com.app.photocallerscreen",
                R.drawable.kyc));
        AllApps.add(new CommonAllApp("Remote Control For All Device", "com.dradetor.remotecontrolforalldevice",
                R.drawable.remote_control));
        AllApps.add(new CommonAllApp("Artwork Selfie Photo Editor ", "com.dradetor.artworkselfieeditor",
                R.drawable.artwork));
        AllApps.add(new CommonAllApp("Area Calculator ", "com.dradetor.areacalculator",
                R.drawable.area));
        AllApps.add(new CommonAllApp("Color Phone Call Screen Theme - Call Flash & LED", "com.dradetor.colorphonecallscreen",
                R.drawable.color_phone_screen));
        AllApps.add(new CommonAllApp("Universal Remote Control for All : Smart Remote", "com.dradetor.smartremotecontrol",
                R.drawable.universal_remote));
        AllApps.add(new CommonAllApp("Traditional Couple Photo Suit : Wedding Suit Editor", "com.dradetor.traditionalcouplephotosuit",
                R.drawable.couple_suit));
        AllApps.add(new CommonAllApp("RTO View Vehicle Details", "com.dradetor.rtovihecledetail",
                R.drawable.rto));
        AllApps.add(new CommonAllApp("Man Hair Mustache Style : Boy Photo Editor", "com.dradetor.manhairmustachestyle",
                R.drawable.man_style));
        AllApps.add(new CommonAllApp("Background Remover Pro : Background Eraser changer",
                "com.dradetor.backgroundremover", R.drawable.background_remover));
        RecyclerView TrendingAllApps_recycler_view = findViewById(R.id.default_recycler);
        // Horizontal and not reversed, so the entries scroll sideways in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(DefaultActivity.this, LinearLayoutManager.HORIZONTAL, false);
        TrendingAllApps_recycler_view.setLayoutManager(layoutManager);
        MoreAppBannerAdapter1 moreAppBannerAdapter = new MoreAppBannerAdapter1(AllApps,DefaultActivity.this);
        TrendingAllApps_recycler_view.setAdapter(moreAppBannerAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.start:
                // Three cases: offline goes straight to StartActivity; online with AdLoadedFlag
                // true also goes straight there; online with the flag false calls AdShowQue with
                // StartActivity and "Fail". Only the two direct paths call finish() here.
                if (cd.isConnectingToInternet()){
                    if (!MyAds.AdLoadedFlag) {
                        MyAds.AdShowQue(DefaultActivity.this, activity,
                                StartActivity.class, "Fail");
                    } else{
                        startActivity(new Intent(DefaultActivity.this,StartActivity.class));
                        finish();
                    }
                }else {
                    startActivity(new Intent(DefaultActivity.this,StartActivity.class));
                    finish();
                }
                break;
            case R.id.share:
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Document Scanner : Camera Scanner");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // Wrapped in a chooser titled "choose one", so the user picks the sharing app
                    // each time.
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
                break;
            case R.id.rate_us:
                CommonUtilities.ratingDialog(DefaultActivity.this);
                break;

            case R.id.more_apps:
                // Opens whatever URI CommonUtilities.MORE_APPS holds, using ACTION_VIEW.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtilities.MORE_APPS));
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true only for PERMISSION_GRANTED; any other result gives false.
     */
    private boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        }
        // Asks for read access under STORAGE_PERMISSION_CODE; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Results for any other request code fall through with no action.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty grantResults array counts as denied, so the length check has to come before
            // reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                // Replaces the default transition with the right_in and left_out animations for
                // the move to HomeActivity.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the app from here: it opens SkipActivity and removes this screen.
        startActivity(new Intent(getApplicationContext(), SkipActivity.class));
        finish();
    }
}

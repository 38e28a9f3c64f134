/*
 * Menu screen offering the document scanner, the barcode scanner and the barcode generator, with a
 * banner and a native ad. The document scanner opens vi.pdfscanner's HomeActivity at once. The two
 * barcode choices follow the same rule as SkipActivity's skip button: offline, or online with
 * MyAds.AdLoadedFlag true, they start directly and finish; otherwise they go through
 * MyAds.AdShowQue. Back returns to DefaultActivity.
 */
package com.dradetor.documentscanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradetor.documentscanner.CommonUtilities.CommonBanner;
import com.dradetor.documentscanner.CommonUtilities.ConnectionDetector;
import com.dradetor.documentscanner.CommonUtilities.MyAds;
import com.dradetor.documentscanner.CommonUtilities.NativeCommon;
import com.dradetor.documentscanner.R;
import com.dradetor.documentscanner.activity.BarcodeGenerator.BarcodeGeneratorActivity;
import com.dradetor.documentscanner.activity.BarcodeScanner.BarcodeScannerActivity;

import vi.pdfscanner.activity.HomeActivity;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView document_scannerqr, barcode_scannerqr, barcode_generator;
    ConnectionDetector cd;
    /**
     * Passed as the activity argument of MyAds.AdShowQue in the barcode branches.
     */
    AppCompatActivity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        cd = new ConnectionDetector(this);
        activity = this;

        findBind();

    }

    /**
     * Must run after setContentView, because it looks up the three menu images and both ad
     * containers in that layout.
     */
    private void findBind() {
        document_scannerqr = findViewById(R.id.document_scannerqr);
        barcode_scannerqr = findViewById(R.id.barcode_scannerqr);
        barcode_generator = findViewById(R.id.barcode_generator);


        document_scannerqr.setOnClickListener(this);
        barcode_scannerqr.setOnClickListener(this);
        barcode_generator.setOnClickListener(this);


        LinearLayout BannerContainar = findViewById(R.id.BannerContainer);
        new CommonBanner(StartActivity.this, BannerContainar);

        FrameLayout NativeContainar = findViewById(R.id.NativeContainar);
        new NativeCommon(this, NativeContainar);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.document_scannerqr:

                // Opens the scanner from the application context and finishes, so back from the
                // scanner does not return to this menu.
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();

                break;
            case R.id.barcode_scannerqr:
                if (cd.isConnectingToInternet()) {

                    // Online with the flag false, the target class and "Fail" go to
                    // MyAds.AdShowQue without finishing here; the generator branch below repeats
                    // this rule with its own target.
                    if (!MyAds.AdLoadedFlag) {
                        MyAds.AdShowQue(this, activity, BarcodeScannerActivity.class, "Fail");
                    } else {
                        startActivity(new Intent(this, BarcodeScannerActivity.class));
                        finish();
                    }

                } else {
                    startActivity(new Intent(this, BarcodeScannerActivity.class));
                    finish();
                }

                break;
            case R.id.barcode_generator:

                if (cd.isConnectingToInternet()) {

                    if (!MyAds.AdLoadedFlag) {
                        MyAds.AdShowQue(this, activity, BarcodeGeneratorActivity.class, "Fail");
                    } else {
                        startActivity(new Intent(this, BarcodeGeneratorActivity.class));
                        finish();
                    }

                } else {
                    startActivity(new Intent(this, BarcodeGeneratorActivity.class));
                    finish();
                }

                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The back key always leads to DefaultActivity and removes this menu from the back stack.
        startActivity(new Intent(getApplicationContext(),DefaultActivity.class));
        finish();
    }
}

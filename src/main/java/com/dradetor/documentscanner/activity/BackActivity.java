/*
 * Exit-confirmation screen: it fills a banner container and a native ad container, and shows four
 * animated promo images that each open a fixed store page, plus Yes and No buttons. Yes and the
 * back key both finish this activity and those beneath it with the same affinity, then end the
 * process. No returns to SkipActivity instead. findBind must run before clickEvent and
 * AnimationBtn, because both of those use the views it assigns.
 */
package com.dradetor.documentscanner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradetor.documentscanner.CommonUtilities.CommonBanner;
import com.dradetor.documentscanner.CommonUtilities.NativeCommon;
import com.dradetor.documentscanner.R;

public class BackActivity extends AppCompatActivity implements View.OnClickListener {

    TextView yes,no;
    ImageView ad_usb,ad_drive,ad_hdplayer,ad_sim;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        Addbind();
        findBind();
        clickEvent();
        AnimationBtn();
    }

    /**
     * One Animation is loaded once and started on all four images, rather than loaded separately
     * for each view.
     */
    private void AnimationBtn() {
        Animation myAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinking_animation);
        ad_usb.startAnimation(myAni);
        ad_drive.startAnimation(myAni);
        ad_hdplayer.startAnimation(myAni);
        ad_sim.startAnimation(myAni);
    }

    private void clickEvent() {
        ad_usb.setOnClickListener(this);
        ad_drive.setOnClickListener(this);
        ad_hdplayer.setOnClickListener(this);
        ad_sim.setOnClickListener(this);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

    }

    private void findBind() {
        ad_usb = findViewById(R.id.ad_usb);
        ad_drive = findViewById(R.id.ad_drive);
        ad_hdplayer = findViewById(R.id.ad_hdplayer);
        ad_sim = findViewById(R.id.ad_sim);
        yes = findViewById(R.id.btnYes);
        no = findViewById(R.id.btnNo);
    }

    /**
     * Looks up its own containers, so it does not depend on findBind having run first.
     */
    private void Addbind() {
        LinearLayout BannerContainar = findViewById(R.id.add);
        new CommonBanner(BackActivity.this, BannerContainar);
        FrameLayout NativeContainar = findViewById(R.id.NativeContainar);
        new NativeCommon(BackActivity.this,NativeContainar);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id. Any id not listed here does nothing.
        switch (v.getId()){

            case R.id.btnYes:
                // finishAffinity exists from API 16 (JELLY_BEAN) onward. On older versions, only
                // System.exit runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    finishAffinity();
                System.exit(0);
                break;

            case R.id.btnNo:
                // Goes back to SkipActivity and removes this screen from the back stack.
                startActivity(new Intent(getApplicationContext(), SkipActivity.class));
                finish();
                break;

            // Each promo image opens the store page of one hard-coded package.
            case R.id.ad_drive:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri
                        .parse("market://details?id=com.app.onlinedrivinglicense")));
                break;

            case R.id.ad_hdplayer:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri
                        .parse("market://details?id=com.app.hdvideoplayer")));
                break;

            case R.id.ad_sim:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri
                        .parse("market://details?id=com.app.simcardownername")));
                break;

            case R.id.ad_usb:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri
                        .parse("market://details?id=com.app.otgdriver")));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            finishAffinity();
        System.exit(0);
    }
}

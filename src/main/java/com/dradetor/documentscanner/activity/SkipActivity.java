/*
 * Shows the screen after the splash: a banner, a small native ad, a three-column grid of promoted
 * apps, and buttons to continue, rate, or open the more-apps link. A Facebook native ad is created
 * and loaded in onCreate. onResume attaches a listener and loads the ad again; that listener
 * records the load result in Fbflag. The exit dialog reads Fbflag to decide whether to build the
 * ad into the dialog. Continuing leads to DefaultActivity, and the back key opens that exit dialog
 * instead of leaving.
 */
package com.dradetor.documentscanner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradetor.documentscanner.CommonUtilities.CommonBanner;
import com.dradetor.documentscanner.CommonUtilities.CommonUtilities;
import com.dradetor.documentscanner.CommonUtilities.ConnectionDetector;
import com.dradetor.documentscanner.CommonUtilities.MyAds;
import com.dradetor.documentscanner.CommonUtilities.SmallNativeCommon;
import com.dradetor.documentscanner.Moreapp.CommonAllApp;
import com.dradetor.documentscanner.Moreapp.MoreAppBannerAdapter;
import com.dradetor.documentscanner.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the current instance in onCreate and passed as the activity argument of
     * MyAds.AdShowQue; being static, it refers to whichever instance was created last.
     */
    public static AppCompatActivity activity;
    ConnectionDetector connection;
    /**
     * Request code passed when the exit dialog's positive button starts BackActivity.
     */
    private static final int REQ_BACK = 456;

    TextView reteus, showmore;
    ImageView ad_allmap, ad_truecaller, ad_sim, ad_color_documentscanner,
            ad_birthdaysongad, ad_color_musuc, ad_color_flash, ad_drive, ad_hdplayer;

    TextView ad_allmap1, ad_truecaller1, ad_sim1, ad_color_documentscanner1,
            ad_birthdaysongad1, ad_color_musuc1, ad_color_flash1, ad_drive1, ad_hdplayer1;

    // Native Ads FB
    NativeAd nativeAd;
    /**
     * True after the latest load reported onAdLoaded and false after onError. It starts false, so
     * a dialog opened before any load result is reported does not build the ad view.
     */
    private Boolean Fbflag = false;
    LinearLayout adViewFb;
    /**
     * Reassigned on every showPromptDlg call, because each call inflates a fresh dialog layout.
     */
    FrameLayout exit_dialog_ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        connection = new ConnectionDetector(this);
        activity = this;
        // Created once per instance. The listener that sets Fbflag is attached later, in
        // FbNativeAdd from onResume, which runs after onCreate and calls loadAd again.
        nativeAd = new NativeAd(SkipActivity.this, CommonUtilities.BG_Native_KEY);
        nativeAd.loadAd();
        // Must follow setContentView, since clickEvent looks up views in that layout.
        clickEvent();
        LinearLayout BannerContainar = findViewById(R.id.BannerContainer);
        new CommonBanner(SkipActivity.this, BannerContainar);
        FrameLayout NativeContainar = findViewById(R.id.NativeContainar);
        new SmallNativeCommon(this, NativeContainar);

        // Each entry is a title, an application package name and a drawable. The order here is the
        // grid order, filled three per row, so these twelve entries make four rows.
        ArrayList<CommonAllApp> data = new ArrayList<>();
        data.add(new CommonAllApp("Girls Mobile Number: Girls Numbers Finder",
                "com.dradetor.girlsmobilenumber", R.drawable.girl_mobile_number));

        data.add(new CommonAllApp("Caller Name & Location Tracker",
                "com.dradetor.callernamelocation", R.drawable.caller_name));
        data.add(new CommonAllApp("KYC Mobile",
                "com.app.photocallerscreen", R.drawable.kyc));
        data.add(new CommonAllApp("Remote Control For All Device",
                "com.dradetor.remotecontrolforalldevice", R.drawable.remote_control));

        data.add(new CommonAllApp("Artwork Selfie Photo Editor ",
                "com.dradetor.artworkselfieeditor", R.drawable.artwork));
        data.add(new CommonAllApp("Area Calculator ",
                "com.dradetor.areacalculator", R.drawable.area));
        data.add(new CommonAllApp("Color Phone Call Screen Theme - Call Flash & LED",
                "com.dradetor.colorphonecallscreen", R.drawable.color_phone_screen));


        data.add(new CommonAllApp("Universal Remote Control for All : Smart Remote",
                "com.dradetor.smartremotecontrol", R.drawable.universal_remote));
        data.add(new CommonAllApp("Traditional Couple Photo Suit : Wedding Suit Editor",
                "com.dradetor.traditionalcouplephotosuit", R.drawable.couple_suit));
        data.add(new CommonAllApp("RTO View Vehicle Details",
                "com.dradetor.rtovihecledetail", R.drawable.rto));
        data.add(new CommonAllApp("Man Hair Mustache Style : Boy Photo Editor",
                "com.dradetor.manhairmustachestyle", R.drawable.man_style));
        data.add(new CommonAllApp("Background Remover Pro : Background Eraser changer",
                "com.dradetor.backgroundremover", R.drawable.background_remover));

        RecyclerView TrendingAllApps_recycler_view = findViewById(R.id.TrendingAllApps_recycler_view);
        // A span count of 3 gives three columns; GridLayoutManager lays items out vertically by
        // default.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        TrendingAllApps_recycler_view.setLayoutManager(layoutManager);
        MoreAppBannerAdapter moreAppBannerAdapter = new MoreAppBannerAdapter(data, SkipActivity.this);
        TrendingAllApps_recycler_view.setAdapter(moreAppBannerAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen replaces the ad listener and reloads
        // the ad, updating Fbflag again.
        FbNativeAdd();
    }

    /**
     * Binds the rate text, the show-more text and the skip button to this activity's onClick; the
     * skip button is looked up by id only and not kept in a field.
     */
    private void clickEvent() {

        reteus = findViewById(R.id.reteus);
        showmore = findViewById(R.id.showmore);


        reteus.setOnClickListener(this);
        showmore.setOnClickListener(this);

        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view fall through with no effect.
        switch (view.getId()) {

            case R.id.btn_skip:
                // Offline, DefaultActivity starts at once and this screen finishes. Online with
                // MyAds.AdLoadedFlag false, the target class and "Fail" go to MyAds.AdShowQue, and
                // this method itself does not finish the activity. Online with the flag true,
                // DefaultActivity starts directly.
                if (connection.isConnectingToInternet()) {

                    if (!MyAds.AdLoadedFlag) {
                        MyAds.AdShowQue(this, activity, DefaultActivity.class, "Fail");
                    } else {
                        startActivity(new Intent(this, DefaultActivity.class));
                        finish();
                    }

                } else {
                    startActivity(new Intent(this, DefaultActivity.class));
                    finish();
                }
                break;
            case R.id.showmore:
                // Opens CommonUtilities.MORE_APPS with ACTION_VIEW, so whichever app handles that
                // URI shows it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtilities.MORE_APPS));
                startActivity(browserIntent);
                break;
            case R.id.reteus:
                CommonUtilities.ratingDialog(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly; it always goes through the exit dialog.
        showPromptDlg();
    }


    /**
     * Builds a new dialog from layout_exit_dialog on each call. The positive button starts
     * BackActivity and finishes this screen; the negative button only dismisses the dialog.
     */
    private void showPromptDlg() {

        final AlertDialog builder = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View alertLayout = inflater.inflate(R.layout.layout_exit_dialog, null);
        builder.setView(alertLayout);
        TextView btnPositive = alertLayout.findViewById(R.id.btnPositive);
        TextView btnNegative = alertLayout.findViewById(R.id.btnNegative);
        exit_dialog_ads = alertLayout.findViewById(R.id.exit_dialog_ads);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity finishes immediately after starting BackActivity, the exit screen.
                startActivityForResult(new Intent(SkipActivity.this, BackActivity.class), REQ_BACK);
                SkipActivity.this.finish();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        // The ad view is built only when an ad has loaded. It is inflated with exit_dialog_ads as
        // parent for its layout parameters but not attached. It is added after removeAllViews, so
        // the container holds exactly one ad view.
        if (nativeAd != null) {
            if (Fbflag) {
                try {
                    LayoutInflater inflater1 = LayoutInflater.from(this);
                    adViewFb = (LinearLayout) inflater1.inflate(R.layout.fb_native_ad_layout, exit_dialog_ads, false);
                    LinearLayout adChoicesContainer = adViewFb.findViewById(R.id.ad_choices_container);
                    // Inserted at index 0 so the ad-choices view comes first in its container.
                    AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);
                    AdIconView nativeAdIcon = adViewFb.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adViewFb.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adViewFb.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adViewFb.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adViewFb.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adViewFb.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adViewFb.findViewById(R.id.native_ad_call_to_action);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    // Only the title and the call-to-action button are registered as clickable;
                    // the rest of adViewFb is passed as the ad's container view.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    nativeAd.registerViewForInteraction(adViewFb, nativeAdMedia, nativeAdIcon, clickableViews);
                    exit_dialog_ads.removeAllViews();
                    exit_dialog_ads.addView(adViewFb);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // With no loaded ad, the container is made visible holding whatever
                // layout_exit_dialog places in it.
                exit_dialog_ads.setVisibility(View.VISIBLE);

            }

        }

        builder.show();
    }

    /**
     * Replaces the native ad listener and starts a new load. Exceptions are swallowed, so a
     * failure here leaves Fbflag at its previous value.
     */
    private void FbNativeAdd() {

        try {
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Fbflag = false;
                    Log.e("Fbnative", "errotloadAd");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Fbflag is read only when a dialog is built, so an ad that loads while a
                    // dialog is open appears only in the next dialog.
                    Fbflag = true;
                    Log.e("Fbnative", "loadAd");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            nativeAd.loadAd();

        } catch (Exception e) {

        }
    }
}

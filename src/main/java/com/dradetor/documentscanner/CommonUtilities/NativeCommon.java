/*
 * Shows one Facebook native ad, with the placement chosen by the constructor. Loading is
 * asynchronous. Until onAdLoaded runs the container keeps its old content, and after an error it
 * keeps it for good. onAdLoaded inflates fb_native_ad_layout, fills its text views from the ad,
 * and registers the views the SDK should track. It then swaps the filled layout in as the
 * container's only child. The other callbacks do nothing.
 */
package com.dradetor.documentscanner.CommonUtilities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradetor.documentscanner.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.Arrays;

/**
 * Loads a Facebook native ad and, once it has loaded, binds it into fb_native_ad_layout as the
 * only child of the container. On an error the container stays as it is.
 */
public class NativeCommon {

    public NativeCommon(Activity activity, FrameLayout container) {
        this(activity, container, CommonUtilities.BG_Native_KEY);
    }

    /**
     * Protected so subclasses can pass a different placement. nativeAd is final because the
     * listener reads it once the ad loads.
     */
    protected NativeCommon(final Activity activity, final FrameLayout container, String placementId) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The container supplies layout params only (attachToRoot false). The view is
                // added at the end, once filled.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_ad_layout, container, false);
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // Index 0 places the AdChoices view ahead of any other child of
                // ad_choices_container.
                adChoicesContainer.addView(new AdChoicesView(activity, nativeAd, true), 0);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE, so the button keeps its space in the layout when the
                // ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                // Only the title and the call-to-action button are passed as clickable; the root,
                // media and icon views go to the SDK separately.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon,
                        Arrays.<View>asList(nativeAdTitle, nativeAdCallToAction));
                // Old content is cleared only here, so an ad that never loads leaves the container
                // untouched.
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is attached before loading so no callback is missed.
        nativeAd.loadAd();
    }
}

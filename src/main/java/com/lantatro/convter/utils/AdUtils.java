/*
 * Loads and shows AdMob ads only once the "ADS_CONSENT_SET_KEY" preference is true.
 * loadInterstitial builds one static interstitial, which is reloaded after every close;
 * displayInterstitial shows it only once loaded, so loadInterstitial must run first. Banners are
 * added to an empty container that turns visible when an ad loads, and NativeAdViewHolder fills
 * list rows. When "SHOW_NON_PERSONALIZE_ADS_KEY" is true, each request carries the "npa"="1"
 * extra.
 */
package com.lantatro.convter.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.storage.AppPref;
import com.lantatro.convter.utils.logger.CustomLog;

public class AdUtils {
    /**
     * Shared across the process; each loadInterstitial call replaces it.
     */
    private static InterstitialAd mInterstitialAd;

    public static void loadInterstitial(final Context context) {
        if(AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false)) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloads after each close so the next displayInterstitial has a fresh ad.
                    requestNewInterstitial(context);
                }

                @Override
                public void onAdLoaded() {
                    CustomLog.error("onAdLoaded", "onAdLoaded");
                    super.onAdLoaded();
                }
            });
            requestNewInterstitial(context);
        }
    }

    private static void requestNewInterstitial(Context activity) {
        // Does nothing until loadInterstitial has created the ad.
        if (mInterstitialAd != null)   {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest adRequest;

            // Unlike buildAdRequest, both branches here also register a test device id.
            if (AppPref.getInstance(activity).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();
                CustomLog.error("Non personalize", "Non personalize");
            }else{
                adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();
            }
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public static void displayInterstitial(Context context) {
        if(AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false)) {
            // An unloaded ad is skipped silently; no new load is started here.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    public static void displayBanner(final ViewGroup adsLayout, Context context) {
        if(AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false)){
            // A non-empty container is taken to hold a banner already, so repeated calls add
            // nothing.
            if(adsLayout.getChildCount() == 0) {
                AdView avAds = new AdView(context);
                avAds.setAdSize(AdSize.SMART_BANNER);
                avAds.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adsLayout.addView(avAds);
                // Requests go through buildAdRequest, so banners carry no test device id.
                avAds.loadAd(buildAdRequest(context));
                avAds.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Visibility is only ever set here, on load; hiding the container
                        // beforehand is left to the caller.
                        adsLayout.setVisibility(View.VISIBLE);
                        super.onAdLoaded();
                    }
                });
            }
        }
    }

    /**
     * A banner or native-ad request; "npa"="1" is attached only when non-personalized ads are
     * chosen.
     */
    private static AdRequest buildAdRequest(Context context) {
        if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            CustomLog.error("Non personalize", "Non personalize");
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        return new AdRequest.Builder().build();
    }

    /**
     * A native-ad row of a list: it shows the ad's headline once an ad loads and takes no room
     * until then.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false));
        }

        public void load(AdLoader.Builder builder) {
            // The root inflated from item_native_ad must be a TextView for this cast.
            final TextView tvAdHeadline = (TextView) itemView;
            // Hidden at the start of every load, so a recycled row shows no old headline until the
            // new ad arrives.
            tvAdHeadline.setVisibility(View.GONE);
            builder.forUnifiedNativeAd(unifiedNativeAd -> {
                tvAdHeadline.setText(unifiedNativeAd.getHeadline());
                tvAdHeadline.setVisibility(View.VISIBLE);
            }).build().loadAd(buildAdRequest(itemView.getContext()));
        }
    }
}

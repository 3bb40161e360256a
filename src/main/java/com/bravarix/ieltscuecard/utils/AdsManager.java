package com.bravarix.ieltscuecard.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsManager {
    private static final AdsManager instance = new AdsManager();

    public interface OnShowAdsListener {
        void onAdsClose();
    }

    public static AdsManager getInstance() {
        return instance;
    }

    public void loadBanner(AdView adView, Context context) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Calls onAdsClose at once: the ads stand-in never loads an interstitial to show first. */
    public void showInterstitial(OnShowAdsListener listener) {
        listener.onAdsClose();
    }
}

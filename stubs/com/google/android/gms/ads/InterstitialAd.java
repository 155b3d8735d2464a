// Stand-in for the Google ads SDK: nothing can be fetched or shown here, so loading and showing
// are reported on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdListener mAdListener = new AdListener() { };
    private boolean mLoaded;

    public InterstitialAd(Context pContext) { }
    public void setAdUnitId(String pAdUnitId) { }
    public void setAdListener(AdListener pAdListener) { mAdListener = pAdListener; }
    public boolean isLoaded() { return mLoaded; }

    public void loadAd(AdRequest pAdRequest) {
        mHandler.post(() -> {
            mLoaded = true;
            mAdListener.onAdLoaded();
        });
    }

    public void show() {
        mLoaded = false;
        // Opens and closes at once; the SDK calls onAdClosed only when the user dismisses the ad.
        mHandler.post(() -> {
            mAdListener.onAdOpened();
            mAdListener.onAdClosed();
        });
    }
}

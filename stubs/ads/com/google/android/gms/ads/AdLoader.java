/* Stand-in for Google Mobile Ads, which no registry here serves: no ad network, nothing ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() {
        return false;
    }

    /** No ad network: the listener is told the load failed. */
    public void loadAd(AdRequest request) {
        // Calls onAdFailedToLoad at once inside loadAd, ignoring the request, whereas the real
        // AdLoader asks the ad network and reports the result later.
        if (builder.adListener != null) {
            builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        AdListener adListener;
        NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

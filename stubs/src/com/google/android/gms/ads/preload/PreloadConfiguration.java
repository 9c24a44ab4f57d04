// Stand-in for com.google.android.gms.ads.preload.PreloadConfiguration (Google Mobile Ads), because
// play-services-ads with native ads is not served here: which ad unit and format a preload asks for.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Stores the values it was built with but, unlike the Google Mobile Ads class, offers no getters
 * to read them back.
 */
public final class PreloadConfiguration {
    private final String adUnitId;
    private final AdFormat adFormat;
    private final AdRequest adRequest;
    private final int bufferSize;

    private PreloadConfiguration(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.adFormat = builder.adFormat;
        this.adRequest = builder.adRequest;
        this.bufferSize = builder.bufferSize;
    }

    public static final class Builder {
        private final String adUnitId;
        private final AdFormat adFormat;
        private AdRequest adRequest = new AdRequest.Builder().build();
        private int bufferSize = 1;

        public Builder(String adUnitId, AdFormat adFormat) {
            this.adUnitId = adUnitId;
            this.adFormat = adFormat;
        }

        public Builder setAdRequest(AdRequest adRequest) {
            this.adRequest = adRequest;
            return this;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public PreloadConfiguration build() {
            return new PreloadConfiguration(this);
        }
    }
}

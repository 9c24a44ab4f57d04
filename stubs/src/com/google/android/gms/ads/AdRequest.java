// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads), because play-services-ads with
// native ads is not served here: the request's targeting, which no ad server reads.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String contentUrl;
    private final List<String> neighboringContentUrls;

    private AdRequest(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.neighboringContentUrls = new ArrayList<>(builder.neighboringContentUrls);
    }

    public static class Builder {
        private String contentUrl;
        private final List<String> neighboringContentUrls = new ArrayList<>();

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            if (urls != null) neighboringContentUrls.addAll(urls);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

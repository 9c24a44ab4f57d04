/*
 * Snapshot of an ad request, copied field by field from an AdRequestBuilder. The three sets are
 * wrapped as unmodifiable views, so this object cannot change them, but later changes made through
 * the builder still show through. Keywords and both bundles are shared as they are.
 * lastUpdateMillis is the only non-final field and starts at 0.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class AdRequestConfig {

    public final String contentUrl;
    public final ArrayList keywords;
    public final Set testDeviceIds;
    public final Bundle networkExtras;
    public final String adString;
    public final String mediationTag;
    public final int flags;
    public final Set categoryExclusions;
    public final Bundle customTargeting;
    public final Set neighboringContentUrls;
    public final boolean manualImpressions;
    public final int version;
    /**
     * It is the only field not fixed at construction, so it can be set after the config is built.
     */
    public long lastUpdateMillis = 0L;

    public AdRequestConfig(AdRequestBuilder builder) {
        this.contentUrl = builder.contentUrl;
        this.keywords = builder.keywords;
        // This is a view over the builder's set, not a copy.
        this.testDeviceIds = Collections.unmodifiableSet(builder.testDeviceIds);
        this.networkExtras = builder.networkExtras;
        Collections.unmodifiableMap(builder.mediationExtras);
        this.adString = builder.adString;
        this.mediationTag = builder.mediationTag;
        this.flags = builder.flags;
        this.categoryExclusions = Collections.unmodifiableSet(builder.categoryExclusions);
        this.customTargeting = builder.customTargeting;
        this.neighboringContentUrls = Collections.unmodifiableSet(builder.neighboringContentUrls);
        this.manualImpressions = builder.manualImpressions;
        this.version = builder.version;
    }
}

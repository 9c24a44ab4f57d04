/*
 * Immutable media description bundling an id with local, clipping, live, metadata and request
 * settings. The two factories build an item with an empty id and default specs, attaching a
 * DashboardConfig only when a URI is present, so a null URI or string yields an item with no local
 * configuration. equals compares all six fields by value; hashCode mixes five of them and leaves
 * requestMetadata out, which still gives equal items equal hashes.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MediaItem {
    public final String mediaId;
    public final DashboardConfig localConfiguration;
    public final ClipConfig clippingConfiguration;
    public final MediaMetadataSpec mediaMetadata;
    public final LiveConfigSpec liveConfiguration;
    public final RequestMetadataSpec requestMetadata;

    static {
        // Runs once at class load; none of these values are stored in MediaItem, so the block only
        // runs these constructors, builds and key helpers.
        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
        ListCursor cursor = ListHolder.EMPTY_CURSOR;
        ImmutableList task = ImmutableList.of();
        List list = Collections.EMPTY_LIST;
        ImmutableList subtitles = ImmutableList.of();
        ClipConfigBuilder clipBuilder = new ClipConfigBuilder();
        RequestMetadataSpec requestMetadata = RequestMetadataSpec.DEFAULT;
        liveBuilder.build();
        clipBuilder.build();
        MediaMetadataSpec mediaMetadata = MediaMetadataSpec.EMPTY;
        StringUtils.toKeys(0, 1, 2, 3, 4);
        MathUtil.toKey(5);
    }

    public MediaItem(String str, LiveConfigSpec liveConfigSpec, DashboardConfig dashboardConfig, ClipConfig clipConfig, MediaMetadataSpec mediaMetadataSpec, RequestMetadataSpec requestMetadataSpec) {
        this.mediaId = str;
        this.localConfiguration = dashboardConfig;
        this.clippingConfiguration = clipConfig;
        this.mediaMetadata = mediaMetadataSpec;
        this.liveConfiguration = liveConfigSpec;
        this.requestMetadata = requestMetadataSpec;
    }

    public static MediaItem fromUri(Uri uri) {
        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
        ListCursor cursor = ListHolder.EMPTY_CURSOR;
        ImmutableList task = ImmutableList.of();
        List list = Collections.EMPTY_LIST;
        ImmutableList subtitles = ImmutableList.of();
        ClipConfigBuilder clipBuilder = new ClipConfigBuilder();
        RequestMetadataSpec requestMetadata = RequestMetadataSpec.DEFAULT;
        // A URI yields a DashboardConfig with null second and third arguments and empty lists; a
        // null URI leaves localConfiguration null, which equals and hashCode both tolerate.
        DashboardConfig localConfiguration = uri != null ? new DashboardConfig(uri, null, null, list, subtitles, -9223372036854775807L) : null;
        // The id is the empty string rather than null, so hashCode's call to mediaId.hashCode()
        // cannot fail for factory-made items.
        return new MediaItem("", new LiveConfigSpec(liveBuilder), localConfiguration, new ClipConfig(clipBuilder), MediaMetadataSpec.EMPTY, requestMetadata);
    }

    public static MediaItem fromUriString(String str) {
        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
        ListCursor cursor = ListHolder.EMPTY_CURSOR;
        ImmutableList task = ImmutableList.of();
        List list = Collections.EMPTY_LIST;
        ImmutableList subtitles = ImmutableList.of();
        ClipConfigBuilder clipBuilder = new ClipConfigBuilder();
        RequestMetadataSpec requestMetadata = RequestMetadataSpec.DEFAULT;
        Uri uri;
        // A null string gives a null URI and thus no local configuration; any other string,
        // including an empty one, goes through Uri.parse.
        if (str == null) {
            uri = null;
        } else {
            uri = Uri.parse(str);
        }
        DashboardConfig localConfiguration = uri != null ? new DashboardConfig(uri, null, null, list, subtitles, -9223372036854775807L) : null;
        return new MediaItem("", new LiveConfigSpec(liveBuilder), localConfiguration, new ClipConfig(clipBuilder), MediaMetadataSpec.EMPTY, requestMetadata);
    }

    /**
     * Identity returns true at once; otherwise every field must match, with Objects.equals for
     * mediaId, localConfiguration, mediaMetadata and requestMetadata so those may be null, while
     * liveConfiguration and clippingConfiguration are dereferenced directly and must be non-null.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MediaItem)) {
                return false;
            }
            MediaItem mediaItem = (MediaItem) obj;
            String str = this.mediaId;
            if (!Objects.equals(str, mediaItem.mediaId) || !this.liveConfiguration.equals(mediaItem.liveConfiguration) || !Objects.equals(this.localConfiguration, mediaItem.localConfiguration) || !this.clippingConfiguration.equals(mediaItem.clippingConfiguration) || !Objects.equals(this.mediaMetadata, mediaItem.mediaMetadata) || !Objects.equals(this.requestMetadata, mediaItem.requestMetadata)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Multiply-by-31 chain: mediaId's hash times 31, plus localConfiguration's hash (0 when
        // null), then clippingConfiguration, liveConfiguration and mediaMetadata are each added
        // and multiplied by 31; a null mediaId throws here.
        int hashCode = this.mediaId.hashCode() * 31;
        DashboardConfig localConfiguration = this.localConfiguration;
        int hashCode2 = (this.mediaMetadata.hashCode() + ((this.liveConfiguration.hashCode() + ((this.clippingConfiguration.hashCode() + ((hashCode + (localConfiguration != null ? localConfiguration.hashCode() : 0)) * 31)) * 31)) * 31)) * 31;
        // requestMetadata is only null-checked, throwing if it is null, and is not mixed into the
        // hash.
        this.requestMetadata.getClass();
        return hashCode2;
    }
}

/*
 * Immutable description of a media item: URI, normalized id, track list, subtitle list and
 * duration, with value-based equality over all five.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

public final class MediaItemSpec {
    public final long durationUs;

    public final String id;
    public final List tracks;
    public final Tasks2 subtitles;
    public final Uri uri;

    static {
        IntLists.of(0, 1, 2, 3, 4);
        MathUtil.toKey(5);
        MathUtil.toKey(6);
        MathUtil.toKey(7);
    }

    /**
     * uri, list and list2 must be non-null, since equals and hashCode dereference them and the
     * loop calls list2.size(); str may be null.
     */
    public MediaItemSpec(Uri uri, String str, GuestCommentHelper drmConfiguration, List list, Tasks2 list2, long j2) {
        this.uri = uri;
        this.id = StringNormalizer.normalize(str);
        this.tracks = list;
        this.subtitles = list2;
        ListBuilder builder = Tasks2.builder();
        for (int i2 = 0; i2 < list2.size(); i2++) {
            ((SubtitleConfig) list2.get(i2)).getClass();
            builder.add(new SubtitleConfig());
        }
        builder.build();
        this.durationUs = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemSpec)) {
            return false;
        }
        MediaItemSpec mediaItemSpec = (MediaItemSpec) obj;
        return this.uri.equals(mediaItemSpec.uri) && Objects.equals(this.id, mediaItemSpec.id) && this.tracks.equals(mediaItemSpec.tracks) && this.subtitles.equals(mediaItemSpec.subtitles) && this.durationUs == mediaItemSpec.durationUs;
    }

    public final int hashCode() {
        int hashCode = this.uri.hashCode() * 31;
        String str = this.id;
        // 29791 is 31 cubed and 961 is 31 squared, so the fields combine like a base-31
        // polynomial.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 29791;
        int hashCode3 = (this.tracks.hashCode() + hashCode2) * 961;
        // The last multiply widens to long before durationUs is added, and the int cast keeps only
        // the low 32 bits of the sum.
        return (int) ((this.subtitles.hashCode() + hashCode3) * 31 * 31L + this.durationUs);
    }
}

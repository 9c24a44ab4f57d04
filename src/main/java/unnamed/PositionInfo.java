/*
 * Immutable snapshot of a playback position: media id, period and window indices and info,
 * position and content position, and ad group and ad index. The constructor rejects negative
 * period or window indices. equals and hashCode use the same nine fields, so equal snapshots hash
 * alike. toString adds content position and ad details only when the position is inside an ad
 * group.
 */
package unnamed;

import java.util.Objects;

public final class PositionInfo {
    public final Object mediaId;
    public final int periodIndex;
    public final MediaEntry periodInfo;
    public final Object periodUid;
    public final int windowIndex;
    public final long positionMs;
    public final long contentPositionMs;
    public final int adGroupIndex;
    public final int adIndex;

    static {
        String info = SystemInfo.summary;

        Integer.toString(0, 36);


        Integer.toString(1, 36);

        Integer.toString(2, 36);

        Integer.toString(3, 36);

        Integer.toString(4, 36);

        Integer.toString(5, 36);

        Integer.toString(6, 36);

    }

    public PositionInfo(Object mediaId, int periodIndex, MediaEntry periodInfo, Object periodUid, int windowIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndex) {
        // Both indices must be zero or more. A negative value fails checkArgument before any field
        // is set.
        ViewHelper.checkArgument(periodIndex >= 0);
        ViewHelper.checkArgument(windowIndex >= 0);
        this.mediaId = mediaId;
        this.periodIndex = periodIndex;
        this.periodInfo = periodInfo;
        this.periodUid = periodUid;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndex = adIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can be equal, so a null or any other type gives
        // false.
        if (obj == null || PositionInfo.class != obj.getClass()) {
            return false;
        }
        PositionInfo positionInfo = (PositionInfo) obj;
        // Primitive fields are compared first and the object fields last with Objects.equals, so
        // null ids, info or uids still compare safely.
        return this.periodIndex == positionInfo.periodIndex && this.windowIndex == positionInfo.windowIndex && this.positionMs == positionInfo.positionMs && this.contentPositionMs == positionInfo.contentPositionMs && this.adGroupIndex == positionInfo.adGroupIndex && this.adIndex == positionInfo.adIndex && Objects.equals(this.periodInfo, positionInfo.periodInfo) && Objects.equals(this.mediaId, positionInfo.mediaId) && Objects.equals(this.periodUid, positionInfo.periodUid);
    }

    @Override
    public final int hashCode() {
        // Each primitive is boxed into the array, so the hash covers the same nine fields equals
        // compares.
        return Objects.hash(new Object[]{this.mediaId, Integer.valueOf(this.periodIndex), this.periodInfo, this.periodUid, Integer.valueOf(this.windowIndex), Long.valueOf(this.positionMs), Long.valueOf(this.contentPositionMs), Integer.valueOf(this.adGroupIndex), Integer.valueOf(this.adIndex)});
    }

    @Override
    public final String toString() {
        int adGroup = this.adGroupIndex;
        int ad = this.adIndex;
        StringBuilder builder = new StringBuilder();
        DialogUtils2.appendPair(this.periodIndex, this.windowIndex, "mediaItem=", ", period=", builder);
        String s = DialogUtils2.appendAndToString(builder, ", pos=", this.positionMs);
        // Ad details are only added for positions inside an ad group
        if (adGroup == -1) {
            return s;
        }
        // Inside an ad group the content position is added first, then the ad group and ad index.
        return DialogUtils2.appendPairAndToString(adGroup, ad, ", adGroup=", "", new StringBuilder().append(s).append(", contentPos=").append(this.contentPositionMs));
    }
}

/*
 * Immutable value holding an MP4 creation time, modification time and timescale, compared and
 * hashed by all three fields.
 */
package unnamed;

/**
 * MP4 timestamp metadata.
 */

public final class Mp4Timestamp implements Metadata
{

    /** MP4 timestamp of {@code creation_time}. */
    public final long creationTime;
    /** MP4 timestamp of {@code modification_time}. */
    public final long modificationTime;
    /** MP4 timestamp of {@code timescale}. */
    public final long timescale;

    /**
     * No range checks: any long values, including negative ones, are kept as given.
     */
    public Mp4Timestamp(long creationTime, long modificationTime, long timescale)
    {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof Mp4Timestamp)) return false;
        Mp4Timestamp other = (Mp4Timestamp) o;
        if (creationTime != other.creationTime) return false;
        if (modificationTime != other.modificationTime) return false;
        if (timescale != other.timescale) return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        // 527 is the seed 17 already multiplied by 31.
        int result = CommonUtils.hashStep(CommonUtils.hashStep(527, 31, creationTime), 31, modificationTime);
        // The Long.hashCode of timescale is added to the folded result of the first two fields,
        // without another hashStep. Equal instances therefore still get equal hashes.
        return Long.hashCode(timescale) + result;
    }

    @Override
    public final String toString()
    {
        return "Mp4Timestamp: creation time=" + creationTime + ", modification time="
                + modificationTime + ", timescale=" + timescale;
    }

}

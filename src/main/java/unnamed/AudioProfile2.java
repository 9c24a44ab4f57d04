/*
 * Holds immutable audio capability values made of a format, a maximum channel count and,
 * optionally, a set of channel masks. One constructor takes the count directly and leaves the
 * masks null. The other derives the count from the masks as the largest number of set bits in any
 * mask. DEFAULT_PROFILE is built once when the class loads: from masks on API 33 and above, from a
 * plain count below that. equals and hashCode use all three fields.
 */
package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile2
{
    public static final AudioProfile2 DEFAULT_PROFILE;
    public final FrozenSet channelMasks;
    public final int format;
    public final int maxChannelCount;
    
    static {
        // On API 33 and above the default profile holds one mask for each channel count from 1 to
        // 10; below that it stores the count 10 with no masks.
        if (Build.VERSION.SDK_INT >= 33) {
            final FrozenSetBuilder builder = new FrozenSetBuilder(4);
        for (int i = 1; i <= 10; ++i) {
            builder.add(MathUtil.channelMaskFor(i));
        }
            DEFAULT_PROFILE = new AudioProfile2(2, builder.build());
        }
        else {
            DEFAULT_PROFILE = new AudioProfile2(2, 10);
        }
    }
    
    /**
     * Leaves channelMasks null; equals and hashCode treat null as a valid state.
     */
    public AudioProfile2(final int format, final int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        this.channelMasks = null;
    }
    
    /**
     * Elements must be Integers, or the cast below throws ClassCastException.
     */
    public AudioProfile2(final int format, final Set set) {
        this.format = format;
        final FrozenSet channelMasks = FrozenSet.copyOf(set);
        this.channelMasks = channelMasks;
        final Iterator iterator = channelMasks.elementIterator();
        // Starts at 0, so an empty set gives maxChannelCount 0. For masks 0b11 and 0b111, the bit
        // counts are 2 and 3, so the maximum is 3.
        int max = 0;
        while (iterator.hasNext()) {
            max = Math.max(max, Integer.bitCount(((Integer)iterator.next()).intValue()));
        }
        this.maxChannelCount = max;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioProfile2)) {
            return false;
        }
        final AudioProfile2 audioProfile2 = (AudioProfile2)o;
        return this.format == audioProfile2.format && this.maxChannelCount == audioProfile2.maxChannelCount && Objects.equals(this.channelMasks, audioProfile2.channelMasks);
    }
    
    @Override
    public final int hashCode() {
        final int format = this.format;
        final int maxChannelCount = this.maxChannelCount;
        final FrozenSet channelMasks = this.channelMasks;
        // Combines the fields with multiplier 31, and null masks add 0. For format 2, count 10 and
        // no masks: (2*31+10)*31 = 2232.
        return (format * 31 + maxChannelCount) * 31 + ((channelMasks == null) ? 0 : channelMasks.hashCode());
    }
    
    @Override
    public final String toString() {
        final int format = this.format;
        final int maxChannelCount = this.maxChannelCount;
        final FrozenSet channelMasks = this.channelMasks;
        // This is only the starting capacity, and the builder grows if the text is longer;
        // String.valueOf turns null masks into "null".
        final StringBuilder sb = new StringBuilder(String.valueOf(channelMasks).length() + 71);
        sb.append("AudioProfile[format=");
        sb.append(format);
        sb.append(", maxChannelCount=");
        sb.append(maxChannelCount);
        sb.append(", channelMasks=");
        sb.append(channelMasks);
        sb.append("]");
        return sb.toString();
    }
}

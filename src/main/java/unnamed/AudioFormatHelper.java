/*
 * Collects the channel masks that a device's audio profiles report, skipping any profile whose
 * encapsulation type is 1 or whose format fails MathUtil.isSupportedEncoding. The masks are
 * de-duplicated and sorted in reverse order of the key that FunctionDispatcher(0) extracts, then
 * copied into the returned list.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import android.media.AudioDeviceInfo;
import android.media.AudioProfile;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public abstract class AudioFormatHelper {
    public static final ImmutableList DEFAULT_CHANNELS = Tasks2.single(12);

    public static Tasks2 getChannelMasks(AudioDeviceInfo audioDeviceInfo) {
        List<AudioProfile> audioProfiles = audioDeviceInfo.getAudioProfiles();
        // A TreeSet treats masks that compare equal under this key as duplicates, so only the
        // first such mask seen is kept.
        TreeSet<Integer> treeSet = new TreeSet<>(Comparator.comparing(new FunctionDispatcher(0)).reversed());

        for (AudioProfile audioProfile : audioProfiles) {
            if (audioProfile.getEncapsulationType() == 1 || !MathUtil.isSupportedEncoding(audioProfile.getFormat())) {
                continue;
            }
            for (int mask : audioProfile.getChannelMasks()) {
                treeSet.add(mask);
            }
        }
        return Tasks2.copyOf(treeSet);
    }
}

/*
 * Static helpers that switch off spatial audio on an AudioAttributes.Builder: one marks the
 * content as not spatialized, the other forbids spatialization.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesCompat {

    public static void disableContentSpatialized(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

    public static void disableSpatializationBehavior(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
    }

}

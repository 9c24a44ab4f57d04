package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Mutable settings made of four ints, each defaulting to -1, an int array, and an encoding.
 * Equality and hashing use the four ints and the array contents; the encoding is ignored. copy
 * gives an independent array but shares the encoding reference.
 */
public final class TextSettings {
    public int[] values = PositionRange.EMPTY_INTS;
    /**
     * Not part of equals or hashCode, and shared by reference in copy.
     */
    public XteaCipher encoding = PositionRange.EMPTY_MAP;
    public int firstValue = -1;
    public int secondValue = -1;
    public int thirdValue = -1;
    public int fourthValue = -1;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TextSettings.class == obj.getClass()) {
            TextSettings other = (TextSettings) obj;
            return this.firstValue == other.firstValue && this.secondValue == other.secondValue && this.thirdValue == other.thirdValue && this.fourthValue == other.fourthValue && Arrays.equals(this.values, other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The array's content hash plus 31 times the combined hash of the four ints.
        return Arrays.hashCode(this.values) + (Objects.hash(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue) * 31);
    }

    public final TextSettings copy() {
        TextSettings textSettings = new TextSettings();
        textSettings.encoding = this.encoding;
        textSettings.firstValue = this.firstValue;
        textSettings.secondValue = this.secondValue;
        textSettings.thirdValue = this.thirdValue;
        textSettings.fourthValue = this.fourthValue;
        int[] other = this.values;
        // An empty array maps to the shared EMPTY_INTS; a non-empty one is cloned, so changing the
        // copy's array leaves the original alone.
        textSettings.values = other.length == 0 ? PositionRange.EMPTY_INTS : (int[]) other.clone();
        return textSettings;
    }
}

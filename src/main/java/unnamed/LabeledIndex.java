/*
 * Immutable label and index pair. Its two static keys are 0 and 1 written in base 36, which gives
 * "0" and "1".
 */
package unnamed;

public final class LabeledIndex {
    public static final String firstKey;
    public static final String secondKey;
    public final String label;
    public final int index;

    static {
        final String namespace = ConstantsHolder.NAMESPACE;
        firstKey = Integer.toString(0, 36);
        secondKey = Integer.toString(1, 36);
    }

    public LabeledIndex(final String label, final int index) {
        this.label = label;
        this.index = index;
    }

}

/*
 * Supplies a DefaultHolder that starts from the shared empty DataBundle.
 */
package unnamed;

public abstract class DefaultHolderFactory {

    public static DefaultHolder createDefault() {
        return new DefaultHolder(DataBundle.EMPTY);
    }
}

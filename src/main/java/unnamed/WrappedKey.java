/*
 * Pairs a KeyDescriptor, which must not be null, with a KeyValue that is stored unchecked.
 */
package unnamed;

public final class WrappedKey {
    public final KeyValue value;
    public final KeyDescriptor descriptor;

    public WrappedKey(KeyDescriptor descriptor, KeyValue value) {
        java.util.Objects.requireNonNull(descriptor);
        this.descriptor = descriptor;
        this.value = value;
    }
}

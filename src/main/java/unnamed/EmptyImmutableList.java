/*
 * Zero-size entry list shared through EMPTY. Its size is 0 and lookups by key return null. Every
 * positional read throws IndexOutOfBoundsException because no index is valid.
 */
package unnamed;

public final class EmptyImmutableList extends RemoteConfig {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(9);

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final Type getEntry(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object get(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object findEntry(Type key) {
        return null;
    }

    public EmptyImmutableList(int kind) {
        super(kind);
    }
}

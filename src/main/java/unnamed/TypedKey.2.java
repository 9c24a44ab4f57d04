package unnamed;

/**
 * Adds nothing to KeyDescriptor apart from being a distinct type.
 */
public final class TypedKey extends KeyDescriptor {
    public TypedKey(int i, String str, Class cls) {
        super(i, str, cls);
    }
}

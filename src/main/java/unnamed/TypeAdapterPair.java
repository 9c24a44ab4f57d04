package unnamed;

// Pairs a type with the adapter registered for it.
public final class TypeAdapterPair {
    public final Class type;
    public final ClassAdapter adapter;

    public TypeAdapterPair(Class type, ClassAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }
}

/*
 * Returns the shared ModelSerializer.INSTANCE as its y72 serializer.
 */
package unnamed;

public final class CompanionSerializer {
    public final y72 serializer() {
        return ModelSerializer.INSTANCE;
    }
}

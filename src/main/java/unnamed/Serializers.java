/*
 * Exposes the shared TimeSerializer instance through serializer().
 */
package unnamed;

public final class Serializers {
    public final y72 serializer() {
        return TimeSerializer.INSTANCE;
    }
}

/*
 * Serializer that also exposes the serializers of its child elements.
 */
package unnamed;

public interface TreeNode extends kotlinx.serialization.KSerializer {
    kotlinx.serialization.KSerializer[] getChildren();
}

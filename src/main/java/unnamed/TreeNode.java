package unnamed;

public interface TreeNode extends ValueEncoder {
    ValueEncoder[] getChildren();
}

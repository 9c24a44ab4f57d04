/*
 * Checks once, when the class loads, whether the protobuf ExtensionRegistry class can be loaded,
 * and keeps that class or null.
 */
package unnamed;

public abstract class ExtensionRegistryProbe {
    public static final Class extensionRegistryClass;

    static
    {
        Class cls = null;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            // protobuf full runtime not present; stays null
        }
        extensionRegistryClass = cls;
    }
}

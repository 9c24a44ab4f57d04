/*
 * Base for objects identified by a fixed name, which toString returns unchanged.
 */
package unnamed;

public abstract class NamedObject extends AbstractNamed {
    public final String name;

    public NamedObject(String s) {
        name = s;
    }

    @Override
    public final String toString() {
        return name;
    }
}

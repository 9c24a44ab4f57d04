/*
 * Reads its Integer value straight from the SessionProvider that subclasses return.
 */
package unnamed;

public abstract class IntegerDelegate extends BaseModel {

    @Override
    public final Integer getValue() {
        return getDelegate().getValue();
    }

    public abstract SessionProvider getDelegate();
}

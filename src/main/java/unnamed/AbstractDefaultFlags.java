/*
 * Abstract BaseMessage subclass whose constructor passes 0 upward; DEFAULT_FLAGS is also 0.
 */
package unnamed;

public abstract class AbstractDefaultFlags extends BaseMessage implements Parcelable2 {
    public static final int DEFAULT_FLAGS;

    protected AbstractDefaultFlags() {
        super(0);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}

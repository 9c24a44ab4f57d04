/*
 * Abstract base whose constructor always passes 0 to BaseMessage's constructor.
 */
package unnamed;

public abstract class AbstractRequestBase extends BaseMessage implements MessageContract {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractRequestBase() {
        super(0);
    }
}

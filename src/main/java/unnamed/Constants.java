/*
 * Creates one shared BufferPool when the class is initialised.
 */
package unnamed;

public abstract class Constants
{
    public static final BufferPool DEFAULT_ID;
    
    static {
        DEFAULT_ID = BufferPool.create("45786131", false);
    }
}

/*
 * Supplies the Random held by a RandomThreadLocal created with argument 0.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomBase
{
    public final RandomThreadLocal threadLocal;
    
    public RandomProvider() {
        this.threadLocal = new RandomThreadLocal(0);
    }
    
    @Override
    public final Random getRandom() {
        final Object random = this.threadLocal.get();
        // Throws NullPointerException if get returned null, before the cast is reached.
        random.getClass();
        return (Random) random;
    }
}

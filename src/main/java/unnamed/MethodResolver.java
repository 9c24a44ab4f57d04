package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * Looks up one method of a loaded module by its encoded class and method names (TaskRunnable4
 * kind 21); latch opens when the lookup has ended, with method set or left null.
 */
public final class MethodResolver {
    public final DexLoader loader;
    public final String encodedClassName;
    public final String encodedMethodName;
    public final Class[] parameterTypes;
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile Method method;

    public MethodResolver(DexLoader loader, String encodedClassName, String encodedMethodName, Class[] parameterTypes) {
        this.loader = loader;
        this.encodedClassName = encodedClassName;
        this.encodedMethodName = encodedMethodName;
        this.parameterTypes = parameterTypes;
    }
}

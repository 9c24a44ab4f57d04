/*
 * Privileged action that returns the Unsafe instance. It makes each declared field of Unsafe
 * accessible, reads it statically and returns the first value that is an Unsafe, or null when no
 * field holds one.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookupAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }

    public static Unsafe getUnsafe() throws IllegalAccessException {
        Object unsafe = null;

        Field[] fields = Unsafe.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object value = field.get(null);
            Class unsafeClass = Unsafe.class;
            if (unsafeClass.isInstance(value)) {
                unsafe = unsafeClass.cast(value);
                break;
            }
        }

        return (Unsafe) unsafe;
    }
}

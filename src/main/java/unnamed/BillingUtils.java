package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Reading an HTTP answer, and calling a billing client method by name.
 */
public final class BillingUtils {
    public static String readAll(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            text.append(buffer, 0, read);
        }
        return text.toString();
    }

    /** Calls the public method named name that takes args.length arguments (flags are its modifiers). */
    public static Object invokeMethod(Object target, String name, int flags, Object[] args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length
                    && (method.getModifiers() & flags) == flags) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}

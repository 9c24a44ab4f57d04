package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The crash shield of optional helpers (loggers, reporters, tracking calls): an object or class
 * that threw once is recorded and skipped from then on, and its failure is logged instead of
 * crashing the app. The set is one; its several names are kept for the callers.
 */
public abstract class DisabledClasses {

    public static final Set<Object> disabled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    public static final Set<Object> disabledSet = disabled;
    public static final Set<Object> crashingObjects = disabled;
    public static final Set<Object> classes = disabled;
    public static final Set<Object> disabledObjects = disabled;
    public static final Set<Object> instances = disabled;

    /** Records the object (or class) as crashing and logs the failure. */
    public static void handleThrowable(Object owner, Throwable error) {
        if (owner == null) return;
        disabled.add(owner);
        Log.w("CrashShield", "disabled " + (owner instanceof Class ? ((Class<?>) owner).getName() : owner.getClass().getName()), error);
    }

    public static void reportFailure(Object owner, Throwable error) {
        handleThrowable(owner, error);
    }

    public static void disable(Object owner, Throwable error) {
        handleThrowable(owner, error);
    }

    public static void report(Object owner, Throwable error) {
        handleThrowable(owner, error);
    }

    public static void handle(Object owner, Throwable error) {
        handleThrowable(owner, error);
    }

    public static void handleError(Object owner, Throwable error) {
        handleThrowable(owner, error);
    }

    public static void record(Object owner, Throwable error) {
        handleThrowable(owner, error);
    }
}

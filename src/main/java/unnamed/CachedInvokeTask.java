/*
 * Fills a ReportBuilder's message from the result of a reflected method call, chosen by mode. Mode
 * 0 invokes the method once per process, caches the Long in a static volatile field guarded by a
 * shared lock, and writes it as the message value. Any other mode first writes placeholder name,
 * number and code, then overwrites them with the three elements of the returned array. Every write
 * holds the builder's monitor, and any throwable is rethrown as is through sneakyThrow.
 */
package unnamed;

import java.lang.reflect.Method;

public final class CachedInvokeTask extends ReflectiveTask {

    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees the fully published
     * Long.
     */
    public static volatile Long cachedValue;
    public static final Object cacheLock;
    /**
     * 0 selects the cached single-value path, and every other value selects the three-element
     * array path.
     */
    public final int mode;

    @Override
    public final void collect(Method method, ReportBuilder builder) {
        try {
            switch (mode) {
                case 0:
                    // The reflected value is resolved once and shared by all instances
                    if (cachedValue == null) {
                        synchronized (cacheLock) {
                            // Checked again under the lock so only the first thread to enter
                            // invokes the method, while later threads find the value already set.
                            if (cachedValue == null) {
                                Long value = (Long) method.invoke("", null);
                                // A null result throws before the cache is set, so the next call
                                // tries the invocation again.
                                if (value == null) {
                                    throw new NullPointerException();
                                }
                                cachedValue = value;
                            }
                        }
                    }
                    synchronized (builder) {
                        if (cachedValue != null) {
                            long longValue = cachedValue;
                            builder.ensureMutable();
                            ((ReportMessage) builder.message).setValue(longValue);
                        }
                    }
                    return;
                default: {
                    // Placeholders are written first so a failed invocation leaves them in place
                    synchronized (builder) {
                        builder.ensureMutable();
                        ((ReportMessage) builder.message).setName("E");
                        builder.ensureMutable();
                        ((ReportMessage) builder.message).setNumber(0L);
                        builder.ensureMutable();
                        ((ReportMessage) builder.message).setCode("D");
                    }
                    Object[] values = (Object[]) method.invoke("", null);
                    synchronized (builder) {
                        // The array must hold a String, a Long and a String at indices 0 to 2. A
                        // shorter array or other types throw, and any fields already set in this
                        // block stay written.
                        String name = (String) values[0];
                        builder.ensureMutable();
                        ((ReportMessage) builder.message).setName(name);
                        long number = (Long) values[1];
                        builder.ensureMutable();
                        ((ReportMessage) builder.message).setNumber(number);
                        String code = (String) values[2];
                        builder.ensureMutable();
                        ((ReportMessage) builder.message).setCode(code);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Exceptions from invoke, such as InvocationTargetException, pass through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable is thrown. At
        // the call site, T is inferred as RuntimeException, so no throws clause is needed there.
        throw (T) thrown;
    }

    public CachedInvokeTask(String str, String str2, ReportBuilder builder, TaskContext context, TraceSpan traceSpan, int i) {
        super(str, str2, builder, context, traceSpan);
        this.mode = i;
    }

    static {
        cacheLock = new Object();
    }
}

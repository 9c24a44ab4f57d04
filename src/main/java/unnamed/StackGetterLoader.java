/*
 * Holds one process-wide dp5 instance in STACK_GETTER, chosen once when the class initializes. The
 * choice is made from the candidate class-name array, and the loop bound 2 equals that array's
 * length.
 */
package unnamed;

public abstract class StackGetterLoader {
    public static final String[] STACK_GETTER_CLASS_NAMES =
            new String[] {
                    "com.google.common.flogger.util.StackWalkerStackGetter",
                    "com.google.common.flogger.util.JavaLangAccessStackGetter"
            };

    public static final dp5 STACK_GETTER;

    // Uses the first stack getter that can be loaded, else the built-in fallback.
    static {
        int i = 0;
        while (true) {
            if (i < 2) {
                String className = STACK_GETTER_CLASS_NAMES[i];
                dp5 sgl;
                try {
                    // Any Throwable, including a missing class, a failed cast to dp5 or a throwing
                    // constructor, moves on to the next name instead of failing class
                    // initialization.
                    sgl = Class.forName(className).asSubclass(dp5.class).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable t) {
                    sgl = null;
                }
                if (sgl == null) {
                    i++;
                    continue;
                }
                STACK_GETTER = sgl;
                break;
            } else {
                STACK_GETTER = new dp5();
                break;
            }
        }

    }

}

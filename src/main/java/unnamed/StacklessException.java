package unnamed;

/**
 * A throwable that does not create a stack trace.
 */
public abstract class StacklessException extends Exception {

  /** True when running under the Surefire test runner. */
  public static final boolean RUNNING_IN_TEST = System.getProperty("surefire.test.class.path") != null;

  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}

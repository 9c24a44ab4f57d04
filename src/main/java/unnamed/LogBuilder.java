/*
 * Chains withCause and withContext, each returning a LogBuilder, before log ends the chain with a
 * message and its arguments.
 */
package unnamed;

public interface LogBuilder {
    void log(String str, Object[] objArr);

    LogBuilder withCause(Throwable th);

    LogBuilder withContext();
}

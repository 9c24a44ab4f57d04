/*
 * Checked exception whose message-taking constructors reject an empty detail message through
 * Preconditions.checkNotEmpty after the superclass is built; the no-argument constructor leaves
 * the message null.
 */
package unnamed;

public class EmptyMessageException extends Exception {
    public EmptyMessageException() {
    }

    public EmptyMessageException(String str) {
        super(str);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str, "Detail message must not be empty");
    }

    public EmptyMessageException(String str, Throwable th) {
        super(str, th);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str, "Detail message must not be empty");
    }
}

/*
 * Callback given an integer code, a throwable and a byte array on failure.
 */
package unnamed;

public interface LogSink {
    void onFailure(int i, Throwable th, byte[] bArr);
}

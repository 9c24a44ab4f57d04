/*
 * Unit of work whose run may fail with a TaskException that callers must catch or declare.
 */
package unnamed;

public interface ThrowingRunnable {
    void run() throws TaskException;
}

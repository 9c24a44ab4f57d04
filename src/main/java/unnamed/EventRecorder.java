/*
 * Receives named events, each with a time and an int value, and numbered metrics, each with a long
 * value.
 */
package unnamed;

public interface EventRecorder {
    void recordEvent(String name, long time, int value);

    void recordMetric(int metric, long value);
}

/*
 * Holder pairing a Payload with a start and an end time, all set once in final fields.
 */
package unnamed;

public final class TimedValue {
  public final long startTime;
  public final long endTime;
  public final Payload value;

  public TimedValue(Payload value, long startTime, long endTime) {
    this.value = value;
    this.startTime = startTime;
    this.endTime = endTime;
  }
}

/*
 * Wraps one long duration that converts to and from a DurationProbe builder, with equality and
 * hashing based on that value.
 */
package unnamed;

public class DurationValue {
  public final long durationValue;

  static {
    new DurationValue(new DurationProbe());
    MathUtil.forIndex(0);
    MathUtil.forIndex(1);
    MathUtil.forIndex(2);
    MathUtil.forIndex(3);
    MathUtil.forIndex(4);
    MathUtil.forIndex(5);
    MathUtil.forIndex(6);
    MathUtil.forIndex(7);
  }

  public DurationValue(DurationProbe paramBuilder) {
    String unused = MathUtil.NAME;
    this.durationValue = paramBuilder.cachedDuration;
  }
    
  /**
   * Returns a new builder holding this value, so edits to the builder leave this instance
   * unchanged.
   */
  public final DurationProbe toBuilder() {
        DurationProbe durationProbe = new DurationProbe(0);
        durationProbe.cachedDuration = this.durationValue;
        return durationProbe;
    }
    
  @Override
  public final boolean equals(Object obj) {
    return this == obj || ((obj instanceof DurationValue) && this.durationValue == ((DurationValue) obj).durationValue);
    }
    
  @Override
  public final int hashCode() {
    // Folds the high 32 bits into the low ones, then multiplies by 923521. For example, a value of
    // 1 hashes to 923521.
    return (int) (this.durationValue ^ (this.durationValue >>> 32)) * 923521;
    }
  }

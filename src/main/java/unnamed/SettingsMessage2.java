/*
 * Settings message whose setters store fields on the instance. Builders come from the single
 * default instance, which the static block registers with the base class. The base class's
 * dispatch method v returns a new instance, a builder or a schema object, depending on the ordinal
 * of the requested method. Both string setters reject null, and the mode is stored shifted by two.
 */
package unnamed;

import java.util.Objects;

/**
 * Message with string, numeric, flag and mode fields, built through {@link SettingsMessage2Builder}.
 */
public final class SettingsMessage2 extends i69 {

  /**
   * Shared default instance; newBuilder and the builder case below are both based on it.
   */
  private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();

  private String label = "";
  private long startTime;
  private long endTime;
  private boolean enabled;
  private long durationMillis;
  private long sizeBytes;
  private String text = "";
  private int mode;

  static {
    i69.t(SettingsMessage2.class, DEFAULT_INSTANCE);
  }

  public static SettingsMessage2Builder newBuilder() {
    return (SettingsMessage2Builder) DEFAULT_INSTANCE.p();
  }

  public final void setLabel(String value) {
    // Null is rejected, so the label is never null; it starts as an empty string.
    Objects.requireNonNull(value);
    this.label = value;
  }

  public final void setStartTime(long value) {
    this.startTime = value;
  }

  public final void setEndTime(long value) {
    this.endTime = value;
  }

  public final void setEnabled(boolean value) {
    this.enabled = value;
  }

  public final void setDurationMillis(long value) {
    this.durationMillis = value;
  }

  public final void setSizeBytes(long value) {
    this.sizeBytes = value;
  }

  public final void setText(String value) {
    Objects.requireNonNull(value);
    this.text = value;
  }

  public final void setMode(int value) {
    // The stored mode is the given value minus 2; for example, setMode(5) stores 3.
    this.mode = value - 2;
  }

  @Override
  public final Object v(int method, i69 other) {
    // Ordinal 3 makes a fresh message, 4 a builder on the default instance and 2 the schema
    // object; other ordinals return null.
    switch (StringUtils.ordinalOf(method)) {
      case 3:
        return new SettingsMessage2();
      case 4:
        return new SettingsMessage2Builder(DEFAULT_INSTANCE);
      case 2:
        return new i79(
            DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", "", "", "", "", "", ""});
      default:
        return null;
    }
  }
}

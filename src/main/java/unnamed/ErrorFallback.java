/*
 * Transform for failures: logs the throwable to the reporter under a code chosen by kind, then
 * returns an empty fallback value.
 */
package unnamed;

public final class ErrorFallback implements Transform {
  public final EventLogger reporter;

  public final int kind;

  public ErrorFallback(EventLogger reporter, int kind) {
    this.kind = kind;
    this.reporter = reporter;
  }

  @Override
  public final Object apply(Object value) {
    int kind = this.kind;
    Throwable throwable = (Throwable)value;
    // Kinds 0 and 1 yield an empty byte array; any other kind yields an empty ResultList.
    switch (kind) {
      default:
        reporter.logError(20308, throwable);
        return ResultList.empty();
      case 1:
        reporter.logError(20309, throwable);
        return new byte[0];
      case 0:
        reporter.logError(20310, throwable);
        return new byte[0];
    }
  }
}

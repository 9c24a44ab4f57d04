/*
 * Resolution error for a missing root, with its message prefixed "<missing root>:" and its error
 * policy combined with the missing-root policy. One constructor derives its cause from a parent
 * failure. The other takes an explicit cause and starts strict. copy and chainRoot build a new
 * instance from the current one and carry the relaxed flag forward.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class MissingRootException extends ResolveException implements FailureSource {
  public final Exception cause;
  public final boolean relaxed;

  public MissingRootException(
      String str,
      FailureSource parent,
      ErrorPolicy errorPolicy,
      boolean relaxed,
      ErrorLocation errorLocation) {
    // The parent must be a ResolveNode as well as a FailureSource, or this cast fails.
    super("<missing root>:".concat(str), (ResolveNode) parent, ErrorPolicy.combine(errorPolicy, ErrorPolicies.missingRoot), errorLocation);
    this.cause = parent.getCause();
    this.relaxed = relaxed;
  }

  @Override
  public final MissingRootException copy(
      String str, ErrorPolicy errorPolicy, boolean append, ErrorLocation errorLocation) {
    boolean relaxed = this.relaxed;
    if (append && !relaxed) {
      AtomicReference current = RootTracker.current;
    }
    // The expression equals append || relaxed, so a relaxed error stays relaxed in every copy and
    // an appended copy always becomes relaxed.
    boolean bl = append && !relaxed || relaxed;
    return new MissingRootException(str, this, errorPolicy, bl, errorLocation);
  }

  @Override
  public final Resolvable chainRoot(String str, ErrorPolicy errorPolicy, ErrorLocation errorLocation) {
    AtomicReference current = RootTracker.current;
    // Chaining is a copy with append set, so its result is always relaxed.
    return copy(str, errorPolicy, true, errorLocation);
  }

  @Override
  public final Exception getCause() {
    return this.cause;
  }

  @Override
  public final ErrorPolicy getErrorType() {
    return ErrorPolicies.missing;
  }

  public MissingRootException(
      UUID uuid,
      String str,
      String str2,
      ErrorPolicy errorPolicy,
      Exception exc,
      ErrorLocation errorLocation) {
    // This form has no parent, so the cause is given directly and the error starts strict.
    super("<missing root>:".concat(str2), uuid, str, ErrorPolicy.combine(errorPolicy, ErrorPolicies.missingRoot), errorLocation);
    this.cause = exc;
    this.relaxed = false;
  }
}

/*
 * Flow operator that runs an upstream flow with its collector wrapped in a CollectorFlow bound to
 * the stored scope and context.
 */
package unnamed;

public final class ContextualFlow implements ResultCallback2 {

  public final ResultCallback2 upstream;
  public final CoroutineScopeHolder scope;
  public final CoroutineContextHolder context;

  public ContextualFlow(
      ResultCallback2 upstream,
      CoroutineScopeHolder scope,
      CoroutineContextHolder context) {
    this.upstream = upstream;
    this.scope = scope;
    this.context = context;
  }

  @Override
  public final Object onResult(
      FlowSink collector,
      Continuation2 continuation) {
    CollectorFlow wrappedCollector = new CollectorFlow(collector, this.scope, this.context);
    Object result = this.upstream.onResult(wrappedCollector, continuation);
    // The suspension marker passes through unchanged so the caller resumes later; any other
    // completed value is reported as UnitValue.
    if (result == SuspendMarker.COROUTINE_SUSPENDED) {
      return result;
    }
    return UnitValue.INSTANCE;
  }
}

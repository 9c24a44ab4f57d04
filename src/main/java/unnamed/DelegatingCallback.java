package unnamed;

/**
 * SharedEventListener that keeps a reference to a NewsActionHandler; as an ActionCallback it reads
 * delegate.target on every call, so it forwards to whichever target is set at that moment.
 */
public final class DelegatingCallback implements SharedEventListener, ActionCallback {

  public final NewsActionHandler handler;
  public final SharedState delegate;

  public DelegatingCallback(NewsActionHandler handler) {
    this.handler = handler;
    this.delegate = null;
  }

  public DelegatingCallback(SharedState shared) {
    this.handler = null;
    this.delegate = shared;
  }

  @Override
  public final void onAction() {
    this.delegate.target.onAction();
  }

}

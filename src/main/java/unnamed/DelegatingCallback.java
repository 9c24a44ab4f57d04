package unnamed;

/**
 * SharedEventListener that keeps a reference to a NewsActionHandler.
 */
public final class DelegatingCallback implements SharedEventListener {

  public final NewsActionHandler handler;

  public DelegatingCallback(NewsActionHandler handler) {
    this.handler = handler;
  }

}

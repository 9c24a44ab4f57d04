package unnamed;

/**
 * Receives the failure of a web view load (TaskRunnable4 kind 17 reports a timeout).
 */
public interface WebViewCallback {
    void onError(WebError error);
}

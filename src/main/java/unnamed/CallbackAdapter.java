/*
 * Adapts the events of a CallbackBase2 to an optional ResultCallback. Nine events are forwarded:
 * complete, paused, resumed, skipped, status changed, started, stopped, success and error. All
 * other overrides are empty, so those events stop here. Each forwarded call builds a new
 * ContextToken around the same stored context, so listeners never receive the RequestContext
 * itself.
 */
package unnamed;

/**
 * Forwards selected events to an optional {@link ResultCallback}, wrapping the request context each time.
 */
public final class CallbackAdapter extends CallbackBase2 {
    /**
     * May be null; every forwarding method reads it into a local and checks it first, so a null
     * callback silently drops all events.
     */
    public final ResultCallback callback;
    /**
     * Shared by every ContextToken this adapter creates; set once in the constructor.
     */
    public final RequestContext context;

    /**
     * Cancellation is deliberately not forwarded, unlike stopped and error.
     */
    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onComplete() {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onComplete(new ContextToken(this.context));
        }
    }

    @Override
    public final void onEvent(int code, String detail) {
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onHeader(String name, String value) {
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onPaused() {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onPaused(new ContextToken(this.context));
        }
    }

    @Override
    public final void onPayload(Payload payload, String label) {
    }

    @Override
    public final void onProgress(int progress) {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onResponseInfo(ResponseInfoParcel responseInfoParcel) {
    }

    @Override
    public final void onResponseInfoChanged(ResponseInfoParcel responseInfoParcel) {
    }

    @Override
    public final void onResumed() {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResumed(new ContextToken(this.context));
        }
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onSkipped() {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSkipped(new ContextToken(this.context));
        }
    }

    @Override
    public final void onStatusChanged(int status) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            // The status code is passed through unchanged, alongside the token.
            resultCallback.onStatusChanged(new ContextToken(this.context), status);
        }
    }

    @Override
    public final void onTransferStats(TransferStats transferStats) {
    }

    /**
     * Argument order is context first, callback second, the reverse of the field declarations.
     */
    public CallbackAdapter(RequestContext requestContext, ResultCallback resultCallback) {
        this.context = requestContext;
        this.callback = resultCallback;
    }

    @Override
    public final void onStarted() {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onStarted(new ContextToken(this.context));
        }
    }

    @Override
    public final void onStopped() {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onStopped(new ContextToken(this.context));
        }
    }

    @Override
    public final void onSuccess(ResultData resultData) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            // Converts the result into a TransferStats of bytes sent, then bytes received;
            // resultData is only dereferenced when a callback exists, so a null result with no
            // callback does not throw.
            resultCallback.onSuccess(new ContextToken(this.context), new TransferStats(resultData.getBytesSent(), resultData.getBytesReceived()));
        }
    }

    @Override
    public final void onError() {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onError(new ContextToken(this.context));
        }
    }
}

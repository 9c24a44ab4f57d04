package unnamed;

/**
 * The library tasks that R8 merged into DispatchRunnable4: a pipeline's retried fetch (12), a
 * warm-up connection's session event (8) and a configuration callback (0). Only their libraries
 * post them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class DispatchRunnable4Lib implements Runnable {
    public final int taskType;
    public final int argument;
    public final Object target;

    public DispatchRunnable4Lib(final Object target, final int argument, final int taskType) {
        this.target = target;
        this.argument = argument;
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 12: {
                ((RequestPipeline)this.target).fetchWithRetry(this.argument + 1);
                return;
            }
            case 8: {
                final WarmupConnection warmupConnection = (WarmupConnection)this.target;
                final SessionManager sessionManager = warmupConnection.sessionManager;
                if (sessionManager != null) {
                    final SessionEvent event = sessionManager.newEvent();
                    event.put("action", "");
                    event.put("", String.valueOf(this.argument));
                    event.submit();
                }
                return;
            }
            case 0: {
                final ConfigHolder configHolder = (ConfigHolder)this.target;
                final int argument3 = this.argument;
                final CompatHelper helper = (CompatHelper)configHolder.callback;
                if (helper != null) {
                    helper.dispatch(argument3);
                }
                return;
            }
            default:
                return;
        }
    }
}

package unnamed;

/**
 * A service call whose listener receives the result; TaskRunnable4 kind 7 delivers a "cancelled"
 * (4) result to it.
 */
public final class ServiceController {
    public final ResultListener listener;

    public ServiceController(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void deliver(ErrorResult result);
    }
}

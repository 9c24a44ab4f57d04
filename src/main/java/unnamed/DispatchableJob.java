/*
 * Contract for a prioritized job dispatched with a request and result callback.
 */
package unnamed;

public interface DispatchableJob {
    void dispatch(JobRequest request, ResultCallback10 callback);

    void cancel();

    void prepare();

    int getPriority();

    Class getTargetType();
}

/*
 * Forwards a callback result into a TaskCompletionSource through DelayedRunner.completeTask,
 * passing null as the second argument, and relays the finished signal to the TaskFinisher.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends ResultCallbackBase {

  public final TaskCompletionSource taskSource;

  public final TaskFinisher finisher;

  public TaskResultCallback(TaskCompletionSource taskCompletionSource, TaskFinisher taskFinisher) {
    this.taskSource = taskCompletionSource;
    this.finisher = taskFinisher;
  }

  @Override
  public final void onResult(CallbackResult result) {
    DelayedRunner.completeTask(result.value, null, this.taskSource);
  }

  @Override
  public final void onFinished() {
    this.finisher.finish();
  }
}

/*
 * Completes a TaskCompletionSource when a result arrives. Type 0 completes it with null whatever
 * the result code. Any other type maps code 1 to -1 and code 2 to 0, and maps every other code to
 * 1. trySetResult leaves an already completed task unchanged, so only the first result counts. The
 * result Bundle is never read.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultReceiver extends ResultReceiver {
    public final TaskCompletionSource source;
    public final int type;

    public TaskResultReceiver(Handler handler, TaskCompletionSource taskCompletionSource, int i) {
        super(handler);
        this.type = i;
        this.source = taskCompletionSource;
    }

    public final void onReceiveResult(int i, Bundle bundle) {
        int mode = this.type;
        Object obj = this.source;
        switch (mode) {
            case 0:
                ((TaskCompletionSource) obj).trySetResult(null);
                return;
            default:
                switch (i) {
                    case 1:
                        ((TaskCompletionSource) obj).trySetResult(-1);
                        return;
                    case 2:
                        ((TaskCompletionSource) obj).trySetResult(0);
                        return;
                    default:
                        ((TaskCompletionSource) obj).trySetResult(1);
                        return;
                }
        }
    }
}

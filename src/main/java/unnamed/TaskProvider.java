/*
 * Contract for objects that can hand out a Play services Task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {
    Task getTask();
}

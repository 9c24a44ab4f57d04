package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * WorkManager's job id generator state: the work database whose preference table holds the next
 * job scheduler id (read and advanced by DataLoadTask's default kind).
 */
public final class af3 {
    public final WorkDatabase a;

    public af3(WorkDatabase database) {
        this.a = database;
    }
}

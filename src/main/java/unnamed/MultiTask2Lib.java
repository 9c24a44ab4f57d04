package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.WallSuggestSheet;
import com.example.hmo.bns.rooms.model.GroupMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The library jobs that R8 merged into MultiTask2: the concurrent-futures executor completion
 * (runAsync) and the transport runtime event store clean-up (getValue). Only the libraries call them;
 * the real libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 *
 * The meaning of owner and payload depends on which callback is invoked, and each method casts
 * them to the types it expects. type selects the branch in run and getValue.
 */
public final class MultiTask2Lib implements ValueSupplier3, FutureResolver {

    public final int type;

    public final Object owner;
    public final Object payload;

    public MultiTask2Lib(int type, Object owner, Object required) {
        this.type = type;
        this.owner = owner;
        this.payload = required;
    }

    @Override
    public Object runAsync(FutureCompleter completer) {
        Executor exec = (Executor) this.owner;
        InitialValueSupplier what = (InitialValueSupplier) this.payload;
        // The same done flag is shared by the future listener and the executor task.
        AtomicBoolean done = new AtomicBoolean(false);
        ResolvableTask spec = completer.future;

        FlagRunnable listener = new FlagRunnable(done, 1);
        // With no future, no listener is registered, but the task is still executed.
        if (spec != null) {
            spec.addListener(listener, SameThreadExecutor.INSTANCE);
        }

        exec.execute(new CompletionRunnable(done, completer, what, 1));
        return CompletionMarker.INSTANCE;
    }

    @Override
    public Object getValue() {

        int queueType = this.type;
        Object payload = this.payload;
        UploadTask gen = (UploadTask) this.owner;
        switch (queueType) {
            case 8:
                ArrayList<Long> nonStoredIds = (ArrayList<Long>) payload;
                EventStore eventsDb = (EventStore) gen.eventStore;
                eventsDb.getClass();
                // An empty id list skips the DELETE, so no empty IN clause is built.
                if (nonStoredIds.iterator().hasNext()) {
                    String idList = EventStore.toIdList(nonStoredIds);
                    String removeQuery = "DELETE FROM events WHERE _id in ".concat(idList);
                    eventsDb.getDatabase().compileStatement(removeQuery).execute();
                }
                return null;
            default:
                HashMap<String, Integer> idsWithTS = (HashMap<String, Integer>) payload;
                for (Map.Entry<String, Integer> entry : idsWithTS.entrySet()) {
                    EventStore dbHelper = (EventStore) gen.metricsStore;
                    // The Integer is widened to long. A null value throws NullPointerException
                    // while unboxing.
                    long timestamp = entry.getValue().intValue();
                    String eventId = entry.getKey();
                    dbHelper.recordDroppedEvents(timestamp, DropReason.INVALID_PAYLOD, eventId);
                }
                return null;
        }
    }

}

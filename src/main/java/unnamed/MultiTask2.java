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
 * The meaning of owner and payload depends on which callback is invoked, and each method casts
 * them to the types it expects. type selects the branch in run and getValue.
 */
public final class MultiTask2 implements MessageCallback, MessageAction, ValueSupplier3, BitmapCallback2, FutureResolver {

    public final int type;

    public final Object owner;
    public final Object payload;

    public MultiTask2(int type, Object owner, Object required) {
        this.type = type;
        this.owner = owner;
        this.payload = required;
    }

    @Override
    public void run() {
        int type = this.type;
        Object instance = this.payload;
        Object task = this.owner;
        // Types 0 to 5 choose the holder class. Any other type uses MessageViewHolder6. The
        // payload must be a GroupMessage.
        switch (type) {
            case 0:
                ((MessageViewHolder1) task).adapter.listener.onMessageAction((GroupMessage) instance);
                return;
            case 1:
                ((ItemViewHolder4) task).adapter.listener.onMessageAction((GroupMessage) instance);
                return;
            case 2:
                ((MessageViewHolder2) task).adapter.listener.onMessageAction((GroupMessage) instance);
                return;
            case 3:
                ((MessageViewHolder3) task).adapter.listener.onMessageAction((GroupMessage) instance);
                return;
            case 4:
                ((MessageViewHolder4) task).adapter.listener.onMessageAction((GroupMessage) instance);
                return;
            case 5:
                ((MessageViewHolder5) task).adapter.listener.onMessageAction((GroupMessage) instance);
                return;
            default:
                ((MessageViewHolder6) task).adapter.listener.onMessageAction((GroupMessage) instance);
                return;
        }
    }

    public void showFamilyBanner(String familyWarning) {
        Activity activity = (Activity) this.owner;
        News news = (News) this.payload;
        // A null warning or a finishing activity shows nothing and logs nothing.
        if (familyWarning == null || activity.isFinishing()) {
            return;
        }
        try {
            View v = activity.findViewById(2131364674);
            if (v == null || !(v.getParent() instanceof ViewGroup)) return;

            ViewGroup parent = (ViewGroup) v.getParent();
            View banner = parent.findViewById(2131364934);

            // The banner is inflated only once and placed directly after the anchor view, so
            // repeated calls reuse it.
            if (banner == null) {
                banner = LayoutInflater.from(activity).inflate(2131559213, parent, false);
                int index = parent.indexOfChild(v);
                parent.addView(banner, index + 1);
            }

            // The click listener is replaced and the event is logged on every call, even when the
            // banner already existed.
            banner.setOnClickListener(new ClickHandler2(activity, news, familyWarning, 15));

            AnalyticsHelper.logEvent(activity, "warn_family_shown", "where", "article");

        } catch (Exception e) {
            // இது பேனரைக் காட்டுவதில் ஏதேனும் பிரச்சனை இருந்தால், ஆப் கிராஷ் ஆகாமல் தடுக்கும்.
        }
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

    @Override
    public void onComplete(Object response) {
        PostsActivity activity = (PostsActivity) this.owner;
        SharedPreferences prefs = (SharedPreferences) this.payload;

        JSONArray suggestionResponse = (JSONArray) response;
        int defaultFlag = WallSuggestSheet.DEFAULT_STATE;
        int maxSugForTest = 10;

        ArrayList<User> userList = new ArrayList<>();
        
        // A null response yields no users. At most 10 users are collected, and entries with a
        // missing or blank username are skipped.
        for (int i = 0; suggestionResponse != null && i < suggestionResponse.length() && userList.size() < maxSugForTest; i++) {
            JSONObject object = suggestionResponse.optJSONObject(i);
            
            if (object == null || object.optString("username").trim().isEmpty()) continue;
            
            User user = new User();
            user.setId(object.optString("uid"));
            user.setName(object.optString("username").trim());
            user.setPhoto(object.optString("userphoto"));
            user.setPublickey(object.optString("u_public_key"));
            user.setTotalfollowers(object.optInt("totalfollowers"));
            user.setEmail(object.optString("uemail"));
            userList.add(user);
        }

        // 3 நபர்கள் இருந்தா போதும் ஷீட் வரணும்.
        if (userList.size() >= 3 && !activity.isFinishing() && !prefs.getBoolean("bn_wall_suggest_shown", false)) {
            
            // The sheet needs at least 3 users, a live activity, the preference still unset, and
            // markOwnerVisit returning true.
            boolean canShow = PermissionPrompts.markOwnerVisit(activity, 4);
            
            if (canShow) {
                // ஷீட்டை காண்பிக்கும் போதே, மறுமுறை வராமல் இருக்க பிளாக் செய்து கொள்கிறோம்
                prefs.edit().putBoolean("bn_wall_suggest_shown", true).apply();
                
                WallSuggestSheet sheet = new WallSuggestSheet();
                sheet.users.addAll(userList);
                
                try { 
                    // The preference is already written, so a failed show is never retried.
                    sheet.show(activity.getFragmentManager(), "wall_suggest"); 
                } catch (Exception e) { 
                    // ஏதேனும் பிழை வந்தால் கிராஷ் ஆகாமல் பாதுகாக்க
                }
            }
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.Closeable;
import java.util.List;

import org.json.JSONObject;

/**
 * Small shared helpers: the advertising id, closing a resource after a failure, follow toggles,
 * opening a profile, and the header, "see more" and topic chips rows of the search results.
 */
public abstract class AdIdProvider {

    /** The device's advertising id, "" when it can't be read (or the user limited ad tracking). */
    public static String getAdId(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null && !info.isLimitAdTrackingEnabled() && info.getId() != null) return info.getId();
        } catch (Exception ignored) {
        }
        return "";
    }

    /** Closes the resource; a failure while closing is added to the failure that ended its use. */
    public static void closeResource(Closeable resource, Throwable cause) {
        if (resource == null) return;
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception ignored) {
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    public static void closeSuppressed(Closeable resource, Throwable cause) {
        closeResource(resource, cause);
    }

    /** A follow toggle: its label, its state in the tag, and its look. */
    public static void applyFollowState(TextView toggle, String label, boolean following) {
        toggle.setTag(following);
        toggle.setText(label);
        toggle.setSelected(following);
        toggle.setAlpha(following ? 1.0f : 0.75f);
    }

    public static void updateView(TextView toggle, String label, boolean following) {
        applyFollowState(toggle, label, following);
    }

    public static void openProfile(Context context, User user) {
        if (user == null) return;
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("user", user);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Search rows: 45 a section header, 46 "see more" (runs its action), 47 the topic chips. */
    public static void bind(RecyclerView.ViewHolder holder, SearchItem item) {
        View row = holder.itemView;
        switch (item.getType()) {
            case 45: {
                TextView title = firstText(row);
                if (title != null) title.setText(item.getTitle());
                return;
            }
            case 46:
                row.setOnClickListener(v -> {
                    if (item.tag instanceof Runnable) ((Runnable) item.tag).run();
                });
                return;
            default: {
                if (!(row instanceof ViewGroup) || !(item.tag instanceof List)) return;
                ViewGroup chips = (ViewGroup) row;
                chips.removeAllViews();
                Context context = row.getContext();
                for (Object entry : (List) item.tag) {
                    Topic topic;
                    if (entry instanceof Topic) {
                        topic = (Topic) entry;
                    } else if (entry instanceof JSONObject) {
                        // A topic as SearchTask keeps it: its "name", and its id when its kind is
                        // "t" (a topic of another kind opens by its name).
                        JSONObject json = (JSONObject) entry;
                        topic = new Topic();
                        if ("t".equals(json.optString("kind"))) topic.setId(json.optInt("id"));
                        topic.setTitle(json.optString("name"));
                    } else {
                        continue;
                    }
                    TextView chip = new TextView(context);
                    chip.setText(topic.getTitle());
                    int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
                    chip.setPadding(pad * 2, pad, pad * 2, pad);
                    chip.setOnClickListener(v -> context.startActivity(new Intent(context, NewsTopicActivity.class).putExtra("topic", topic)));
                    chips.addView(chip);
                }
            }
        }
    }
}

/*
 * Packs several callbacks into one object holding an int type, an owner and a payload, whose real
 * classes depend on the entry point used. run treats the owner as a message view holder chosen by
 * type and reports the payload GroupMessage to that holder's adapter listener. showFamilyBanner
 * treats them as an Activity and a News and inserts a clickable warning banner after an anchor
 * view. onComplete treats them as a PostsActivity and SharedPreferences and may show a one-time
 * sheet of suggested users.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.WallSuggestSheet;
import com.example.hmo.bns.rooms.model.GroupMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiTask2 implements Runnable, BitmapCallback2 {

    /**
     * Read only by run, where it picks the holder class; the other entry points ignore it.
     */
    public final int type;

    /**
     * Its runtime class must match the entry point that is called, or the cast there throws
     * ClassCastException.
     */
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
        // Types 0 to 5 choose the holder class. Any other type uses MemberTextWithAvatarHolder. The
        // payload must be a GroupMessage.
        switch (type) {
            case 0:
                ((UserMediaQuoteHolder) task).adapter.adapterListener.onMessageSelected((GroupMessage) instance);
                return;
            case 1:
                ((ItemViewHolder4) task).adapter.adapterListener.onMessageSelected((GroupMessage) instance);
                return;
            case 2:
                ((MemberMediaWithAvatarHolder) task).adapter.adapterListener.onMessageSelected((GroupMessage) instance);
                return;
            case 3:
                ((MemberTextHolder) task).adapter.adapterListener.onMessageSelected((GroupMessage) instance);
                return;
            case 4:
                ((MemberTextQuoteHolder) task).adapter.adapterListener.onMessageSelected((GroupMessage) instance);
                return;
            case 5:
                ((MemberTextQuoteAvatarHolder) task).adapter.adapterListener.onMessageSelected((GroupMessage) instance);
                return;
            default:
                ((MemberTextWithAvatarHolder) task).adapter.adapterListener.onMessageSelected((GroupMessage) instance);
                return;
        }
    }

    public void showFamilyBanner(String familyWarning) {
        Activity activity = (Activity) this.owner;
        News news = (News) this.payload;
        // Returns early when there is no warning text or the activity is finishing, so nothing is
        // inflated for a closing screen.
        if (familyWarning == null || activity.isFinishing()) {
            return;
        }
        try {
            View v = activity.findViewById(R.id.read_news_family_anchor);
            // The banner goes into the anchor's parent, so a missing anchor or one without a
            // ViewGroup parent leaves nothing to do.
            if (v == null || !(v.getParent() instanceof ViewGroup)) return;

            ViewGroup parent = (ViewGroup) v.getParent();
            View banner = parent.findViewById(R.id.read_news_family_banner);

            // An existing banner is reused, so repeated calls only replace its click listener
            // instead of stacking copies. A new banner is placed right after the anchor, at the
            // anchor's index plus one.
            if (banner == null) {
                banner = LayoutInflater.from(activity).inflate(R.layout.read_news_family_warning, parent, false);
                int index = parent.indexOfChild(v);
                parent.addView(banner, index + 1);
            }

            banner.setOnClickListener(new FollowClickListener(activity, news, familyWarning, 15));

            // Logged on every call that gets this far, including when an existing banner was
            // reused.
            AnalyticsHelper.logEvent(activity, "warn_family_shown", "where", "article");

        } catch (Exception e) {
            // இது பேனரைக் காட்டுவதில் ஏதேனும் பிரச்சனை இருந்தால், ஆப் கிராஷ் ஆகாமல் தடுக்கும்.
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
        
        // Stops at the end of the array or after 10 accepted users, and a null response gives an
        // empty list.
        for (int i = 0; suggestionResponse != null && i < suggestionResponse.length() && userList.size() < maxSugForTest; i++) {
            JSONObject object = suggestionResponse.optJSONObject(i);
            
            // Entries that are not objects or have a blank username are skipped and don't count
            // toward the limit. For example, 12 entries with 2 blank names give 10 users.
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
            
            boolean canShow = NotificationPrompts.markOwnerVisit(activity, 4);
            
            if (canShow) {
                // ஷீட்டை காண்பிக்கும் போதே, மறுமுறை வராமல் இருக்க பிளாக் செய்து கொள்கிறோம்
                prefs.edit().putBoolean("bn_wall_suggest_shown", true).apply();
                
                WallSuggestSheet sheet = new WallSuggestSheet();
                sheet.users.addAll(userList);
                
                // The preference has already been written, so if show throws, the sheet still
                // counts as shown and is not tried again.
                try { 
                    sheet.show(activity.getFragmentManager(), "wall_suggest"); 
                } catch (Exception e) { 
                    // ஏதேனும் பிழை வந்தால் கிராஷ் ஆகாமல் பாதுகாக்க
                }
            }
        }
    }
}

/*
 * Fetches one emoji group with the loadEmojisByGroupe call off the main thread, then on the main
 * thread puts an ImageItemAdapter on the given list. The popup is handed to the adapter under the
 * type that mode names.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.Emojy;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_share_content_addComment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the emojis of one group off the main thread and shows them in the popup's emoji list.
 * mode 0: the popup is a pop_addComment, 1: a pop_share_content_addComment.
 */
public final class EmojiGroupLoader extends BackgroundTask4 {
    public final DialogFragment popup;
    public final RecyclerView emojiView;
    public final int groupId;
    public final int mode;

    public EmojiGroupLoader(DialogFragment popup, RecyclerView emojiView, int groupId, int mode) {
        this.popup = popup;
        this.emojiView = emojiView;
        this.groupId = groupId;
        this.mode = mode;
    }

    @Override
    public Object doInBackground(Object[] params) {
        ArrayList<Emojy> emojis = new ArrayList<>();
        try {
            JSONObject body = ServerApi.baseRequest(this.popup.getActivity());
            body.put("groupe", this.groupId);
            JSONArray items = ServerApi.array(ServerApi.call("loadEmojisByGroupe", body, true, 15));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Entries that are not JSON objects are skipped instead of failing the whole
                // group.
                if (item == null) continue;
                Emojy emojy = new Emojy();
                emojy.setId(item.optInt("id"));
                // The opt getters give 0 for a missing number and "" for a missing URL, so a
                // partial entry still becomes an emoji.
                emojy.setUrlemoji(item.optString("urlemoji", ""));
                emojy.setType(item.optInt("type"));
                emojy.setGroupe(item.optInt("groupe"));
                emojis.add(emojy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emojis;
    }

    @Override
    public void onPostExecute(Object result) {
        Activity activity = this.popup.getActivity();
        // The popup may have been closed while loading; with no attached or a finishing activity
        // there is no screen left to update.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // Only the popup matching mode is passed and the other is null; a mode other than 0 or
            // 1 passes both as null.
            pop_addComment commentPopup = this.mode == 0 ? (pop_addComment) this.popup : null;
            pop_share_content_addComment sharePopup = this.mode == 1 ? (pop_share_content_addComment) this.popup : null;
            this.emojiView.setAdapter(new ImageItemAdapter(activity, (ArrayList) result, commentPopup, sharePopup, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

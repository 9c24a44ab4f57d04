/*
 * Fetches emojis off the UI thread for the chat member screen and applies the result to its views.
 * Mode 0, set by the typed constructor, lists emojis of that type and takes no arguments. Mode 1
 * searches GIF emojis by a keyword passed as the first argument. onPreExecute, doInBackground and
 * onPostExecute all branch on the same mode field.
 */
package unnamed;

import android.widget.TextView;

import com.example.hmo.bns.rooms.model.EmojiType;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

import java.util.List;

public final class EmojiLoadTask extends BackgroundTask4 {
	public final int mode;
	public final RoomChatMemberActivity activity;
	public final EmojiType emojiType;

	public EmojiLoadTask(RoomChatMemberActivity activity, EmojiType type) {
		this.mode = 0;
		this.activity = activity;
		this.emojiType = type;
	}

	public EmojiLoadTask(RoomChatMemberActivity activity) {
		this.mode = 1;
		this.activity = activity;
		this.emojiType = EmojiType.GIF;
	}

	@Override
	public void onPreExecute() {
		int y = this.mode;
		// Only mode 0 hides the bars before loading.
		if (y != 0) {
			return;
		}
		RoomChatMemberActivity activity = this.activity;
		ViewUtils.hide(activity.loadingBar, activity.pagingBar, activity.refreshBar);
	}

	@Override
	public Object doInBackground(Object[] x) {
		int y = this.mode;
		EmojiType emojiType = this.emojiType;
		if (y == 0) {
			x = (java.lang.Void[]) x;
			return RoomApi.getRoomChatEmojisByType(emojiType.getCode());
		}
		x = (java.lang.String[]) x;
		// Mode 1 needs at least one String argument, and element 0 is the keyword; an empty array
		// fails here.
		return RoomApi.searchEmojisTypeByKeyword(emojiType.getCode(), ((String[]) x)[0]);
	}

	@Override
	public void onPostExecute(Object x) {
		int y = this.mode;
		if (y != 0) {
			List emojis = (List) x;
			boolean x1 = emojis.isEmpty();
			RoomChatMemberActivity activity = this.activity;
			TextView titleView = activity.titleView;
			if (x1) {
				ViewUtils.hide(titleView);
				ViewUtils.show(activity.topList);
				return;
			}
			ViewUtils.show(titleView);
			ViewUtils.hide(activity.topList);
			activity.optionsAdapter.setItems(emojis);
			return;
		}
		List emojis = (List) x;
		RoomChatMemberActivity activity = this.activity;
		// Mode 0 shows the bars hidden in onPreExecute again. It does so before checking the
		// result, so an empty list still restores them and leaves the adapter's previous items in
		// place.
		ViewUtils.show(activity.loadingBar, activity.pagingBar, activity.refreshBar);
		boolean x1 = emojis.isEmpty();
		if (x1) {
			return;
		}
		activity.optionsAdapter.setItems(emojis);
	}
}

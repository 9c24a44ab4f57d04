package unnamed;

import android.widget.TextView;

import com.example.hmo.bns.rooms.model.EmojiType;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;

import java.util.List;

/**
 * The admin chat's twin of EmojiLoadTask (same work on the admin screen's views).
 * Mode 0 loads the emojis of the given type and takes no arguments. Mode 1 searches GIF types by a
 * keyword passed as the first String argument.
 */
public final class AdminEmojiLoadTask extends BackgroundTask4 {
	public final int mode;
	public final RoomChatActivity activity;
	public final EmojiType emojiType;

	public AdminEmojiLoadTask(RoomChatActivity activity, EmojiType type) {
		this.mode = 0;
		this.activity = activity;
		this.emojiType = type;
	}

	public AdminEmojiLoadTask(RoomChatActivity activity) {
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
		RoomChatActivity activity = this.activity;
		ViewUtils.hide(activity.topProgress, activity.midProgress, activity.bottomProgress);
	}

	@Override
	public Object doInBackground(Object[] x) {
		int y = this.mode;
		EmojiType emojiType = this.emojiType;
		if (y == 0) {
			x = (java.lang.Void[]) x;
			return RoomApi.getRoomChatEmojisByType(emojiType.getCode());
		}
		// Mode 1 needs at least one String argument. Element 0 is the search keyword.
		x = (java.lang.String[]) x;
		return RoomApi.searchEmojisTypeByKeyword(emojiType.getCode(), ((String[]) x)[0]);
	}

	@Override
	public void onPostExecute(Object x) {
		int y = this.mode;
		if (y != 0) {
			List emojis = (List) x;
			boolean x1 = emojis.isEmpty();
			RoomChatActivity activity = this.activity;
			TextView titleView = activity.counterText;
			// An empty search result shows topList and hides the title. Otherwise the reverse
			// happens and the results fill the adapter.
			if (x1) {
				ViewUtils.hide(titleView);
				ViewUtils.show(activity.memberRecycler);
				return;
			}
			ViewUtils.show(titleView);
			ViewUtils.hide(activity.memberRecycler);
			activity.menuAdapter.setItems(emojis);
			return;
		}
		List emojis = (List) x;
		RoomChatActivity activity = this.activity;
		// The bars come back before the empty check, so they reappear even when nothing loaded. An
		// empty result leaves the adapter as it was.
		ViewUtils.show(activity.topProgress, activity.midProgress, activity.bottomProgress);
		boolean x1 = emojis.isEmpty();
		if (x1) {
			return;
		}
		activity.menuAdapter.setItems(emojis);
	}
}

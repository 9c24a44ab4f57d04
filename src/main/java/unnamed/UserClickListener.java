/*
 * Handles every tap of these rows in one onClick, which branches first on the group fixed at
 * construction and then on the kind. The group also decides the runtime type of owner and item: a
 * holder or adapter, and a User or GroupMessage. Each branch casts them accordingly. A listener
 * built with a mismatched group or item fails with a ClassCastException on the tap, not when it is
 * created.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.GroupMessage;

import java.util.ArrayList;

/**
 * Taps on user rows and room messages.
 * A room's member row (MemberRemoveHolder): 0 the row opens the member's profile, 1 the remove
 * button takes the member out of the room.
 * Room chat (GroupMessageAdapter): 1, 3, 4 an avatar opens its user's profile; 0, 2, 5 a message
 * bubble opens the first link of its text.
 * User lists (ContentListAdapter): 0, 2, 3 the row, name or photo opens the profile, 1 follows the
 * user, 4 to 7 the contact rows (last seen, online) open the conversation with the user.
 * Blocked users (MultiTypeAdapter3): 0 blocks the user, 1 unblocks, and the two buttons swap.
 */
public final class UserClickListener implements View.OnClickListener {
    /**
     * The four narrower constructors each fix one of these groups. The five-argument constructor
     * takes the group as given.
     */
    public static final int MEMBER_ROW = 0;
    public static final int ROOM_CHAT = 1;
    public static final int USER_LIST = 2;
    public static final int BLOCK_ROW = 3;

    public final int group;
    /**
     * This is the member row holder or room chat holder for the first two groups, and the
     * ContentListAdapter or MultiTypeAdapter3 for the last two.
     */
    public final Object owner;
    public final Object item;
    /**
     * This is set only by the block row constructor and is null elsewhere, so only that branch
     * reads it.
     */
    public final UserViewHolder holder;
    public final int kind;

    public UserClickListener(MemberRemoveHolder holder, User user, int kind) {
        this(MEMBER_ROW, holder, user, null, kind);
    }

    /**
     * For kinds 1, 3 and 4 the item must be a User, and for the other kinds a GroupMessage,
     * because onClick casts it by kind.
     */
    public UserClickListener(int kind, Object holder, Object userOrMessage) {
        this(ROOM_CHAT, holder, userOrMessage, null, kind);
    }

    public UserClickListener(ContentListAdapter adapter, User user, int kind) {
        this(USER_LIST, adapter, user, null, kind);
    }

    public UserClickListener(MultiTypeAdapter3 adapter, User user, UserViewHolder holder, int kind) {
        this(BLOCK_ROW, adapter, user, holder, kind);
    }

    public UserClickListener(int group, Object owner, Object item, UserViewHolder holder, int kind) {
        this.group = group;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        switch (this.group) {
            case MEMBER_ROW:
                if (this.kind == 0) {
                    AdIdProvider.openProfile(context, (User) this.item);
                } else {
                    // Removal runs as a task given the member row holder and the member's public
                    // key, not the User object.
                    new AddCommentPopHolder(3, this.owner, ((User) this.item).getPublickey()).execute(new Void[0]);
                }
                return;
            case ROOM_CHAT:
                if (this.kind == 1 || this.kind == 3 || this.kind == 4) {
                    AdIdProvider.openProfile(context, (User) this.item);
                    return;
                }
                GroupMessage message = (GroupMessage) this.item;
                // A message with null text gives an empty list, so the tap does nothing.
                ArrayList<String> urls = UrlExtractor.extractUrls(message.getTextMessage());
                if (!urls.isEmpty()) {
                    // Only the first link is opened; for the text "see a.com then b.org" the
                    // browser gets a.com.
                    AppSettings.openUrlWithBrowser(context, 0, urls.get(0));
                }
                return;
            case USER_LIST: {
                User user = (User) this.item;
                // From here the adapter's context replaces the tapped view's, and the toast and
                // the activity start use it.
                context = (Context) ((ContentListAdapter) this.owner).context;
                switch (this.kind) {
                    case 1:
                        // The local followed list is updated before the backend request is sent.
                        AppDatabase.followUser(user);
                        FollowApi.followUser(0, context, user);
                        Toaster.show(context, StringUtils.concat(user.getName(), " ", context.getString(R.string.is_now_followed)), false, null, null);
                        // Hiding the tapped button keeps the same row from sending the follow a
                        // second time.
                        view.setVisibility(View.GONE);
                        return;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Intent intent = new Intent(context, MessagingActivity.class);
                        intent.putExtra("user", user);
                        context.startActivity(intent);
                        return;
                    default:
                        AdIdProvider.openProfile(context, user);
                        return;
                }
            }
            // Every group value other than the three above lands here, not only BLOCK_ROW, and the
            // casts below assume a block row.
            default: {
                User user = (User) this.item;
                MultiTypeAdapter3 adapter = (MultiTypeAdapter3) this.owner;
                if (this.kind == 0) {
                    user.blockUser(adapter.activity);
                    // Blocking hides the first button and shows the second; unblocking swaps them
                    // back, so each row shows exactly one.
                    this.holder.firstButton.setVisibility(View.GONE);
                    this.holder.secondButton.setVisibility(View.VISIBLE);
                } else {
                    user.unblockUser(adapter.activity);
                    this.holder.firstButton.setVisibility(View.VISIBLE);
                    this.holder.secondButton.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}

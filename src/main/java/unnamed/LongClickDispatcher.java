/*
 * Acts as one long-click listener for several chat and comment list rows, with kind choosing how
 * target and argument are cast and which menu opens. Kind 0 shows a PopupMenu with a report entry
 * for a live-room chat message. Kind 1 asks the comments sheet for a comment's options menu. Kinds
 * 2 to 5 show a member-media message menu fragment using their holder's activity, and any other
 * kind shows the user text-message menu. Every branch returns true, so the long click is always
 * consumed.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberMediaMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserTextMessageMenuFragment;

public final class LongClickDispatcher implements View.OnLongClickListener {
    /**
     * The caller must pair this with a target and argument of the types its branch casts to, or
     * onLongClick throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public LongClickDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        PopupMenu.OnMenuItemClickListener menuItemClickListener;
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                MixedListAdapter mixedListAdapter = (MixedListAdapter) obj2;
                ChatMessage2 chatMessage2 = (ChatMessage2) obj;
                // The activity is reached through the adapter's extra field, which must hold a
                // CryptoProviders whose activity is a LiveRoomActivity.
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) ((CryptoProviders) mixedListAdapter.extra).activity;
                int i2 = LiveRoomActivity.initFlag;
                PopupMenu popupMenu = new PopupMenu(liveRoomActivity, view);
                popupMenu.getMenu().add(R.string.live_room_report_message);
                // Menu item clicks go to a ChatMessageMenuListener built from the activity and the
                // pressed message.
                menuItemClickListener = new ChatMessageMenuListener(liveRoomActivity, chatMessage2);
                popupMenu.setOnMenuItemClickListener(menuItemClickListener);
                popupMenu.show();
                return true;
            case 1:
                MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) obj2;
                Comment2 comment2 = (Comment2) obj;
                CommentsSheet commentsSheet = (CommentsSheet) multiTypeAdapter2.owner;
                CommentsSheet.showOptionsMenu(commentsSheet, comment2);
                return true;
            case 2:
                MemberMediaHolder itemViewHolder1 = (MemberMediaHolder) obj2;
                DialogueMemberMediaMessageMenuFragment dialogueMemberMediaMessageMenuFragment = (DialogueMemberMediaMessageMenuFragment) obj;
                // Skips show when this fragment instance is already added, so a repeated long
                // press does not add it a second time; kinds 3 to 5 and the default branch use the
                // same check.
                if (!dialogueMemberMediaMessageMenuFragment.isAdded()) {
                    // The fragment is shown through the support FragmentManager of the activity
                    // owned by the holder's adapter.
                    dialogueMemberMediaMessageMenuFragment.show(itemViewHolder1.adapter.activity.getSupportFragmentManager(), "DialogueMemberMediaMessageMenuFragment");
                }
                return true;
            case 3:
                UserMediaQuoteHolder itemViewHolder2 = (UserMediaQuoteHolder) obj2;
                DialogueMemberMediaMessageMenuFragment dialogueMemberMediaMessageMenuFragment2 = (DialogueMemberMediaMessageMenuFragment) obj;
                if (!dialogueMemberMediaMessageMenuFragment2.isAdded()) {
                    dialogueMemberMediaMessageMenuFragment2.show(itemViewHolder2.adapter.activity.getSupportFragmentManager(), "DialogueMemberMediaMessageMenuFragment");
                }
                return true;
            case 4:
                ItemViewHolder4 itemViewHolder4 = (ItemViewHolder4) obj2;
                DialogueMemberMediaMessageMenuFragment dialogueMemberMediaMessageMenuFragment3 = (DialogueMemberMediaMessageMenuFragment) obj;
                if (!dialogueMemberMediaMessageMenuFragment3.isAdded()) {
                    dialogueMemberMediaMessageMenuFragment3.show(itemViewHolder4.adapter.activity.getSupportFragmentManager(), "DialogueMemberMediaMessageMenuFragment");
                }
                return true;
            case 5:
                MemberMediaWithAvatarHolder itemViewHolder3 = (MemberMediaWithAvatarHolder) obj2;
                DialogueMemberMediaMessageMenuFragment dialogueMemberMediaMessageMenuFragment4 = (DialogueMemberMediaMessageMenuFragment) obj;
                if (!dialogueMemberMediaMessageMenuFragment4.isAdded()) {
                    dialogueMemberMediaMessageMenuFragment4.show(itemViewHolder3.adapter.activity.getSupportFragmentManager(), "DialogueMemberMediaMessageMenuFragment");
                }
                return true;
            default:
                // For unlisted kinds the target must be a UserLinkHolder and the argument a
                // DialogueUserTextMessageMenuFragment.
                UserLinkHolder textItemViewHolder = (UserLinkHolder) obj2;
                DialogueUserTextMessageMenuFragment dialogueUserTextMessageMenuFragment = (DialogueUserTextMessageMenuFragment) obj;
                if (!dialogueUserTextMessageMenuFragment.isAdded()) {
                    dialogueUserTextMessageMenuFragment.show(textItemViewHolder.adapter.activity.getSupportFragmentManager(), "DialogueUserTextMessageMenuFragment");
                }
                return true;
        }
    }
}

package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.pops.pop_imagezoom_comment;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.model.Topic;
import com.example.hmo.bns.rooms.presentation.section.TopicRoomsActivity;

/**
 * Taps on a room chat message (the holder is the message's row): kinds 2 to 9 show or hide the
 * message's time, 11 opens the user's own picture full size. Kind 13 is a topic of the rooms
 * topic list: its rooms open.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object holder;
    public final Object item;
    public final int kind;

    public HolderClickListener(Object holder, int kind) {
        this.holder = holder;
        this.item = null;
        this.kind = kind;
    }

    public HolderClickListener(int kind, Object holder, Object item) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    private static void toggle(View timeView) {
        timeView.setVisibility(timeView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        Object holder = this.holder;
        switch (this.kind) {
            case 2:
                toggle(((MemberMediaHolder) holder).timeView);
                return;
            case 3:
                toggle(((UserMediaQuoteHolder) holder).timeView);
                return;
            case 4:
                // The time of this row is its title line.
                toggle(((ItemViewHolder4) holder).titleView);
                return;
            case 5:
                toggle(((MemberMediaWithAvatarHolder) holder).timeView);
                return;
            case 6:
                toggle(((MemberTextHolder) holder).timeView);
                return;
            case 7:
                toggle(((MemberTextQuoteHolder) holder).timeView);
                return;
            case 8:
                toggle(((MemberTextQuoteAvatarHolder) holder).timeView);
                return;
            case 9:
                toggle(((MemberTextWithAvatarHolder) holder).timeView);
                return;
            case 11: {
                UserMediaHolder mediaHolder = (UserMediaHolder) holder;
                int position = mediaHolder.getBindingAdapterPosition();
                if (position < 0 || position >= mediaHolder.adapter.messages.size()) return;
                GroupMessage message = (GroupMessage) mediaHolder.adapter.messages.get(position);
                pop_imagezoom_comment zoom = new pop_imagezoom_comment();
                zoom.imageUrl = message.getMediaMessage();
                if (!mediaHolder.adapter.activity.isFinishing()) {
                    zoom.show(mediaHolder.adapter.activity.getFragmentManager(), "");
                }
                return;
            }
            case 13: {
                Intent intent = new Intent(view.getContext(), TopicRoomsActivity.class);
                intent.putExtra("Topic ID", (Topic) this.item);
                view.getContext().startActivity(intent);
                return;
            }
            default:
        }
    }
}

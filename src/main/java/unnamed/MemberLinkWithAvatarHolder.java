/*
 * Holds the views of a room chat link-preview row that carries the sender's avatar and name,
 * looked up once when the row is created. Besides the fields of the plain link row, it keeps the
 * avatar, the name and a plain-text view. The adapter and the row's own context are kept alongside
 * the views. Every field is final, so a recycled holder always refers to the same views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A member's link preview that starts a run, with avatar and name (view types 50, 51, 60, 61).
 */
public final class MemberLinkWithAvatarHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final ImageView avatarView;
    public final TextView nameView;
    public final View bubbleView;
    public final TextView messageTextView;
    public final View linkContainer;
    /**
     * The cast makes the room_msg_plain_text view an ImageView. A layout that puts another view
     * type under this id throws ClassCastException when the row is created.
     */
    public final ImageView plainTextContainer;
    public final ImageView faviconView;
    public final ImageView linkImageView;
    public final TextView linkTitleView;
    public final TextView linkDomainView;

    public MemberLinkWithAvatarHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        // All lookups search this row's layout only. An id the layout lacks leaves its field null
        // rather than failing here.
        this.avatarView = (ImageView) itemView.findViewById(R.id.room_msg_avatar);
        this.nameView = (TextView) itemView.findViewById(R.id.room_msg_name);
        this.bubbleView = itemView.findViewById(R.id.room_msg_bubble);
        this.messageTextView = (TextView) itemView.findViewById(R.id.room_msg_text);
        this.linkContainer = itemView.findViewById(R.id.room_msg_link_container);
        this.plainTextContainer = (ImageView) itemView.findViewById(R.id.room_msg_plain_text);
        this.faviconView = (ImageView) itemView.findViewById(R.id.room_msg_favicon);
        this.linkImageView = (ImageView) itemView.findViewById(R.id.room_msg_link_image);
        this.linkTitleView = (TextView) itemView.findViewById(R.id.room_msg_link_title);
        this.linkDomainView = (TextView) itemView.findViewById(R.id.room_msg_link_domain);
    }
}

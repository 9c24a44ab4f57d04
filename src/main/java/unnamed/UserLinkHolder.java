/*
 * Caches the views of one own message that may carry a link preview, looking each one up once by
 * id so the adapter can fill them when it binds the row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * An own message with a link preview (view types 7, 8).
 */
public final class UserLinkHolder extends RecyclerView.ViewHolder {
    /**
     * The owning adapter is kept so the code that binds this row can reach it.
     */
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final View bubbleView;
    public final TextView messageTextView;
    public final View linkContainer;
    public final View plainTextContainer;
    public final ImageView faviconView;
    public final ImageView linkImageView;
    public final TextView linkTitleView;
    public final TextView linkDomainView;

    public UserLinkHolder(GroupMessageAdapter adapter, View itemView) {
        // findViewById returns null for an id the inflated layout lacks, so a field is null when
        // its view is absent from that layout.
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        this.bubbleView = itemView.findViewById(R.id.room_msg_bubble);
        this.messageTextView = (TextView) itemView.findViewById(R.id.room_msg_text);
        // The link preview area and the plain text area are separate views, so binding code can
        // show one and hide the other.
        this.linkContainer = itemView.findViewById(R.id.room_msg_link_container);
        this.plainTextContainer = itemView.findViewById(R.id.room_msg_plain_text);
        this.faviconView = (ImageView) itemView.findViewById(R.id.room_msg_favicon);
        this.linkImageView = (ImageView) itemView.findViewById(R.id.room_msg_link_image);
        this.linkTitleView = (TextView) itemView.findViewById(R.id.room_msg_link_title);
        this.linkDomainView = (TextView) itemView.findViewById(R.id.room_msg_link_domain);
    }
}

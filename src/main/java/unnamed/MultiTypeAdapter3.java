/*
 * Adapter whose constructor mode picks one of several list kinds: users with block and unblock
 * buttons (0), contact icons (1), comment history (2), post history (3), another comment history
 * list (4), and, for any other mode, a source directory. Modes 0 to 4 each use one layout and
 * holder for every row, while the source mode takes each row's view type from its Source item,
 * giving header, icon or full rows. items must be set before the list is shown. Each bind catches
 * its own exceptions, so a bad item leaves its row partly filled instead of crashing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

public final class MultiTypeAdapter3 extends RecyclerView.Adapter {
    /**
     * Backing list read directly by every callback; a null list throws from getItemCount, and
     * element types must match the mode because each bind casts them.
     */
    public ArrayList items;
    /**
     * Context for string resources, image loading, follow checks and time formatting during
     * binding.
     */
    public Activity activity;
    /**
     * Mode fixed at construction, distinct from the row view type RecyclerView passes to
     * onCreateViewHolder.
     */
    public final int viewType;

    public MultiTypeAdapter3(int type) { this.viewType = type; }

    /**
     * Every mode counts all items in the list.
     */
    @Override
    public final int getItemCount() { switch (viewType) { case 0: return items.size(); } return items.size(); }

    /**
     * Modes 0 to 4 report type 0 for every row; other modes use the Source's type, so a mixed list
     * of headers, icons and items gets separate holder pools.
     */
    @Override
    public int getItemViewType(int position) { switch (viewType) { case 0: return 0; case 1: return 0; case 2: return 0; case 3: return 0; case 4: return 0; case 5: return ((Source)items.get(position)).getType(); } return ((Source)items.get(position)).getType(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Modes 0 to 4 switch on the adapter mode and ignore the row view type.
        switch(this.viewType){
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
                UserViewHolder userVH = new UserViewHolder(view);
                userVH.nameText = (TextView) view.findViewById(R.id.text_user1);
                userVH.photoView = (ImageView) view.findViewById(R.id.image_view2);
                // firstButton is the block button and secondButton the unblock button, matching
                // listener modes 0 and 1 in binding.
                userVH.firstButton = (Button) view.findViewById(R.id.btn_block);
                userVH.secondButton = (Button) view.findViewById(R.id.btn_unblock);
                return userVH;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_stream, parent, false);
                ImageViewHolder2 imageVH = new ImageViewHolder2(view);
                imageVH.container = view.findViewById(R.id.row_layout);
                imageVH.icon = (ImageView) view.findViewById(R.id.icon);
                imageVH.label = (TextView) view.findViewById(R.id.txt_label);
                return imageVH;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_history_template, parent, false);
                CommentHistoryViewHolder commentVH = new CommentHistoryViewHolder(view);
                commentVH.timeText = (TextView) view.findViewById(R.id.txt_comment_time);
                commentVH.bodyText = (TextView) view.findViewById(R.id.txt_comment_body);
                return commentVH;
            }
            // Mode 3 reuses the comment history layout, putting the relative time in sourceView
            // and the HTML title in titleView.
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_history_template, parent, false);
                NewsTitleViewHolder newsVH = new NewsTitleViewHolder(view);
                newsVH.sourceView = (TextView) view.findViewById(R.id.txt_comment_time);
                newsVH.titleView = (TextView) view.findViewById(R.id.txt_comment_body);
                return newsVH;
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_history_template, parent, false);
                HistoryViewHolder historyVH = new HistoryViewHolder(view);
                historyVH.timeText = (TextView) view.findViewById(R.id.txt_comment_time);
                historyVH.bodyText = (TextView) view.findViewById(R.id.txt_comment_body);
                return historyVH;
            }
        }
        // Source mode: the row view type from getItemViewType picks the layout; for example type 0
        // gives a title-only header, type 1 an icon, and 2 or any other value the full row.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder sourceVH ;

        if(viewType == 0){

            // inflate item views
            View layoutView = inflater.inflate(R.layout.source_title_template,parent,false);
            // assign to custom holder
            SourceHeaderViewHolder titleVH = new SourceHeaderViewHolder(layoutView);
            sourceVH = titleVH;
            titleVH.titleText = (TextView) layoutView.findViewById(R.id.txt_label);
        }
        else if(viewType == 1)
        {
            // inflate item views
            View layoutView = inflater.inflate(R.layout.source_time_item,parent,false);
            // assign to custom holder
            SourceIconViewHolder iconVH = new SourceIconViewHolder(layoutView);
            sourceVH = iconVH;
            iconVH.iconView = (ImageView) layoutView.findViewById(R.id.icon_view);
        }
        else {
            // inflate item views
            View layoutView = inflater.inflate(R.layout.source_item_template,parent,false);
            // assign to custom holder
            SourceItemViewHolder itemVH = new SourceItemViewHolder(layoutView);
            sourceVH = itemVH;
            itemVH.nameText = (TextView) layoutView.findViewById(R.id.name_text);
            itemVH.urlText = (TextView) layoutView.findViewById(R.id.url_text);
            ImageView divider = (ImageView) layoutView.findViewById(R.id.space_view);
            itemVH.followButton = (ImageButton) layoutView.findViewById(R.id.button_follow);
            itemVH.unfollowButton = (ImageButton) layoutView.findViewById(R.id.button_unfollow);
            itemVH.rowLayout = (LinearLayout) layoutView.findViewById(R.id.row_layout);
        }
        return sourceVH;

    }

    /**
     * Binding mirrors onCreateViewHolder: it switches on the adapter mode and casts both the item
     * and the holder to that mode's types.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch(viewType){
            case 0: {
                Context context = activity;
                User item;
                UserViewHolder vh;
                Button firstButton;
                Button secondButton;
                // A non-User item, a wrong holder or a failing block lookup returns early, leaving
                // the recycled row's earlier contents in place.
                try {
                    item =(User)items.get(position);
                    vh = (UserViewHolder) holder;

                    firstButton = vh.firstButton;
                    secondButton = vh.secondButton;

                    // Set block or unblock button
                    if (AppDatabase.isUserBlocked(item)){
                        // Both buttons are set on every bind because holders are recycled: blocked
                        // users show only unblock, others only block.
                        firstButton.setVisibility(View.GONE);
                        secondButton.setVisibility(View.VISIBLE);
                    } else {
                        firstButton.setVisibility(View.VISIBLE);
                        secondButton.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    return;
                }

                // Set data value
                TextView nameText = vh.nameText;
                try {
                    // An empty name shows the anonymous placeholder; a null name throws and is
                    // swallowed, leaving the old text.
                    if(item.getName().isEmpty()){
                        nameText.setText(context.getResources().getString(R.string.anonymous_name));
                    } else {
                        nameText.setText(item.getName());
                    }
                }catch (Exception nameErr){}

                // The photo load has its own catch, so a failure there still lets the block
                // listeners attach.
                try {
                    // Set data value
                    ImageView profileView = vh.photoView;
                    try {
                        item.loadProfilePhoto(context,profileView,false);
                    } catch (Exception photoErr){}

                    // Add click action for blocking users
                    firstButton.setOnClickListener(new UserClickListener(this,item,vh,0));
                    // Unblock gets listener mode 1 and block mode 0 (set just above); both receive
                    // this adapter, the user and the holder.
                    secondButton.setOnClickListener(new UserClickListener(this,item,vh,1));
                } catch (Exception e){}
                return;
            }
            case 1:
                // Contact rows: label and image failures are caught separately, so the click
                // listener is still set unless the item or holder cast fails.
                try {
                    SourceContact item = (SourceContact) items.get(position);
                    ImageViewHolder2 holder2 = (ImageViewHolder2) holder;
                    try {holder2.label.setText(item.name);}catch (Exception e){}
                    try {com.bumptech.glide.Glide.with(activity).load(item.url).into(holder2.icon);}catch (Exception e){}
                    holder2.container.setOnClickListener(new ClickDispatcher2(this,item,1));

                } catch (Exception e){}
                return;
            case 2:
                try {
                    CommentHistoryEntry commentItem = (CommentHistoryEntry) items.get(position);
                    CommentHistoryViewHolder commentVH = (CommentHistoryViewHolder) holder;
                    // Comment text is rendered as HTML markup.
                    try {commentVH.bodyText.setText(Html.fromHtml(commentItem.text));} catch (Exception btxt){}
                    // The timestamp is a numeric string; a non-number throws
                    // NumberFormatException, which the outer catch swallows, leaving the time text
                    // unchanged.
                    commentVH.timeText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(commentItem.timestamp),activity,false));

                } catch (Exception batxt){}
                return;
            case 3:
                try {
                    // Post rows put the HTML title in the layout's body slot and the relative time
                    // in its time slot.
                    PostHistoryItem newsItem = (PostHistoryItem) items.get(position);
                    NewsTitleViewHolder newsVH = (NewsTitleViewHolder) holder;
                    try {newsVH.titleView.setText(Html.fromHtml(newsItem.text));} catch (Exception btxt){}
                    newsVH.sourceView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(newsItem.timestamp),activity,false));

                } catch (Exception batxt){}
                return;
            case 4:
                try {
                    // Same binding as mode 2, on a HistoryViewHolder.
                    CommentHistoryEntry historyItem = (CommentHistoryEntry) items.get(position);
                    HistoryViewHolder historyVH = (HistoryViewHolder) holder;
                    try {historyVH.bodyText.setText(Html.fromHtml(historyItem.text));} catch (Exception btxt){}
                    historyVH.timeText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(historyItem.timestamp),activity,false));
                } catch (Exception e){}
                return;
            default:
                // Source mode: the item's type must match the one getItemViewType returned for
                // this row, so the holder cast agrees with the layout built for it.
                try {
                    // retrieve the item to process
                    Source item = (Source) items.get(position);
                    // Type 0 binds only the title, type 1 only attaches an icon click with
                    // listener mode 0, and other types bind the full row.
                    if(item.getType() == 0){
                        SourceHeaderViewHolder titleVH = (SourceHeaderViewHolder) holder;
                        titleVH.titleText.setText(item.getName());

                    }
                    else if(item.getType() == 1)
                    {
                        // assign to custom holder
                        SourceIconViewHolder iconVH = (SourceIconViewHolder) holder;
                        // Add click action for the icon
                        iconVH.iconView.setOnClickListener(new SourceClickListener(this,item,0));

                    }
                    else {
                        // bind to item view data
                        SourceItemViewHolder itemVH = (SourceItemViewHolder)holder;

                        TextView nameText = itemVH.nameText;
                        TextView urlText = itemVH.urlText;
                        ImageButton followBtn = itemVH.followButton;
                        ImageButton unfollowBtn = itemVH.unfollowButton;

                        nameText.setText(item.getName());
                        urlText.setText(item.getUrl());

                        // Set follow or unfollow button
                        if (!item.isFollowed(activity)){
                            // Follow state is read again on each bind: unfollowed sources show
                            // only follow, followed ones only unfollow; both buttons then get
                            // listeners holding both, with modes 0 and 1, and the row click uses
                            // mode 1.
                            followBtn.setVisibility(View.VISIBLE);
                            unfollowBtn.setVisibility(View.GONE);
                        } else {
                            unfollowBtn.setVisibility(View.VISIBLE);
                            followBtn.setVisibility(View.GONE);
                        }

                        // Add click action for follow button
                        followBtn.setOnClickListener(new SourceFollowListener(this,followBtn, unfollowBtn,item,0));

                        // Add click action for unfollow button
                        unfollowBtn.setOnClickListener(new SourceFollowListener(this,followBtn, unfollowBtn,item,1));

                        // Add click action for the row
                        itemVH.rowLayout.setOnClickListener(new SourceClickListener(this,item,1));

                    }


                } catch (Exception e ){

                }
                return;

        }
    }

}

/*
 * Backs a RecyclerView in one of two modes fixed at construction: mode 0 (no-argument constructor)
 * shows MenuItemState menu rows about one News item, and mode 1 shows User rows whose getType
 * value picks both layout and binding. getItemViewType passes that value to onCreateViewHolder,
 * which inflates the matching layout and looks up the holder's views, and onBindViewHolder casts
 * the holder back to the same class, so the type-to-holder pairs in both methods must stay in
 * step. Several public Object or Serializable fields are cast differently by each path, so what a
 * field holds depends on who set it. Binding catches its own exceptions, so a failing step leaves
 * a row partly filled instead of ending the list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.pops.alertContent;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_edit_comment;
import com.example.hmo.bns.pops.pop_edit_post_comment;
import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.example.hmo.bns.rooms.model.GroupMessage;

import java.io.Serializable;
import java.util.ArrayList;

public final class ContentListAdapter extends RecyclerView.Adapter {
    /**
     * Read only by removeAndDismiss: 1 selects the search-result list, any other value the news
     * list.
     */
    public int sourceType;
    /**
     * 0 for menu rows, 1 for user rows; final and set only by the constructors, so one adapter
     * never switches mode.
     */
    public final int mode;
    /**
     * Holds the user from the long constructor, but removeAndDismiss casts it to an ArrayList of
     * search items when sourceType is 1.
     */
    public Serializable currentUser;
    /**
     * Rows for both modes, read by position: MenuItemState objects in mode 0, User objects in mode
     * 1; stored as passed.
     */
    public ArrayList items;
    /**
     * A Context when binding user rows, but an ArrayList of News when removeAndDismiss runs with
     * sourceType other than 1.
     */
    public Object context;
    public int itemType;
    /**
     * Cast to Activity when binding menu rows; the long constructor stores a UserContent here
     * instead.
     */
    public Object owner;
    /**
     * The News that menu rows describe and that removeAndDismiss removes; the long constructor
     * stores the add-comment dialog here.
     */
    public Object newsItem;
    /**
     * Cast to alertContent, a Fragment, by removeAndDismiss so it can reach the hosting Activity.
     */
    public DialogFragment dialog;
    /**
     * Refreshed as a NewsFeedAdapter after a news item is removed.
     */
    public Object shareDialog;
    /**
     * Refreshed as a SearchResultAdapter after a search item is removed.
     */
    public Object editDialog;
    /**
     * The SearchItem removed from currentUser when sourceType is 1.
     */
    public Serializable selectedItem;
    /** The answer of the last follow or message request sent from a row (BackgroundTask2). */
    public int result;

    /**
     * Builds a mode-1 user list adapter; each dialog or content argument lands in one of the
     * general fields above rather than a field of its own type.
     */
    public ContentListAdapter(ArrayList items, Context context, User user, int itemType, UserContent userContent,
            pop_addComment addCommentDialog, pop_edit_comment editCommentDialog,
            pop_share_content_addComment shareCommentDialog, pop_edit_post_comment editPostCommentDialog,
            GroupMessage groupMessage) {
        super();
        this.mode = 1;
        new User();
        this.currentUser = new User();
        new UserContent();
        this.items = items;
        this.context = context;
        // Replaces the placeholder User set above, so currentUser ends up as the passed user,
        // which may be null.
        this.currentUser = user;
        this.itemType = itemType;
        this.owner = userContent;
        this.newsItem = addCommentDialog;
        this.dialog = editCommentDialog;
        this.shareDialog = shareCommentDialog;
        this.editDialog = editPostCommentDialog;
        this.selectedItem = groupMessage;
    }

    /**
     * Removes the chosen item from its backing list and refreshes the adapter showing that list:
     * with sourceType 1 the SearchItem in currentUser and the SearchResultAdapter in editDialog,
     * otherwise the News in context and the NewsFeedAdapter in shareDialog. If removal or refresh
     * throws, for example because a field is null or of another type, it presses Back on the
     * dialog fragment's Activity instead, and an error there is ignored too.
     */
    public static void removeAndDismiss(ContentListAdapter adapter) {
        Fragment fragment = (alertContent) adapter.dialog;
        if (adapter.sourceType == 1) {
            try {
                ((ArrayList) adapter.currentUser).remove((SearchItem) adapter.selectedItem);
                ((SearchResultAdapter) adapter.editDialog).notifyDataSetChanged();
            } catch (Exception e) {
                try {
                    // Reached only when removal failed; a successful removal leaves the screen
                    // open.
                    fragment.getActivity().onBackPressed();
                } catch (Exception unused) {
                }
            }
            // Keeps the news branch below from also running for search items.
            return;
        }
        try {
            ((ArrayList) adapter.context).remove((News) adapter.newsItem);
            ((NewsFeedAdapter) adapter.shareDialog).notifyDataSetChanged();
        } catch (Exception e2) {
            try {
                fragment.getActivity().onBackPressed();
            } catch (Exception unused2) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both modes count the same list, so the mode changes nothing here; items must be set or
        // this throws.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.mode) {
            case 0:
                // Menu rows report their stored viewType, which binding can rewrite (unsaved
                // type-4 rows are reset to 4).
                return ((MenuItemState) this.items.get(i)).viewType;
            default:
                // The User type returned here is the viewType onCreateViewHolder switches on; any
                // value it does not list falls through to the plain user row.
                return ((User) this.items.get(i)).getType();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // Holds the title suffix for menu rows; in mode 1 it is reused for the current user's
        // email on the default row.
        String text = "";
        switch (this.mode) {
            case 0: {
                // These two casts sit outside the try, so newsItem and owner must be a News and an
                // Activity (or null); any other type throws out of onBindViewHolder.
                News news = (News) this.newsItem;
                Context context3 = (Activity) this.owner;
                MenuItemState menuItemState;
                try {
                    // A bad position or a row that is not a MenuItemState returns here with
                    // nothing bound.
                    menuItemState = (MenuItemState) this.items.get(i);
                    if (menuItemState.viewType == 1) {
                        try {
                            // A name equal to the text "null" counts as missing and adds no
                            // suffix, and a null source throws and is ignored the same way.
                            // Example: title "Follow" with source name "Alpha" shows "Follow
                            // (Alpha)".
                            if (!news.getSource().getName().equals("null")) {
                                text = " (" + news.getSource().getName() + ")";
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (menuItemState.viewType == 2) {
                        try {
                            // Same rule for the topic title on type-2 rows.
                            if (!news.getTopic().getTitle().equals("null")) {
                                text = " (" + news.getTopic().getTitle() + ")";
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (menuItemState.viewType == 4) {
                        try {
                            // Type-4 rows are set from the stored saved state on every bind, so a
                            // recycled row always shows the current state; only the unsaved branch
                            // also resets action and viewType to 4.
                            if (News.isSaved(context3, news.getId())) {
                                menuItemState.iconRes = R.drawable.ic_news_menu_saved;
                                menuItemState.title = context3.getString(R.string.news_menu_saved);
                                menuItemState.subtitle = context3.getString(R.string.news_menu_saved_sub);
                            } else {
                                menuItemState.action = 4;
                                menuItemState.iconRes = R.drawable.ic_news_menu_save;
                                menuItemState.title = context3.getString(R.string.news_menu_save);
                                menuItemState.subtitle = context3.getString(R.string.news_menu_save_sub);
                                menuItemState.viewType = 4;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception unused) {
                    return;
                }
                try {
                    try {
                        // Action-7 rows show the turn-on or turn-off notification texts according
                        // to whether AppDatabase already holds a notification for this News; a
                        // failure keeps the row's existing texts.
                        if (menuItemState.action == 7) {
                            if (!AppDatabase.hasNewsNotification(news)) {
                                menuItemState.iconRes = R.drawable.ic_notify_on;
                                menuItemState.title = context3.getString(R.string.notify_story_updates);
                                menuItemState.subtitle = context3.getString(R.string.news_menu_notify_sub);
                            } else {
                                menuItemState.iconRes = R.drawable.ic_notify_off;
                                menuItemState.title = context3.getString(R.string.stop_story_updates);
                                menuItemState.subtitle = context3.getString(R.string.news_menu_notify_off_sub);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    MenuViewHolder menuViewHolder = (MenuViewHolder) baseViewHolder;
                    View view1 = menuViewHolder.container;
                    ImageButton iconButton = menuViewHolder.iconButton;
                    TextView textView2 = menuViewHolder.titleView;
                    TextView textView = menuViewHolder.subtitleView;
                    int icon = menuItemState.iconRes;
                    int action = menuItemState.action;
                    // Actions 8 and 10 always use their own icons, whatever iconRes holds.
                    if (action == 8) {
                        icon = R.drawable.ic_news_menu_action8;
                    } else if (action == 10) {
                        icon = R.drawable.ic_news_menu_action10;
                    }
                    ImageUtils.setImage(iconButton, icon);
                    // text is empty unless a source or topic suffix was built above.
                    textView2.setText(menuItemState.title + text);
                    textView.setText(menuItemState.subtitle);
                    // Any exception in this block is caught below and leaves the row as far as it
                    // got, with no click listener if it fails earlier.
                    view1.setOnClickListener(new ClickDispatcher2(this, menuItemState, 17));
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                ArrayList arrayList2 = this.items;
                // Also outside the try: context must be a Context (or null) here. Inside, one
                // outer try covers the whole bind, so a holder of the wrong class or any step not
                // caught locally ends binding silently.
                Context context2 = (Context) this.context;
                try {
                    final User user = (User) arrayList2.get(i);
                    // Views common to every user row are bound first; each type branch below then
                    // fills its own holder and returns.
                    User.bindUserViews(baseViewHolder.itemView, user);
                    if (user.getType() == 1) {
                        PhotoViewHolder photoHolder = (PhotoViewHolder) baseViewHolder;
                        ImageView imageView = photoHolder.photoView;
                        // Every photo but the last gets a -18 pixel right margin so the next photo
                        // overlaps it; with three users, positions 0 and 1 overlap and position 2
                        // keeps plain params (-2 is WRAP_CONTENT). The last photo's params are set
                        // explicitly because a recycled holder may still carry the negative
                        // margin.
                        if (i != arrayList2.size() - 1) {
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-2, -2);
                            layoutParams1.setMargins(0, 0, -18, 0);
                            photoHolder.photoFrame.setLayoutParams(layoutParams1);
                        } else {
                            photoHolder.photoFrame.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                        }
                        try {
                            user.loadProfilePhoto(context2, imageView, false);
                        } catch (Exception ignored) {
                        }
                        // Only type-1 photos get a click listener; type 7 uses the same stacked
                        // layout without one.
                        imageView.setOnClickListener(new AdapterClickListener(this, 1));
                        return;
                    }
                    if (user.getType() == 7) {
                        PhotoViewHolder photoHolder2 = (PhotoViewHolder) baseViewHolder;
                        if (i != arrayList2.size() - 1) {
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                            layoutParams2.setMargins(0, 0, -18, 0);
                            photoHolder2.photoFrame.setLayoutParams(layoutParams2);
                        } else {
                            photoHolder2.photoFrame.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                        }
                        // Unlike type 1, a photo-loading failure here goes to the outer catch; it
                        // is the last step, so nothing else is skipped.
                        user.loadProfilePhoto(context2, photoHolder2.photoView, false);
                        return;
                    }
                    if (user.getType() == 2) {
                        // Type 2 uses the plain user-row holder but shows the recommend label, the
                        // follower count and three separate click targets.
                        ItemHolder itemHolder = (ItemHolder) baseViewHolder;
                        ImageView btn = itemHolder.photoView;
                        TextView textView4 = itemHolder.nameView;
                        try {
                            // Trust level 1 shows the verified badge. Any other level hides it
                            // (GONE), which frees its space.
                            if (user.getTrustLevel() == 1) {
                                itemHolder.verifiedView.setVisibility(View.VISIBLE);
                            } else {
                                itemHolder.verifiedView.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            User.loadCurrentUser(context2).getClass();
                        } catch (Exception ignored) {
                        }
                        try {
                            itemHolder.labelView.setText(context2.getResources().getString(R.string.user_recommend));
                        } catch (Exception ignored) {
                        }
                        try {
                            textView4.setText(user.getName());
                        } catch (Exception ignored) {
                        }
                        try {
                            TextView textView3 = itemHolder.followersView;
                            // A negative follower count is shown as 0: -3 gives " 0 " plus the
                            // followers word, while 12 gives "12 " plus it.
                            if (user.getTotalfollowers() < 0) {
                                textView3.setText(" 0 " + context2.getResources().getString(R.string.followers_word));
                            } else {
                                textView3.setText(user.getTotalfollowers() + " " + context2.getResources().getString(R.string.followers_word));
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            user.loadProfilePhoto(context2, btn, false);
                            // The last argument differs per target (1 follow button, 2 name, 3
                            // photo), so one listener class serves all three.
                            itemHolder.followButton.setOnClickListener(new UserClickListener(this, user, 1));
                            textView4.setOnClickListener(new UserClickListener(this, user, 2));
                            btn.setOnClickListener(new UserClickListener(this, user, 3));
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                    if (user.getType() == 3) {
                        ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) baseViewHolder;
                        try {
                            if (user.getTrustLevel() == 1) {
                                itemViewHolder2.badge.setVisibility(View.VISIBLE);
                            } else {
                                itemViewHolder2.badge.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            itemViewHolder2.title.setText(user.getName());
                        } catch (Exception ignored) {
                        }
                        try {
                            user.loadProfilePhoto(context2, itemViewHolder2.icon, false);
                        } catch (Exception ignored) {
                        }
                        try {
                            itemViewHolder2.subtitle.setText(InterstitialAdManager.formatTimeAgo(user.getLastconnect(), context2, Boolean.FALSE));
                        } catch (Exception ignored) {
                        }
                        // isOnline runs outside any local try; if it throws, the outer catch skips
                        // the two listeners below.
                        boolean isOnline = user.isOnline();
                        View findViewById = itemViewHolder2.actionButton;
                        if (isOnline) {
                            findViewById.setVisibility(View.VISIBLE);
                        } else {
                            findViewById.setVisibility(View.GONE);
                        }
                        // Row and counter taps use 4 and 5; each row type passes its own values (6
                        // for type 4, 7 for type 5, 0 for the default row), so no two types share
                        // one.
                        itemViewHolder2.container.setOnClickListener(new UserClickListener(this, user, 4));
                        itemViewHolder2.counter.setOnClickListener(new UserClickListener(this, user, 5));
                        return;
                    }
                    if (user.getType() == 4) {
                        UserStatusViewHolder statusHolder = (UserStatusViewHolder) baseViewHolder;
                        try {
                            if (user.getTrustLevel() == 1) {
                                statusHolder.verifiedView.setVisibility(View.VISIBLE);
                            } else {
                                statusHolder.verifiedView.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            statusHolder.nameView.setText(user.getName());
                        } catch (Exception ignored) {
                        }
                        try {
                            user.loadProfilePhoto(context2, statusHolder.photoView, false);
                        } catch (Exception ignored) {
                        }
                        try {
                            statusHolder.lastSeenView.setText(InterstitialAdManager.formatTimeAgo(user.getLastconnect(), context2, Boolean.FALSE));
                        } catch (Exception ignored) {
                        }
                        // As in type 3, the online badge takes no space when the user is offline.
                        boolean isOnline3 = user.isOnline();
                        View findViewById = statusHolder.onlineView;
                        if (isOnline3) {
                            findViewById.setVisibility(View.VISIBLE);
                        } else {
                            findViewById.setVisibility(View.GONE);
                        }
                        statusHolder.containerView.setOnClickListener(new UserClickListener(this, user, 6));
                        return;
                    }
                    if (user.getType() == 5) {
                        OnlineUserViewHolder onlineHolder = (OnlineUserViewHolder) baseViewHolder;
                        try {
                            onlineHolder.nameView.setText(user.getName());
                        } catch (Exception ignored) {
                        }
                        try {
                            user.loadProfilePhoto(context2, onlineHolder.photoView, false);
                        } catch (Exception ignored) {
                        }
                        boolean isOnline2 = user.isOnline();
                        View findViewById = onlineHolder.onlineView;
                        if (isOnline2) {
                            findViewById.setVisibility(View.VISIBLE);
                        } else {
                            findViewById.setVisibility(View.GONE);
                        }
                        onlineHolder.containerView.setOnClickListener(new UserClickListener(this, user, 7));
                        return;
                    }
                    if (user.getType() == 6) {
                        ActionsViewHolder actionsHolder = (ActionsViewHolder) baseViewHolder;
                        // Type 6 carries no user data: it only wires two adapter-level listeners,
                        // with 2 and 0 as their values.
                        actionsHolder.actionView.setOnClickListener(new AdapterClickListener(this, 2));
                        actionsHolder.actionButton.setOnClickListener(new AdapterClickListener(this, 0));
                        return;
                    }
                    // Type 8's follow listener also receives the row's holder, unlike
                    // UserClickListener, and the container gets a listener built without the
                    // adapter or user.
                    if (user.getType() == 8) {
                        ResultCallback13 resultCallback13 = (ResultCallback13) baseViewHolder;
                        try {
                            if (user.getTrustLevel() == 1) {
                                resultCallback13.verifiedView.setVisibility(View.VISIBLE);
                            } else {
                                resultCallback13.verifiedView.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            User.loadCurrentUser(context2);
                        } catch (Exception ignored) {
                        }
                        try {
                            resultCallback13.nameView.setText(user.getName());
                        } catch (Exception ignored) {
                        }
                        // Photo loading here is outside a local try, so a failure skips the two
                        // listeners after it.
                        user.loadProfilePhoto(context2, resultCallback13.photoView, false);
                        resultCallback13.followButton.setOnClickListener(new ClickListener(this, user, resultCallback13, 6));
                        resultCallback13.containerView.setOnClickListener(new NoOpClickListener(5));
                        return;
                    }
                    // Any other type, 0 included, is the full user row with follow and unfollow
                    // buttons; onCreateViewHolder gives these types an ItemHolder as well.
                    ItemHolder itemHolder2 = (ItemHolder) baseViewHolder;
                    View followButton = itemHolder2.followButton;
                    View unfollowButton = itemHolder2.unfollowButton;
                    try {
                        if (user.getTrustLevel() == 1) {
                            itemHolder2.verifiedView.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder2.verifiedView.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        // text becomes the current user's email; if loading fails it keeps its
                        // initial value.
                        text = User.loadCurrentUser(context2).getEmail();
                    } catch (Exception ignored) {
                    }
                    // Own profile shows neither button; otherwise follow or unfollow depending on state
                    if (text.equals(user.getEmail())) {
                        followButton.setVisibility(View.GONE);
                        unfollowButton.setVisibility(View.GONE);
                    } else if (AppDatabase.isUserFollowed(user)) {
                        followButton.setVisibility(View.GONE);
                        unfollowButton.setVisibility(View.VISIBLE);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                        unfollowButton.setVisibility(View.GONE);
                    }
                    try {
                        itemHolder2.nameView.setText(user.getName());
                    } catch (Exception ignored) {
                    }
                    try {
                        TextView textView3 = itemHolder2.followersView;
                        if (user.getTotalfollowers() < 0) {
                            textView3.setText(" 0 " + context2.getResources().getString(R.string.followers_word));
                        } else {
                            textView3.setText(user.getTotalfollowers() + " " + context2.getResources().getString(R.string.followers_word));
                        }
                    } catch (Exception ignored) {
                    }
                    user.loadProfilePhoto(context2, itemHolder2.photoView, false);
                    // Both buttons receive the holder as well as the user; the last argument is 0
                    // for follow and 1 for unfollow.
                    followButton.setOnClickListener(new ProfileClickListener2(this, user, itemHolder2, 0));
                    unfollowButton.setOnClickListener(new ProfileClickListener2(this, user, itemHolder2, 1));
                    itemHolder2.containerView.setOnClickListener(new UserClickListener(this, user, 0));
                } catch (Exception unused) {
                }
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must give each viewType the holder class onBindViewHolder casts it to: PhotoViewHolder
        // for 1 and 7, ItemViewHolder2 for 3, UserStatusViewHolder for 4, OnlineUserViewHolder for
        // 5, ActionsViewHolder for 6, ResultCallback13 for 8, and ItemHolder for every other
        // value, 2 included.
        switch (this.mode) {
            case 0: {
                // Menu mode ignores viewType: every row uses one layout, and its four views are
                // looked up once here so binding does no lookups.
                View view = ViewUtils.inflate(parent, R.layout.content_list_menu_row, parent, false);
                MenuViewHolder menuViewHolder = new MenuViewHolder(view);
                menuViewHolder.container = view.findViewById(R.id.action_row_root);
                menuViewHolder.iconButton = (ImageButton) view.findViewById(R.id.action_row_icon);
                menuViewHolder.titleView = (TextView) view.findViewById(R.id.action_row_title);
                menuViewHolder.subtitleView = (TextView) view.findViewById(R.id.action_row_subtitle);
                return menuViewHolder;
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                RecyclerView.ViewHolder viewHolder;
                if (viewType == 1) {
                    // Types 1 and 7 share this layout and holder class; none of the holder's
                    // fields are assigned in this method.
                    View view = inflater.inflate(R.layout.content_list_people_stack, parent, false);
                    viewHolder = new PhotoViewHolder(view);
                } else if (viewType == 3) {
                    View view = inflater.inflate(R.layout.content_list_user_action_row, parent, false);
                    ItemViewHolder2 itemViewHolder2 = new ItemViewHolder2(view);
                    viewHolder = itemViewHolder2;
                    itemViewHolder2.icon = (ImageView) view.findViewById(R.id.user_avatar);
                    itemViewHolder2.title = (TextView) view.findViewById(R.id.user_name);
                    itemViewHolder2.subtitle = (TextView) view.findViewById(R.id.content_list_last_seen);
                    itemViewHolder2.container = (RelativeLayout) view.findViewById(R.id.root_view_2);
                    itemViewHolder2.counter = (TextView) view.findViewById(R.id.content_list_action);
                    itemViewHolder2.actionButton = (ImageButton) view.findViewById(R.id.user_online_badge);
                    itemViewHolder2.badge = (ImageView) view.findViewById(R.id.verified_icon);
                } else if (viewType == 4) {
                    View view = inflater.inflate(R.layout.content_list_status_row, parent, false);
                    UserStatusViewHolder statusHolder = new UserStatusViewHolder(view);
                    viewHolder = statusHolder;
                    statusHolder.photoView = (ImageView) view.findViewById(R.id.user_avatar);
                    statusHolder.nameView = (TextView) view.findViewById(R.id.user_name);
                    statusHolder.lastSeenView = (TextView) view.findViewById(R.id.content_list_last_seen);
                    statusHolder.containerView = (RelativeLayout) view.findViewById(R.id.root_view_2);
                    statusHolder.onlineView = (ImageButton) view.findViewById(R.id.user_online_badge);
                    statusHolder.verifiedView = (ImageView) view.findViewById(R.id.verified_icon);
                } else if (viewType == 5) {
                    View view = inflater.inflate(R.layout.content_list_online_row, parent, false);
                    OnlineUserViewHolder onlineHolder = new OnlineUserViewHolder(view);
                    viewHolder = onlineHolder;
                    onlineHolder.photoView = (ImageView) view.findViewById(R.id.user_avatar);
                    onlineHolder.nameView = (TextView) view.findViewById(R.id.user_name);
                    onlineHolder.containerView = view.findViewById(R.id.root_view_2);
                    onlineHolder.onlineView = (ImageButton) view.findViewById(R.id.user_online_badge);
                } else if (viewType == 6) {
                    View view = inflater.inflate(R.layout.content_list_actions_row, parent, false);
                    ActionsViewHolder actionsHolder = new ActionsViewHolder(view);
                    viewHolder = actionsHolder;
                    actionsHolder.actionView = view.findViewById(R.id.action_view_2);
                    TextView titleView = (TextView) view.findViewById(R.id.content_list_title);
                    actionsHolder.actionButton = (ImageButton) view.findViewById(R.id.action_button);
                } else if (viewType == 7) {
                    View view = inflater.inflate(R.layout.content_list_people_stack, parent, false);
                    viewHolder = new PhotoViewHolder(view);
                } else if (viewType == 8) {
                    View view = inflater.inflate(R.layout.content_list_follow_row, parent, false);
                    ResultCallback13 resultCallback13 = new ResultCallback13(view);
                    viewHolder = resultCallback13;
                    resultCallback13.followButton = (LinearLayout) view.findViewById(R.id.user_row_follow_button);
                    resultCallback13.rowView = view.findViewById(R.id.content_list_row);
                    resultCallback13.photoView = (ImageView) view.findViewById(R.id.user_avatar);
                    resultCallback13.nameView = (TextView) view.findViewById(R.id.user_name);
                    resultCallback13.labelView = (TextView) view.findViewById(R.id.content_list_label);
                    resultCallback13.containerView = (RelativeLayout) view.findViewById(R.id.root_view_2);
                    resultCallback13.verifiedView = (ImageView) view.findViewById(R.id.verified_icon);
                    resultCallback13.progressBar = (ProgressBar) view.findViewById(R.id.content_list_progress);
                } else {
                    // Layout for type 2, type 0 and any unlisted type; its unfollow button is used
                    // only by the default bind branch.
                    View view = inflater.inflate(R.layout.content_list_user_row, parent, false);
                    ItemHolder itemHolder = new ItemHolder(view);
                    viewHolder = itemHolder;
                    itemHolder.followButton = (LinearLayout) view.findViewById(R.id.user_row_follow_button);
                    itemHolder.unfollowButton = (LinearLayout) view.findViewById(R.id.unfollow_button);
                    itemHolder.rowView = view.findViewById(R.id.content_list_row);
                    itemHolder.photoView = (ImageView) view.findViewById(R.id.user_avatar);
                    itemHolder.nameView = (TextView) view.findViewById(R.id.user_name);
                    itemHolder.followersView = (TextView) view.findViewById(R.id.content_list_followers);
                    itemHolder.labelView = (TextView) view.findViewById(R.id.content_list_label);
                    itemHolder.containerView = (RelativeLayout) view.findViewById(R.id.root_view_2);
                    itemHolder.verifiedView = (ImageView) view.findViewById(R.id.verified_icon);
                }
                return viewHolder;
            }
        }
    }

    /**
     * Menu-mode adapter: items, newsItem and owner start null and must be set through the public
     * fields before the list is shown, since getItemCount calls items.size().
     */
    public ContentListAdapter() {
        super();
        this.mode = 0;
    }
}

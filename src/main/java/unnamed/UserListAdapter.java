/*
 * RecyclerView adapter that runs in one of three fixed modes chosen by its constructor: a category
 * label strip, a list of users who reacted, and follow lists whose rows vary by user type. The
 * modes share the untyped fields items, context and CurrentUser, so every method first switches on
 * the mode and casts those fields to that mode's types. In follow-list mode, getItemViewType
 * passes each user's type to onCreateViewHolder, which picks one of three layouts, and
 * onBindViewHolder casts the holder back by the same type. The two static helpers call FollowApi
 * and AppDatabase to change follow state and then show a toast.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.text.DecimalFormat;
import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import okhttp3.OkHttpClient;

public final class UserListAdapter extends RecyclerView.Adapter {

    // 0: category labels, 1: reacting users, 2: follow lists
    public final int viewType;
    // Category picker in mode 0, signed-in user in mode 1
    public Object CurrentUser;
    /**
     * Holds a String[] of labels in mode 0 and an ArrayList of User in the other modes.
     * getItemCount and binding cast it without checks, so a wrong type throws ClassCastException.
     */
    public Object items;
    /**
     * In mode 0 this carries the float[] icons rather than a Context. Modes 1 and 2 and both
     * static helpers cast it to Context, so they need a Context stored here.
     */
    public Object context;
    /**
     * Mode 0 uses it as the selected label position, which is 0 unless assigned. Mode 1 uses it as
     * the reaction filter, where 0 means each user's own reaction type.
     */
    public int filterType;

    /**
     * Reaction-list mode. CurrentUser starts as an empty User and is replaced by the stored
     * signed-in user on every bind.
     */
    public UserListAdapter(ArrayList<User> list, FragmentActivity context, int filterType) {
        viewType = 1;
        CurrentUser = new User();
        this.items = list;
        this.context = context;
        this.filterType = filterType;

    }

    /**
     * Category mode. The fragment supplies the inflater's context, and filterType keeps its
     * default of 0, so the first label starts selected.
     */
    public UserListAdapter(Fragment fragment, String[] items, float[] icons) {
        viewType = 0;
        this.CurrentUser = fragment;
        this.items = items;
        this.context = icons;
    }

    /**
     * Follow-list mode sets nothing else, so callers must assign items and context before the
     * RecyclerView counts or binds rows; otherwise the casts meet null and throw.
     */
    public UserListAdapter() {
        viewType = 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's mode field. The parameter with the same name carries the
        // per-row type from getItemViewType and is read only inside the default branch.
        switch (this.viewType) {
            case 0: {
                // Uses the fragment's context rather than the parent's, so CurrentUser must still
                // hold the Fragment when rows are created.
                View v = LayoutInflater.from(((Fragment) CurrentUser).getContext()).inflate(R.layout.category_item, parent, false);
                return new CategoryViewHolder(v);
            }
            case 1: {
                View v = ViewInflater.inflate(parent, R.layout.reaction_user_item, parent, false);
                ReactionViewHolder holder = new ReactionViewHolder(v);
                // Each child view is looked up once at creation, so binding reuses the stored
                // references instead of searching the tree on every bind.
                holder.itemLayout = v.findViewById(R.id.userItemLayout);
                holder.nameTextView = v.findViewById(R.id.nameTextView);
                holder.photoImageView = v.findViewById(R.id.userImageView);
                holder.acceptButton = v.findViewById(R.id.acceptRequestButton);
                holder.declineButton = v.findViewById(R.id.declineRequestButton);
                holder.actionsLayout = v.findViewById(R.id.actionsLayout);
                holder.reactionButton = v.findViewById(R.id.reactionButton);
                holder.timeTextView = v.findViewById(R.id.timeTextView);
                return holder;
            }
            default: {
                View v;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                RecyclerView.ViewHolder holder = null;

                // Here viewType is the parameter: 1 is a follow-request row, 2 is a suggested
                // user, and any other value gets the compact followed-user row.
                if (viewType == 1) {
                    v = inflater.inflate(R.layout.follow_request_item, parent, false);
                    holder = new FollowRequestViewHolder(v);

                    ((FollowRequestViewHolder) holder).onlineIndicator = v.findViewById(R.id.onlineUserIndicator);
                    ((FollowRequestViewHolder) holder).photoImageView = v.findViewById(R.id.userPhotoImageView);
                    ((FollowRequestViewHolder) holder).nameTextView = v.findViewById(R.id.nameTextView);
                    ((FollowRequestViewHolder) holder).rejectLayout = v.findViewById(R.id.rejectButton);
                    ((FollowRequestViewHolder) holder).acceptButton = v.findViewById(R.id.acceptButton);
                    ((FollowRequestViewHolder) holder).liveIcon = v.findViewById(R.id.liveIcon);
                    ((FollowRequestViewHolder) holder).followersTextView = v.findViewById(R.id.followerTextView);
                } else if (viewType == 2) {
                    v = inflater.inflate(R.layout.follow_request_item_suggest, parent, false);
                    holder = new SuggestedUserViewHolder(v);

                    ((SuggestedUserViewHolder) holder).followButton = v.findViewById(R.id.followUnfollow);
                    ((SuggestedUserViewHolder) holder).onlineIndicator = v.findViewById(R.id.onlineUserIndicator);
                    ((SuggestedUserViewHolder) holder).photoImageView = v.findViewById(R.id.userPhotoImageView);
                    ((SuggestedUserViewHolder) holder).nameTextView = v.findViewById(R.id.nameTextView);
                    ((SuggestedUserViewHolder) holder).followersTextView = v.findViewById(R.id.followersCountTextView);
                } else {
                    v = inflater.inflate(R.layout.follow_request_item_compact, parent, false);
                    holder = new FollowedUserViewHolder(v);
                    ((FollowedUserViewHolder) holder).followLayout = v.findViewById(R.id.rejectButton);
                    ((FollowedUserViewHolder) holder).followedLayout = v.findViewById(R.id.followed);
                    ((FollowedUserViewHolder) holder).onlineIndicator = v.findViewById(R.id.onlineUserIndicator);
                    ((FollowedUserViewHolder) holder).photoImageView = v.findViewById(R.id.userPhotoImageView);
                    ((FollowedUserViewHolder) holder).nameTextView = v.findViewById(R.id.nameTextView);
                    ((FollowedUserViewHolder) holder).followersTextView = v.findViewById(R.id.followersCountTextView);
                }
                // Every branch assigns holder, so null is never returned.
                return holder;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 2:
                // Reporting the user's own type makes RecyclerView keep a separate holder pool per
                // layout. For example, a type 2 user gets a SuggestedUserViewHolder that is
                // recycled only for other type 2 rows.
                return ((User) ((ArrayList) this.items).get(position)).getType();
            default:
                // Modes 0 and 1 fall back to the default type, which onCreateViewHolder ignores
                // for them.
                return super.getItemViewType(position);
        }
    }

    /**
     * Unfollow path. It calls FollowApi with code 1 before removing the user from AppDatabase,
     * then toasts the user's name followed by a space and the localized unfollowed text.
     */
    public static void notifyUserBlocked(UserListAdapter adapter, User user) {
        Context context = (Context) adapter.context;
        FollowApi.followUser(1, context, user);
        AppDatabase.unfollowUser(user);
        String message = StringUtils.concat(user.getName(), " ", context.getResources().getString(R.string.unfollowed));
        OkHttpClient client = LocaleUtils2.client;
        // Display a message indicating that the user has been unfollowed
        Toaster.show(context, message, false, null, null);
    }

    /**
     * Follow path that mirrors notifyUserBlocked with code 0. Here AppDatabase records the follow
     * before FollowApi is called.
     */
    public static void notifyUserUnblocked(UserListAdapter adapter, User user) {
        AppDatabase.followUser(user);
        Context context = (Context) adapter.context;
        FollowApi.followUser(0, context, user);
        String message = StringUtils.concat(user.getName(), " ", context.getString(R.string.followed));
        OkHttpClient client = LocaleUtils2.client;
        Toaster.show(context, message, false, null, null);
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                // Mode 0 counts labels and the other modes count users. A null items field throws
                // here.
                return ((String[]) this.items).length;
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                CategoryViewHolder category = (CategoryViewHolder) holder;
                int adjustedPosition = position;
                View view = category.indicatorView;
                View itemView = category.itemView;
                String[] labels = (String[]) this.items;
                // Positions come from getItemCount's label count, so this check matters only if
                // items is replaced by a shorter array before a rebind.
                if (adjustedPosition < labels.length) {
                    category.labelTextView.setText(labels[adjustedPosition]);
                }
                // Only the row whose position equals filterType is selected. INVISIBLE rather than
                // GONE keeps each row's indicator space, so labels do not shift when the selection
                // moves.
                if (position == this.filterType) {
                    itemView.setSelected(true);
                    view.setVisibility(View.VISIBLE);
                } else {
                    itemView.setSelected(false);
                    view.setVisibility(View.INVISIBLE);
                }
                // ClickAction receives the adapter and this row's position, and code 1 selects its
                // behaviour.
                itemView.setOnClickListener(new ClickAction(this, position, 1));
                break;
            }
            case 1: {
                Context context = (Context) this.context;
                // The outer try means any failure, such as a bad cast or a null view, silently
                // abandons the rest of this row's binding.
                try {
                    User user = (User) ((ArrayList) this.items).get(position);
                    View acceptButton = ((ReactionViewHolder) holder).acceptButton;
                    View rejectButton = ((ReactionViewHolder) holder).actionsLayout;
                    View buttonReject = ((ReactionViewHolder) holder).declineButton;
                    ImageButton followButton = ((ReactionViewHolder) holder).reactionButton;
                    // The displayed reaction is the user's own when filterType is 0 and the filter
                    // value otherwise. For example, filterType 0 with reaction 1 shows the filled
                    // heart, while filterType 2 shows the empty heart for every user.
                    if ((filterType == 0 ? user.getReactionType() : filterType) == 1) {
                        followButton.setImageResource(R.drawable.white_heart);
                        followButton.setBackground(context.getResources().getDrawable(R.drawable.round_link_up_active));
                    } else {
                        followButton.setImageResource(R.drawable.empty_heart);
                        followButton.setBackground(context.getResources().getDrawable(R.drawable.round_link_down_background));
                    }
                    if (AppDatabase.isUserFollowed(user)) {
                        acceptButton.setVisibility(View.GONE);
                        buttonReject.setVisibility(View.GONE);
                    } else {
                        acceptButton.setVisibility(View.GONE);
                        buttonReject.setVisibility(View.GONE);
                    }
                    try {
                        // Reloads the signed-in user on every bind and stores it in CurrentUser,
                        // replacing the placeholder set by the constructor.
                        CurrentUser = User.loadCurrentUser(context);
                        if (CurrentUser != null) {
                            rejectButton.setVisibility(View.GONE);
                            if (((User) CurrentUser).getEmail().equals(user.getEmail()) || Integer.parseInt(user.getId()) == 0) {
                                rejectButton.setVisibility(View.GONE);
                            } else {
                                rejectButton.setVisibility(View.GONE);
                            }
                        } else {
                            rejectButton.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored1) {
                    }
                    try {
                        // An empty name falls back to the localized anonymous label. A null name
                        // throws, and the exception is swallowed.
                        if (user.getName().isEmpty()) {
                            ((ReactionViewHolder) holder).nameTextView.setText(context.getResources().getString(R.string.anonymous_user));
                        } else {
                            ((ReactionViewHolder) holder).nameTextView.setText(user.getName());
                        }
                    } catch (Exception ignored2) {
                    }
                    // getTemps must parse as a long for formatTimeAgo. A non-numeric value throws
                    // NumberFormatException, which is printed, and the time text is not set.
                    try {
                        ((ReactionViewHolder) holder).timeTextView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(user.getTemps()), context, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Photo loading failures are ignored so that the listeners below are still
                    // attached.
                    try {
                        user.loadProfilePhoto(context, ((ReactionViewHolder) holder).photoImageView, false);
                    } catch (Exception ignored3) {
                    }
                    // Accept and decline share ReactionClickListener and are told apart by codes 0
                    // and 1. The whole row opens through ClickDispatcher with code 3.
                    acceptButton.setOnClickListener(new ReactionClickListener(this, user, (ReactionViewHolder) holder, 0));
                    buttonReject.setOnClickListener(new ReactionClickListener(this, user, (ReactionViewHolder) holder, 1));
                    ((ReactionViewHolder) holder).itemLayout.setOnClickListener(new ClickDispatcher(3, this, user));
                } catch (Exception ignored) {
                }
                break;
            }
            case 2:
            default: {
                Context context = (Context) this.context;
                User user = (User) ((ArrayList) this.items).get(position);
                // Shared binding runs first on the row view, then the branches below set the parts
                // specific to each layout.
                User.bindUserViews(holder.itemView, user);
                // The cast relies on getType still returning the value getItemViewType reported
                // when this holder was created. A changed type would throw ClassCastException.
                if (user.getType() == 1) {
                    FollowRequestViewHolder kw = (FollowRequestViewHolder) holder;
                    ImageView imageView = kw.photoImageView;
                    int totalFollowers = user.getTotalfollowers();
                    TextView textView = kw.followersTextView;

                    // Counts of zero or below skip formatting and show a single space, which also
                    // keeps log10 from receiving zero or a negative value.
                    if (totalFollowers > 0) {
                        Number originalNbr = user.getTotalfollowers();
                        char[] tmp = new char[]{};
                        long numValue = originalNbr.longValue();
                        double absNum = (double) numValue;
                        // exp is one less than the digit count, so 12345 gives 4, and thousands
                        // splits it into groups of three, giving 1.
                        int exp = (int) (Math.floor(Math.log10(absNum)));
                        int thousands = exp / 3;
                        // The suffixed short form needs exp of at least 3 and a suffix at index
                        // thousands in tmp. Otherwise DecimalFormat #,##0 prints the full count
                        // with grouping, so 12345 becomes 12,345 in a comma-grouping locale.
                        String value = (exp >= 3) && (thousands < tmp.length)
                                ? new DecimalFormat("#0.0")
                                .format(absNum / Math.pow(10.0, thousands * 3)) + tmp[thousands]
                                : new DecimalFormat("#,##0").format(numValue);
                        textView.setText(value + " " + context.getResources()
                                .getString(R.string.followers));
                    } else {
                        textView.setText(" ");
                    }

                    View view = kw.liveIcon;
                    // The live icon is shown only for online users and is removed from the layout
                    // otherwise.
                    if (user.isOnline()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }

                    try {
                        kw.nameTextView.setText(user.getName());
                    } catch (Exception ignored) {
                    }

                    try {
                        user.loadProfilePhoto(context, imageView, false);
                    } catch (Exception ignored) {
                    }

                    // UserActionListener codes 0 and 1 are reject and accept for the request, and
                    // 2 is the photo tap.
                    kw.rejectLayout.setOnClickListener(new UserActionListener(this, user, 0));
                    kw.acceptButton.setOnClickListener(new UserActionListener(this, user, 1));
                    imageView.setOnClickListener(new UserActionListener(this, user, 2));
                } else {
                    if (user.getType() == 2) {
                        SuggestedUserViewHolder viewHolder = (SuggestedUserViewHolder) holder;
                        Button followButton = viewHolder.followButton;
                        // Followed users get a grey Following button and others an accent Follow
                        // button. Both branches set background, text and colour because recycled
                        // holders keep the previous row's styling.
                        if (AppDatabase.isUserFollowed(user)) {
                            followButton.setBackground(context.getResources().getDrawable(R.drawable.grey_rounded_button));
                            followButton.setText(context.getResources().getString(R.string.following));
                            followButton.setTextColor(context.getResources().getColor(R.color.accent_color));
                        } else {
                            followButton.setBackground(context.getResources().getDrawable(R.drawable.accent_rounded_button));
                            followButton.setText(context.getResources().getString(R.string.follow));
                            followButton.setTextColor(context.getResources().getColor(R.color.white_text_color));
                        }

                        try {
                            viewHolder.nameTextView.setText(user.getName());
                        } catch (Exception ignored) {
                        }
                        try {
                            // Negative counts are shown as 0. Zero and positive counts are printed
                            // as they are, without the grouping used on request rows.
                            if (user.getTotalfollowers() < 0) {
                                viewHolder.followersTextView.setText(" 0 " + context.getResources().getString(R.string.followers));
                            } else {
                                viewHolder.followersTextView.setText(user.getTotalfollowers() + " " + context.getResources().getString(R.string.followers));
                            }
                        } catch (Exception ignored) {
                        }

                        // Unlike the request row, a photo loading failure here is not caught and
                        // propagates out of onBindViewHolder.
                        user.loadProfilePhoto(context, viewHolder.photoImageView, false);

                        viewHolder.onlineIndicator.setOnClickListener(new UserActionListener(this, user, 3));
                        // Follow toggling goes through ClickListener with code 7, and the online
                        // indicator goes through UserActionListener with code 3.
                        followButton.setOnClickListener(new ClickListener(this,user,viewHolder,7));
                    } else {
                        // Any user type other than 1 or 2 lands here, matching the compact layout
                        // chosen in onCreateViewHolder.
                        FollowedUserViewHolder viewHolder = (FollowedUserViewHolder) holder;
                        View followButton = viewHolder.followLayout;
                        View followedButton = viewHolder.followedLayout;

                        // Exactly one of the follow and followed views is visible, chosen from
                        // AppDatabase's follow state.
                        if (AppDatabase.isUserFollowed(user)) {
                            followButton.setVisibility(View.GONE);
                            followedButton.setVisibility(View.VISIBLE);
                        } else {
                            followButton.setVisibility(View.VISIBLE);
                            followedButton.setVisibility(View.GONE);
                        }

                        try {
                            viewHolder.nameTextView.setText(user.getName());
                        } catch (Exception ignored) {
                        }
                        try {
                            if (user.getTotalfollowers() < 0) {
                                viewHolder.followersTextView.setText(" 0 " + context.getResources().getString(R.string.followers));
                            } else {
                                viewHolder.followersTextView.setText(user.getTotalfollowers() + " " + context.getResources().getString(R.string.followers));
                            }
                        } catch (Exception ignored) {
                        }

                        user.loadProfilePhoto(context, viewHolder.photoImageView, false);

                        // UserRowActionListener code 0 handles the follow view and code 1 the
                        // followed view. The indicator uses UserActionListener code 4.
                        followButton.setOnClickListener(new UserRowActionListener(this, user, viewHolder, 0));
                        followedButton.setOnClickListener(new UserRowActionListener(this, user, viewHolder, 1));
                        viewHolder.onlineIndicator.setOnClickListener(new UserActionListener(this, user, 4));
                    }
                }
                break;
            }
        }
    }

}

/*
 * Binds a user profile header shown in the news feed's RecyclerView. bindUser reads the User
 * attached to a News item and fills the header gradient, badges, name and birthday, photo, bio,
 * counters, city, three horizontal lists and click listeners, each section in its own try so one
 * failure does not stop the others. refreshFollowState picks a layout from the signed-in email and
 * delegates to styleFollowButton and updateRelationLabel. resetRelation sends a follow request off
 * the main thread and, on success, resets the user's relation fields and label on the main thread.
 * formatCount shortens the three counters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

/**
 * The constructor passes only itemView to the superclass; every view field is public and starts
 * null, so each must be assigned before bindUser runs.
 */
public final class UserProfileHolder extends RecyclerView.ViewHolder {
    /**
     * Both position fields are static, so all holders share one value of each.
     */
    public static int savedPosition;
    public static int savedOffset;

    public android.widget.ImageView avatarImage;

    public android.widget.TextView nameText;
    public android.widget.TextView bioText;
    public android.widget.TextView followingCount;
    public android.widget.TextView followersCount;
    public android.widget.TextView karmaCount;
    public android.widget.TextView cityText;

    public android.widget.LinearLayout bioSection;
    public android.widget.LinearLayout actionsRow;
    public android.widget.LinearLayout followingRow;
    public android.widget.LinearLayout mutualRow;
    public android.widget.LinearLayout groupsSection;
    public android.widget.LinearLayout friendsSection;

    public android.view.View headerView;

    public android.widget.ImageButton callButton;
    public android.widget.ImageButton messageButton;
    public android.widget.ImageButton backButton;
    public android.widget.ImageButton verifyButton;
    public android.widget.ImageButton moreFriendsButton;

    public android.widget.Button followButton;
    public android.widget.Button relationText;

    public RecyclerView followersList;

    public RecyclerView mutualFriendsList;
    public RecyclerView friendsList;
    public android.widget.TextView seeAllButton;
    public android.widget.ImageView badgeIcon;
    public android.widget.ImageView statusIcon;
    public android.widget.ImageView photoImage;
    public UserProfileHolder(View itemView) {
        super(itemView);
    }

    
    /**
     * Being followed is checked first, so a followed user gets the active style even when
     * isAllowfollowyou is false. The button is made VISIBLE first and hidden only when following is disallowed.
     */
    public static void styleFollowButton(android.widget.Button button, User user, NewsFeedAdapter adapter) {
        Context context = adapter.context;
        button.setVisibility(android.view.View.VISIBLE);
        if (AppDatabase.isUserFollowed(user)) {
            button.setTextColor(context.getColor(R.color.color_button_follow_active));
            button.setText(context.getResources().getString(R.string.fr0le));
            button.setBackgroundResource(R.drawable.bg_follow_btn_active);
            // Clearing compound drawables in both styled branches removes any icon the button kept
            // from an earlier bind.
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        if (!user.getAllowfollowyou()) {
            button.setVisibility(android.view.View.GONE);
            return;
        }
        button.setText(context.getResources().getString(R.string.x0le));
        button.setTextColor(android.graphics.Color.parseColor("#ffffff"));
        button.setBackgroundResource(R.drawable.bg_follow_btn);
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * A followed user covers friendship 0, 1 and any other value, and clears the drawables. A user
     * not followed gets text only for friendship 0 or 1. Other combinations leave the label unchanged.
     */
    public static void updateRelationLabel(NewsFeedAdapter adapter, 
                                    UserProfileHolder profileHolder,
                                    User user) {
        android.widget.TextView relationText = profileHolder.relationText;
        Context context = adapter.context;
        if (AppDatabase.isUserFollowed(user)) {
            if (user.getFriendship() == 0) {
                relationText.setText(context.getResources().getString(R.string.xlo));
                relationText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (user.getFriendship() == 1) {
                relationText.setText(context.getResources().getString(R.string.vi9));
                relationText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                relationText.setText(context.getResources().getString(R.string.x0ndl));
                relationText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            // Unlike the followed branch, this one leaves the compound drawables as they were.
            if (user.getFriendship() == 1) {
                relationText.setText(context.getResources().getString(R.string.vi9));
            } else if (user.getFriendship() == 0) {
                relationText.setText(context.getResources().getString(R.string.x8lo));
            }
        }
    }

    /**
     * Each section below has an empty catch, so a missing field or a bad value leaves that section
     * as the previous bind left it while later sections still run. The listener wiring at the end
     * sits outside any try and runs whenever the attached user is non-null.
     */
    public static void bindUser(NewsFeedAdapter adapter,
                         RecyclerView.ViewHolder holder,
                         News newsItem) {
        Context context = adapter.context;
        // The cast assumes only holders of this type reach this method; any other holder throws
        // ClassCastException.
        UserProfileHolder userProfileHolder = (UserProfileHolder) holder;

        android.widget.LinearLayout profileBioSection = userProfileHolder.bioSection;
        android.widget.ImageView profilePhotoImageView = userProfileHolder.photoImage;
        RecyclerView profileFollowersList = userProfileHolder.followersList;
        RecyclerView profileMutualFriendsList = userProfileHolder.mutualFriendsList;
        android.widget.TextView profileSeeAllButton = userProfileHolder.seeAllButton;
        android.widget.ImageButton profileMoreFriendsButton = userProfileHolder.moreFriendsButton;
        android.widget.ImageView profileStatusIcon = userProfileHolder.statusIcon;
        android.widget.TextView profileName = userProfileHolder.nameText;
        RecyclerView profileFriendsList = userProfileHolder.friendsList;
        android.widget.ImageButton profileVerifyButton = userProfileHolder.verifyButton;

        User profileUser = (User) newsItem.getAttached();
        // With no attached user nothing is rebound, so a recycled holder keeps the views of the
        // profile it showed before.
        if (profileUser == null) return;

        try {
            // Color.parseColor throws on an unparsable string, and the catch then leaves the
            // header background untouched.
            int[] colors = {Color.parseColor(profileUser.getPrimarycolor()), Color.parseColor(profileUser.getSecondarycolor())};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable.setCornerRadius(0f);
            userProfileHolder.headerView.setBackgroundDrawable(gradientDrawable);
        } catch (Exception ignored) {
        }

        try {
            int trustLevel = profileUser.getTrustLevel();
            android.widget.ImageView trustBadge = userProfileHolder.badgeIcon;
            // Only trust level 1 shows the badge; 0, 2 and every other value hide it.
            if (trustLevel == 1) {
                trustBadge.setVisibility(android.view.View.VISIBLE);
            } else {
                trustBadge.setVisibility(android.view.View.GONE);
            }
        } catch (Exception ignored) {
        }

        try {
            okhttp3.OkHttpClient httpClient = LocaleUtils2.httpClient;
            // Runs first, so the follow button and relation label are styled before the bell icon
            // is chosen.
            refreshFollowState(adapter, userProfileHolder, profileUser);

            if (AppDatabase.isUserFollowed(profileUser)) {
                profileVerifyButton.setVisibility(android.view.View.VISIBLE);
                // adapter.initialized belongs to the whole adapter, so it holds the notification
                // state of the most recently bound followed profile; an unfollowed profile leaves
                // it unchanged.
                if (profileUser.getActivenotif() == 1) {
                    profileVerifyButton.setImageResource(R.drawable.bell_ringing);
                    adapter.initialized = true;
                } else {
                    profileVerifyButton.setImageResource(R.drawable.bell_not);
                    adapter.initialized = false;
                }
            } else {
                profileVerifyButton.setVisibility(android.view.View.GONE);
            }
        } catch (Exception ignored) {
        }

        try {
            // A null or failing getUserlist jumps to the outer catch and skips this whole block,
            // including all three list adapters.
            ArrayList<User> followerList = profileUser.getUserlist();
            ArrayList<User> uniqueFollowerList = new ArrayList<>();
            // contains relies on User.equals, so only users that equals treats as equal are
            // dropped, and the scan is quadratic in the list size.
            for (User follower : followerList) {
                if (!uniqueFollowerList.contains(follower)) {
                    uniqueFollowerList.add(follower);
                }
            }
            // These thresholds count the de-duplicated list that the adapter below gets.
            profileFriendsList.setVisibility(uniqueFollowerList.size() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            // Example: 7 entries with 2 repeats leave 5 unique, so both the list and the
            // more-friends button show; 4 unique show the list only.
            profileMoreFriendsButton.setVisibility(uniqueFollowerList.size() >= 5 ? android.view.View.VISIBLE : android.view.View.GONE);

            try {
                // friendsSection depends on getFollowerslist, not on the de-duplicated getUserlist
                // above, so the section and the list can disagree.
                if (profileUser.getFollowerslist().size() > 0) {
                    userProfileHolder.friendsSection.setVisibility(android.view.View.VISIBLE);
                } else {
                    userProfileHolder.friendsSection.setVisibility(android.view.View.GONE);
                }
            } catch (Exception ignored) {
            }

            try {
                if (profileUser.getFollowedtopics().size() > 0) {
                    userProfileHolder.groupsSection.setVisibility(android.view.View.VISIBLE);
                } else {
                    userProfileHolder.groupsSection.setVisibility(android.view.View.GONE);
                }
            } catch (Exception ignored) {
            }

            // This check has no try of its own, so a failure here skips the see-all visibility and
            // all three list adapters.
            if (profileUser.getFollowerslist().size() > 10) {
                // With exactly 11 followers the button shows even though the loop below keeps all
                // 11; from 12 on, some are left out.
                profileSeeAllButton.setVisibility(android.view.View.VISIBLE);
            } else {
                profileSeeAllButton.setVisibility(android.view.View.GONE);
            }

            // keeps at most the first 11 followers
            ArrayList<User> limitedFollowerList = new ArrayList<>();
            try {
                for (int index = 0; index < profileUser.getFollowerslist().size(); index++) {
                    limitedFollowerList.add((User) profileUser.getFollowerslist().get(index));
                    // The break comes after the add, which is why the item at index 10 is still
                    // kept.
                    if (index == 10) break;
                }
            } catch (Exception ignored) {
            }

            try {
                // Each list gets a fresh horizontal LinearLayoutManager and adapter on every bind,
                // replacing whatever the recycled holder had.
                profileMutualFriendsList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
                // mutualFriendsList shows the capped followers list, not the de-duplicated one.
                profileMutualFriendsList.setAdapter(new MenuAdapter(0, context, limitedFollowerList));
            } catch (Exception ignored) {
            }

            try {
                profileFollowersList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
                // followersList is filled with the followed topics, the same data that decides
                // groupsSection.
                profileFollowersList.setAdapter(new RowHolder(context, profileUser.getFollowedtopics()));
            } catch (Exception ignored) {
            }

            try {
                profileFriendsList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
                // friendsList gets the de-duplicated list whose size set its visibility above.
                profileFriendsList.setAdapter(new ContentListAdapter(uniqueFollowerList, adapter.context, profileUser, 0, null, null, null, null, null, null));
            } catch (Exception ignored) {
            }

        } catch (Exception ignored) {
        }

        try {
            // The literal string "null" counts as no birthday; a null return throws, and the catch
            // shows the name alone.
            if (profileUser.getBithday().equals("null") || profileUser.getBithday().isEmpty()) {
                profileName.setText(Html.fromHtml("<big><b>" + profileUser.getName() + "<big><b>"));
            } else {
                // If formatBirthday throws, the catch below falls back to the name alone.
                String formattedDateOfBirth = LocaleUtils2.formatBirthday(profileUser.getBithday());
                profileName.setText(Html.fromHtml("<big><b>" + profileUser.getName() + "</b></big> ,<small>" + formattedDateOfBirth + "</small>"));
            }
        } catch (Exception exception) {
            profileName.setText(Html.fromHtml("<big><b>" + profileUser.getName() + "<big><b>"));
        }

        try {
            profileUser.loadProfilePhoto(context, profilePhotoImageView, false);
        } catch (Exception ignored) {
        }

        try {
            // One same-account flag drives both the plus badge on avatarImage and the decoration
            // on the profile photo.
            boolean isCurrentUser = User.isSameAccount(context, profileUser);
            AdViewBinder.applyPlusBadge(userProfileHolder.avatarImage, profileUser.canShowPlus(context, isCurrentUser));
            AdViewBinder.applyDecoration(profilePhotoImageView, profileUser.getDecorationText(context, isCurrentUser));
        } catch (Exception ignored) {
        }

        try {
            // isEmpty runs before the "null" check, so a null bio throws and leaves the section as
            // it was.
            if (profileUser.getBio().isEmpty() || profileUser.getBio().equals("null")) {
                profileBioSection.setVisibility(android.view.View.GONE);
            } else {
                profileBioSection.setVisibility(android.view.View.VISIBLE);
                userProfileHolder.bioText.setText(profileUser.getBio());
            }
        } catch (Exception ignored) {
        }

        try {
            // Any exception from the getter or from formatCount leaves this counter with its old
            // text.
            userProfileHolder.followingCount.setText(formatCount(profileUser.getTotalfollowing()));
        } catch (Exception ignored) {
        }

        try {
            userProfileHolder.followersCount.setText(formatCount(profileUser.getTotalfollowers()));
        } catch (Exception ignored) {
        }

        try {
            userProfileHolder.karmaCount.setText(formatCount(profileUser.getKarma()));
        } catch (Exception ignored) {
        }

        try {
            // Null, empty and the literal "null" all mean no city; the text is then cleared and
            // the separator hidden, so no divider stands alone.
            boolean hasCity = profileUser.getCity() != null && !profileUser.getCity().isEmpty() && !profileUser.getCity().equals("null");
            String cityText = hasCity ? profileUser.getCity() : "";
            userProfileHolder.cityText.setText(cityText);
            // The separator has no field of its own, so it is looked up by id on each bind.
            userProfileHolder.itemView.findViewById(R.id.separation).setVisibility(hasCity ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }

        try {
            // Hidden first, so it stays hidden for an empty or "null" value; "1" picks one
            // drawable and any other value the other.
            profileStatusIcon.setVisibility(android.view.View.GONE);
            if (!profileUser.getGenderProfile().isEmpty() && !profileUser.getGenderProfile().equals("null")) {
                profileStatusIcon.setVisibility(android.view.View.VISIBLE);
                if (profileUser.getGenderProfile().equals("1")) {
                    profileStatusIcon.setImageResource(R.drawable.verdummy);
                } else {
                    profileStatusIcon.setImageResource(R.drawable.ma);
                }
            }
        } catch (Exception ignored) {
        }

        // The last argument selects the action: 1 and 2 here, then 3, 4, 5 and 0 below, each with
        // the same user and adapter.
        userProfileHolder.callButton.setOnClickListener(new ProfileMenuClickListener(profileUser, adapter, 1));
        userProfileHolder.messageButton.setOnClickListener(new ProfileMenuClickListener(profileUser, adapter, 2));
        userProfileHolder.backButton.setOnClickListener(new NavigationClickListener(adapter,4));
        // The three FollowClickListener calls pass adapter, user and holder in different orders,
        // so each one uses a different constructor overload.
        profileVerifyButton.setOnClickListener(new FollowClickListener(adapter,profileUser, userProfileHolder));

        userProfileHolder.followButton.setOnClickListener(new FollowClickListener(adapter, userProfileHolder, profileUser));
        userProfileHolder.relationText.setOnClickListener(new FollowClickListener(userProfileHolder, profileUser, adapter));

        userProfileHolder.followingRow.setOnClickListener(new ProfileMenuClickListener(profileUser, adapter, 3));
        profileSeeAllButton.setOnClickListener(new ProfileMenuClickListener(profileUser, adapter, 4));
        userProfileHolder.mutualRow.setOnClickListener(new ProfileMenuClickListener(profileUser, adapter, 5));
        profileMoreFriendsButton.setOnClickListener(new ProfileMenuClickListener(profileUser, adapter, 0));
    }

    // Shortens large counts with a k/M/B/T/P/E suffix
    public static String formatCount(Integer count) {
        char[] suffixArray = new char[]{' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long longCount = count.longValue();
        // For 0, log10 is negative infinity and the cast yields Integer.MIN_VALUE; for a negative
        // count, log10 is NaN and the cast yields 0. Both fail the test below and use plain
        // formatting.
        int magnitudeIndex = (int) Math.floor(Math.log10((double) longCount));
        int suffixIndex = magnitudeIndex / 3;
        if (magnitudeIndex >= 3 && suffixIndex < suffixArray.length) {
            return new java.text.DecimalFormat("#0.0").format((double) longCount / Math.pow(10, suffixIndex * 3)) + suffixArray[suffixIndex];
        } else {
            // Below 1000 the whole number is printed with grouping, so 999 stays "999".
            return new java.text.DecimalFormat("#,##0").format(longCount);
        }
    }

    /**
     * Views are touched only on the main thread, as Android requires, while the request runs on
     * the pool. If the request throws, the method returns quietly and neither the user nor the
     * label changes.
     */
    public static void resetRelation(NewsFeedAdapter adapter,
                              UserProfileHolder profileHolder,
                              User user) {
        android.widget.TextView relationText = profileHolder.relationText;
        Context context = adapter.context;
        BackgroundTask4.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                ApiClient.sendFollowRequest(1, context, user);
            } catch (Exception ignored) {
                return;
            }
            // The request ran on a pool thread, so the UI work is posted to the main looper.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
        try {
            // Friendship -1 matches neither 0 nor 1, so a later updateRelationLabel shows this
            // same x0ndl text for a followed user and leaves the label as set here for one not
            // followed.
            user.setFriendship(-1);
            user.setUsersender(-1);
        } catch (Exception ignored) {
        }

        try {
            // A failure in refresh is swallowed, so the label and the toast below still happen.
            adapter.refresh();
        } catch (Exception ignored) {
        }

        relationText.setText(R.string.x0ndl);
        relationText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        String messageText = context.getResources().getString(R.string.xko);
        okhttp3.OkHttpClient httpClient = LocaleUtils2.httpClient;
        // The toast appears only after the request returned without an exception.
        Toaster.showMessage(context, messageText, false, null, null);
            });
        });
    }

    /**
     * Three layouts are chosen from the signed-in email: empty means nobody is signed in, a match
     * means the viewer's own profile, and anything else means another user's profile.
     */
    public static void refreshFollowState(NewsFeedAdapter adapter, UserProfileHolder profileHolder, User user) {
        android.widget.Button followButton = profileHolder.followButton;
        android.view.View actionsRow = profileHolder.actionsRow;
        
        String currentEmail = "";
        try {
            // If loadCurrentUser or getEmail throws, the email stays empty and the signed-out
            // branch runs.
            currentEmail = User.loadCurrentUser(adapter.context).getEmail();
        } catch (Exception ignored) {
        }
        // Null and the literal "null" are folded into empty so the first branch covers them too.
        if (currentEmail == null || currentEmail.equals("null")) currentEmail = "";

        try {
            if (currentEmail.isEmpty()) {
                actionsRow.setVisibility(android.view.View.VISIBLE);
                profileHolder.relationText.setVisibility(android.view.View.GONE);
                styleFollowButton(followButton, user, adapter);
            } else if (currentEmail.equals(user.getEmail())) {
                // Only actionsRow changes here; followButton and relationText are not restyled.
                actionsRow.setVisibility(android.view.View.GONE);
            } else {
                actionsRow.setVisibility(android.view.View.VISIBLE);
                profileHolder.relationText.setVisibility(android.view.View.VISIBLE);
                styleFollowButton(followButton, user, adapter);
                updateRelationLabel(adapter, profileHolder, user);
            }
        } catch (Exception ignored) {
        }
    }

}

/*
 * Loads data for one of several dialog fragments and then updates their views, with caseIndex
 * choosing the dialog. Indices 0 to 15 each pair with one fragment class, and any other value is
 * treated as the topic-selection dialog. All three overrides switch on the same index and cast the
 * stored fragment to the class for that index, so a fragment of the wrong type throws
 * ClassCastException. onPreExecute shows a progress view and empties some lists. doInBackground
 * fills lists or fields from ApiClient, Source or AppDatabase, and onPostExecute reads them back
 * to set adapters, empty views and visibility. The task holds no results itself; everything passes
 * through the fragment's public fields, which must be set up before the task runs.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.mySources;
import com.example.hmo.bns.pops.pop_account_suspended;
import com.example.hmo.bns.pops.pop_contact_source_info;
import com.example.hmo.bns.pops.pop_edit_comment;
import com.example.hmo.bns.pops.pop_edit_post_comment;
import com.example.hmo.bns.pops.pop_friendship_request;
import com.example.hmo.bns.pops.pop_history_comment;
import com.example.hmo.bns.pops.pop_history_post;
import com.example.hmo.bns.pops.pop_history_post_comment;
import com.example.hmo.bns.pops.pop_list_followers_following;
import com.example.hmo.bns.pops.pop_list_friends;
import com.example.hmo.bns.pops.pop_msg_after_comment;
import com.example.hmo.bns.pops.pop_notif_user;
import com.example.hmo.bns.pops.pop_serach_friends;
import com.example.hmo.bns.pops.pop_users_likedPost;
import com.example.hmo.bns.pops.popblockedusers;
import com.example.hmo.bns.pops.popbottomweather;
import com.example.hmo.bns.pops.selectTopicsGo;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogFragmentTask extends BackgroundTask4 {
    /**
     * The dialog whose public fields every branch reads and writes. Each method casts it again
     * according to caseIndex, so it must be an instance of the class that index expects.
     */
    public final DialogFragment fragment;
    /**
     * Selects the branch in all three overrides. For example, 9 routes to pop_list_friends in each
     * method, while 16, -1 or any value outside 0 to 15 falls to the selectTopicsGo default.
     */
    public final int caseIndex;

    /**
     * Stores the pair without checking it. A fragment that does not match the index only fails
     * later, when a task method casts it.
     */
    public DialogFragmentTask(DialogFragment fragment, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    /**
     * Fills the fragment's data and always returns null, leaving results in fragment fields for
     * onPostExecute. Each branch catches exceptions from its loading call. A failed call therefore
     * leaves the list as onPreExecute or the branch's own clear left it, and onPostExecute then
     * shows the empty state.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        int caseIndex = this.caseIndex;
        DialogFragment fragment = this.fragment;
        switch (caseIndex) {
            // Rebuilds selectedNews from freshly loaded sources. It is cleared first so a rerun
            // does not duplicate rows.
            case 0:
                mySources activity = (mySources) fragment;
                ArrayList arrayList = activity.selectedNews;
                try {
                    arrayList.clear();
                    // The arguments 0, the host activity and Boolean.FALSE are passed as written.
                    ArrayList selectedSources = Source.loadSources(0, activity.getActivity(), Boolean.FALSE);
                    // selectedSources holds the raw loaded list; onPostExecute checks only its
                    // size to decide whether to show the empty view.
                    activity.selectedSources.clear(); activity.selectedSources.addAll(selectedSources);
                    Iterator it2 = selectedSources.iterator();
                    while (it2.hasNext()) {
                        Source source = (Source) it2.next();
                        // Both lists receive the same Source references, because addAll copies
                        // references. So the type set here is also visible through
                        // selectedSources.
                        source.setType(2);
                        arrayList.add(source);
                    }
                } catch (Exception e) {
                    // This branch and case 8 log their failure. An exception part-way through the
                    // loop leaves selectedNews holding only the sources added before it.
                    e.printStackTrace();
                }
                return null;
            // items is not cleared here because onPreExecute already emptied it. The contacts for
            // the dialog's source are appended.
            case 1:
                pop_contact_source_info info = (pop_contact_source_info) fragment;
                try {
                    info.items.addAll(ApiClient.getSourceContacts(info.getActivity(), info.source));
                } catch (Exception e) {
                }
                return null;
            // The tag suggestions for the dialog's query are replaced wholesale. Because the clear
            // comes before the call, a failed search leaves an empty list, and onPostExecute then
            // hides the recycler and clear button.
            case 2:
                pop_edit_comment comment = (pop_edit_comment) fragment;
                ArrayList arrayList2 = comment.suggestions;
                try {
                    arrayList2.clear();
                    arrayList2.addAll(ApiClient.searchTagUsers(comment.getActivity(), comment.query));
                } catch (Exception e) {
                }
                return null;
            // Same flow as case 2 for the post-comment editor: clear suggestions, then fill them
            // from searchTagUsers with that dialog's query.
            case 3:
                pop_edit_post_comment postComment = (pop_edit_post_comment) fragment;
                ArrayList arrayList4 = postComment.suggestions;
                try {
                    arrayList4.clear();
                    arrayList4.addAll(ApiClient.searchTagUsers(postComment.getActivity(), postComment.query));
                } catch (Exception e) {
                }
                return null;
            // Stores the fetched notification in the fragment. If the call throws, notification
            // keeps whatever it held before, and onPostExecute shows the actions only when it is
            // non-null.
            case 4:
                pop_friendship_request request = (pop_friendship_request) fragment;
                try {
                    request.notification = ApiClient.fetchNotificationProfile(request.getActivity(), request.user);
                } catch (Exception e) {
                }
                return null;
            // Appends earlier versions of the comment to items, which onPreExecute cleared. The
            // current text is appended in onPostExecute, after these entries.
            case 5:
                pop_history_comment historyComment = (pop_history_comment) fragment;
                try {
                    historyComment.items.addAll(ApiClient.fetchCommentHistory(historyComment.getActivity(), historyComment.comment));
                } catch (Exception e) {
                }
                return null;
            // Same pattern for a post's history: earlier versions first, with the current content
            // added in onPostExecute.
            case 6:
                pop_history_post historyPost = (pop_history_post) fragment;
                try {
                    historyPost.items.addAll(ApiClient.getPostHistory(historyPost.getActivity(), historyPost.news));
                } catch (Exception e) {
                }
                return null;
            // Same pattern for a post comment's history, keyed by the dialog's postComment.
            case 7:
                pop_history_post_comment historyPostComment = (pop_history_post_comment) fragment;
                try {
                    historyPostComment.items.addAll(ApiClient.fetchPostCommentHistory(historyPostComment.getActivity(), historyPostComment.postComment));
                } catch (Exception e) {
                }
                return null;
            // Appends one page of users for the dialog's user and pageIndex. onPreExecute cleared
            // users, so after a run the list holds only this page.
            case 8:
                pop_list_followers_following followersFollowing = (pop_list_followers_following) fragment;
                try {
                    ArrayList arrayList5 = followersFollowing.users;
                    followersFollowing.getActivity();
                    arrayList5.addAll(ApiClient.fetchFollowersOrFollowing(followersFollowing.user, followersFollowing.pageIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            // Adds friends from the requested page, skipping any entry that contains() reports as
            // present. Whether that catches a repeat depends on how User defines equality. Since
            // onPreExecute cleared friends, only repeats within this one page are filtered.
            case 9:
                pop_list_friends friends = (pop_list_friends) fragment;
                try {
                    ArrayList arrayList6 = friends.friends;
                    Iterator it5 = ApiClient.fetchFriends(friends.getActivity(), friends.user, friends.pageIndex).iterator();
                    while (it5.hasNext()) {
                        User user = (User) it5.next();
                        if (!arrayList6.contains(user)) {
                            arrayList6.add(user);
                        }
                    }
                } catch (Exception e2) {
                }
                return null;
            // Cases 10 and 11 load nothing here; their dialogs are filled in onPostExecute from
            // fields they already hold.
            case 10:
            case 11:
                return null;
            // Replaces results with the search for the dialog's query. A failure leaves the list
            // empty, so onPostExecute shows the empty view.
            case 12:
                pop_serach_friends search = (pop_serach_friends) fragment;
                ArrayList arrayList7 = search.results;
                try {
                    arrayList7.clear();
                    arrayList7.addAll(ApiClient.searchFriends(search.getActivity(), search.query));
                } catch (Exception e) {
                }
                return null;
            // Here the cast sits inside the try, so a wrong fragment type is caught in this
            // method. The likers are appended to likedUsers, which onPreExecute cleared, with 0
            // passed as the second argument.
            case 13:
                try {
                    pop_users_likedPost usersLikedPost = (pop_users_likedPost) fragment;
                    usersLikedPost.likedUsers.addAll(ApiClient.fetchUsersWhoLikedPost(usersLikedPost.post, 0));
                } catch (Exception e) {
                }
                return null;
            // For each User returned by AppDatabase.getBlockedUsers, fetches the full user through
            // ApiClient and appends it. One failing fetch ends the loop, keeping only the users
            // fetched before it.
            case 14:
                popblockedusers blockedusers = (popblockedusers) fragment;
                try {
                    new ArrayList();
                    Iterator it6 = AppDatabase.getBlockedUsers().iterator();
                    while (it6.hasNext()) {
                        User next = (User) it6.next();
                        new User();
                        User user3 = ApiClient.fetchUserById(next);
                        blockedusers.blockedUsers.add(user3);
                    }
                } catch (Exception e3) {
                }
                return null;
            // Appends forecast news for the weather location to forecastItems. onPostExecute
            // copies at most six of them into the displayed items.
            case 15:
                popbottomweather popbottomweatherVar = (popbottomweather) fragment;
                try {
                    popbottomweatherVar.forecastItems.addAll(ApiClient.fetchWeatherNews(popbottomweatherVar.getActivity(), popbottomweatherVar.weather.getLocation()));
                } catch (Exception e4) {
                }
                return null;
            // Any index other than 0 to 15 lands here. The topic list is cleared and refilled from
            // fetchFollowedTopics with the arguments 0, 0 and 1 as written.
            default:
                selectTopicsGo selecttopicsgo = (selectTopicsGo) fragment;
                ArrayList arrayList9 = selecttopicsgo.topics;
                try {
                    arrayList9.clear();
                    arrayList9.addAll(ApiClient.fetchFollowedTopics(selecttopicsgo.getActivity(), 0, 0, 1));
                } catch (Exception e5) {
                }
                return null;
        }
    }

    /**
     * Turns what doInBackground left in the fragment into UI. Most branches choose between the
     * list and the empty view from the list's size and hide the progress view. The argument is not
     * read, since doInBackground always returns null.
     */
    @Override
    public final void onPostExecute(Object o) {
        int postExecute_type = this.caseIndex;
        DialogFragment fragment = this.fragment;
        switch (postExecute_type) {
            // The empty view is only made visible here. Nothing in this task hides it again for
            // this dialog.
            case 0:
                mySources fragment_0 = (mySources) fragment;
                if (fragment_0.selectedSources.size() == 0) {
                    fragment_0.emptyView.setVisibility(View.VISIBLE);
                }
                // A staggered grid with one span in vertical orientation lays items out as a
                // single vertical list.
                fragment_0.sourcesListView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                ArrayList arrayList_0 = fragment_0.selectedNews;
                Activity activity_0 = fragment_0.getActivity();
                // The adapter receives selectedNews, the retagged copy, rather than
                // selectedSources. The constructor argument 5 is passed as it stands.
                MultiTypeAdapter3 sourcesAdapter = new MultiTypeAdapter3(5);
                sourcesAdapter.items = arrayList_0;
                sourcesAdapter.activity = activity_0;
                fragment_0.sourcesListView.setAdapter(sourcesAdapter);
                fragment_0.progressbar.setVisibility(View.GONE);
                return;
            // The progress bar is hidden before the refresh, so it goes away even when adapter is
            // null or notifyDataSetChanged throws.
            case 1:
                pop_contact_source_info fragment_1 = (pop_contact_source_info) fragment;
                fragment_1.progressBar.setVisibility(View.GONE);
                try {
                    fragment_1.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                return;
            case 2:
                pop_edit_comment fragment_2 = (pop_edit_comment) fragment;
                // Suggestions are hidden when the editor's current text is empty or holds no @,
                // since the text may have changed while the search ran. For example, "hello" calls
                // hideSuggestions even if results came back.
                if (fragment_2.editText.getText().toString().isEmpty() || !fragment_2.editText.getText().toString().contains("@")) {
                    fragment_2.hideSuggestions();
                }
                // The clear button follows the result count: 0 suggestions hides it, 1 or more
                // shows it.
                if (fragment_2.suggestions.size() > 0) {
                    fragment_2.clearButton.setVisibility(View.VISIBLE);
                } else {
                    fragment_2.clearButton.setVisibility(View.GONE);
                }
                try {
                    fragment_2.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                // This visibility is set after hideSuggestions and after the adapter refresh, so
                // it decides the recycler's final state for this run.
                if (fragment_2.suggestions.size() == 0) {
                    fragment_2.recyclerView.setVisibility(View.GONE);
                } else {
                    fragment_2.recyclerView.setVisibility(View.VISIBLE);
                }
                fragment_2.progressBar.setVisibility(View.GONE);
                return;
            case 3:
                // Mirrors case 2 step for step for the post-comment editor's fields.
                pop_edit_post_comment fragment_3 = (pop_edit_post_comment) fragment;
                if (fragment_3.editText.getText().toString().isEmpty() || !fragment_3.editText.getText().toString().contains("@")) {
                    fragment_3.hideSuggestions();
                }
                if (fragment_3.suggestions.size() > 0) {
                    fragment_3.clearButton.setVisibility(View.VISIBLE);
                } else {
                    fragment_3.clearButton.setVisibility(View.GONE);
                }
                try {
                    fragment_3.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                if (fragment_3.suggestions.size() == 0) {
                    fragment_3.recyclerView.setVisibility(View.GONE);
                } else {
                    fragment_3.recyclerView.setVisibility(View.VISIBLE);
                }
                fragment_3.progressBar.setVisibility(View.GONE);
                return;
            case 4:
                // When the fetch failed or returned null, the actions stay hidden as onPreExecute
                // left them, and only the progress bar is cleared.
                pop_friendship_request fragment_4 = (pop_friendship_request) fragment;
                if (fragment_4.notification != null) {
                    fragment_4.actionsLayout.setVisibility(View.VISIBLE);
                    // Each field is filled in its own try, so a missing notification user or bio
                    // does not stop the avatar from loading.
                    try {
                        fragment_4.nameText.setText(fragment_4.notification.localizeText(fragment_4.getActivity()));
                    } catch (Exception ignored) {
                    }
                    try {
                        fragment_4.titleText.setText(fragment_4.notification.getUser().getBio());
                    } catch (Exception ignored) {
                    }
                    try {
                        // The avatar is loaded from the dialog's own user, while the bio above
                        // comes from the notification's user. false is passed as written.
                        fragment_4.user.loadProfilePhoto(
                                fragment_4.getActivity(),
                                fragment_4.avatarView,
                                false
                        );
                    } catch (Exception ignored) {
                    }
                }
                fragment_4.progressBar.setVisibility(View.GONE);
                return;
            case 5:
                // The current comment text and age are appended after the fetched history, so the
                // present version ends up last in items.
                pop_history_comment fragment_5 = (pop_history_comment) fragment;
                fragment_5.progressBar.setVisibility(View.GONE);
                try {
                    // A failure building this entry, such as a null comment, is skipped, and the
                    // adapter is still refreshed below.
                    CommentHistoryEntry commentEntry = new CommentHistoryEntry();
                    commentEntry.text = fragment_5.comment.getComment();
                    commentEntry.timestamp = fragment_5.comment.getAgo();
                    fragment_5.items.add(commentEntry);
                } catch (Exception ignored) {
                }
                try {
                    fragment_5.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                return;
            case 6:
                // Same pattern with the post's current text and time, both read from
                // news.getContent().
                pop_history_post fragment_6 = (pop_history_post) fragment;
                fragment_6.progressBar.setVisibility(View.GONE);
                try {
                    PostHistoryItem postEntry = new PostHistoryItem();
                    postEntry.text = fragment_6.news.getContent().getText();
                    postEntry.timestamp = fragment_6.news.getContent().getTime();
                    fragment_6.items.add(postEntry);
                } catch (Exception ignored) {
                }
                try {
                    fragment_6.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                return;
            case 7:
                // Same pattern as case 5, using the dialog's postComment for text and age.
                pop_history_post_comment fragment_7 = (pop_history_post_comment) fragment;
                fragment_7.progressBar.setVisibility(View.GONE);
                try {
                    CommentHistoryEntry postCommentEntry = new CommentHistoryEntry();
                    postCommentEntry.text = fragment_7.postComment.getComment();
                    postCommentEntry.timestamp = fragment_7.postComment.getAgo();
                    fragment_7.items.add(postCommentEntry);
                } catch (Exception ignored) {
                }
                try {
                    fragment_7.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                return;
            case 8:
                // A new adapter is built on every run from users and the activity, with the
                // remaining arguments null or 0. With no users, only the empty view is shown.
                pop_list_followers_following fragment_8 = (pop_list_followers_following) fragment;
                ArrayList users = fragment_8.users;
                if (users.size() > 0) {
                    fragment_8.userList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    fragment_8.userList.setAdapter(new ContentListAdapter(users, fragment_8.getActivity(), null, 0, null, null, null, null, null, null));
                } else {
                    fragment_8.emptyView.setVisibility(View.VISIBLE);
                }
                fragment_8.progressBar.setVisibility(View.GONE);
                return;
            case 9:
                // The adapter is kept in the fragment's adapter field, with groupMessage as its
                // last constructor argument, so the dialog can reach it after this method.
                pop_list_friends fragment_9 = (pop_list_friends) fragment;
                ArrayList friends = fragment_9.friends;
                if (friends.size() > 0) {
                    fragment_9.friendList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    fragment_9.adapter = new ContentListAdapter(
                            friends,
                            fragment_9.getActivity(),
                            null, 0, null, null, null, null, null,
                            fragment_9.groupMessage
                    );
                    // A layout-animation controller animates rows as the list lays them out. It is
                    // attached right after the adapter.
                    LayoutAnimationController animationController =
                            AnimationUtils.loadLayoutAnimation(fragment_9.getActivity(), R.anim.signals_list_layout_anim);
                    fragment_9.friendList.setAdapter(fragment_9.adapter);
                    fragment_9.friendList.setLayoutAnimation(animationController);
                } else {
                    fragment_9.emptyView.setVisibility(View.VISIBLE);
                }
                fragment_9.progressBar.setVisibility(View.GONE);
                return;
            case 10:
                // isAdded skips every view update when the dialog is no longer attached to its
                // activity, including hiding the loading view.
                pop_msg_after_comment fragment_10 = (pop_msg_after_comment) fragment;
                if (fragment_10.isAdded()) {
                    fragment_10.loadingView.setVisibility(View.GONE);
                    fragment_10.contentLayout.setVisibility(View.VISIBLE);
                    try {
                        // type selects strings and icon. Values 1, 3, 4, 5, 6 and 9 fill the
                        // dialog; 7 and 8 hide its content and dismiss it. Any other value shows
                        // the generic failure text with defaultMessage.
                        if (fragment_10.type == 1) {
                            String headerText = fragment_10.getActivity().getString(R.string.msg_comment_not_published);
                            String bodyText = fragment_10.getActivity().getString(R.string.msg_comment_rules);
                            fragment_10.titleText.setText(headerText);
                            // Type 1 shows the dialog's message and leaves extraView and
                            // actionButton as they are. Types 3 and 4 hide extraView.
                            fragment_10.messageText.setText(fragment_10.message);
                            fragment_10.iconView.setImageResource(R.drawable.ic_msg_blocked);
                            fragment_10.subtitleText.setText(bodyText);
                        } else if (fragment_10.type == 3) {
                            String headerText_2 = fragment_10.getActivity().getString(R.string.msg_comment_posted_sub);
                            String bodyText_2 = fragment_10.getActivity().getString(R.string.msg_comment_posted);
                            fragment_10.titleText.setText(bodyText_2);
                            fragment_10.subtitleText.setText(headerText_2);
                            fragment_10.iconView.setImageResource(R.drawable.ic_msg_success);
                            fragment_10.extraView.setVisibility(View.GONE);
                            fragment_10.messageText.setText(fragment_10.message);
                        } else if (fragment_10.type == 4) {
                            String headerText_3 = fragment_10.getActivity().getString(R.string.msg_comment_in_review_sub);
                            String headerText_4 = fragment_10.getActivity().getString(R.string.msg_comment_in_review);
                            fragment_10.iconView.setImageResource(R.drawable.ic_msg_pending);
                            fragment_10.titleText.setText(headerText_4);
                            fragment_10.subtitleText.setText(headerText_3);
                            fragment_10.extraView.setVisibility(View.GONE);
                            fragment_10.messageText.setText(fragment_10.message);
                        } else if (fragment_10.type == 5) {
                            String headerText_5 = fragment_10.getActivity().getString(R.string.msg_cannot_publish);
                            String bodyText_3 = fragment_10.getActivity().getString(R.string.msg_cannot_publish_banned);
                            // For types 5, 6 and 9, messageText shows the dialog_ok string instead
                            // of the dialog's message, and the action button is made visible.
                            String msg_share_post = fragment_10.getActivity().getString(R.string.dialog_ok);
                            fragment_10.subtitleText.setText(bodyText_3);
                            fragment_10.iconView.setImageResource(R.drawable.ic_msg_error);
                            fragment_10.titleText.setText(headerText_5);
                            fragment_10.extraView.setVisibility(View.GONE);
                            fragment_10.messageText.setText(msg_share_post);
                            fragment_10.actionButton.setVisibility(View.VISIBLE);
                        } else if (fragment_10.type == 6) {
                            String headerText_6 = fragment_10.getActivity().getString(R.string.msg_cannot_publish);
                            String bodyText_4 = fragment_10.getActivity().getString(R.string.msg_discussion_locked);
                            String msg_share_link = fragment_10.getActivity().getString(R.string.dialog_ok);
                            fragment_10.subtitleText.setText(bodyText_4);
                            fragment_10.iconView.setImageResource(R.drawable.ic_msg_error);
                            fragment_10.titleText.setText(headerText_6);
                            fragment_10.extraView.setVisibility(View.GONE);
                            fragment_10.messageText.setText(msg_share_link);
                            fragment_10.actionButton.setVisibility(View.VISIBLE);
                        } else if (fragment_10.type == 7) {
                            // Hides the content, then shows the suspended-account dialog through
                            // the activity's fragment manager unless the activity is finishing.
                            // Finally it dismisses this dialog, whether or not that show
                            // succeeded.
                            fragment_10.contentLayout.setVisibility(View.GONE);
                            fragment_10.actionButton.setVisibility(View.GONE);
                            try {
                                DialogFragment dialogFragment_7 = new pop_account_suspended();
                                if (!fragment_10.getActivity().isFinishing()) {
                                    dialogFragment_7.show(fragment_10.getActivity().getFragmentManager(), "");
                                }
                            } catch (Exception ignored) {
                            }
                            fragment_10.dismiss();
                        } else if (fragment_10.type == 8) {
                            fragment_10.contentLayout.setVisibility(View.GONE);
                            fragment_10.actionButton.setVisibility(View.GONE);
                            try {
                                // Calls applyAccountState with false on the activity, then
                                // dismisses this dialog even if that call throws.
                                LocaleUtils2.applyAccountState(fragment_10.getActivity(), false);
                            } catch (Exception ignored) {
                            }
                            fragment_10.dismiss();
                        } else if (fragment_10.type == 9) {
                            String headerText_7 = fragment_10.getActivity().getString(R.string.msg_cannot_publish);
                            String subTtext_2 = fragment_10.getActivity().getString(R.string.msg_cannot_publish_limit);
                            String bodyText_5 = fragment_10.getActivity().getString(R.string.dialog_ok);
                            fragment_10.subtitleText.setText(subTtext_2);
                            fragment_10.iconView.setImageResource(R.drawable.ic_msg_error);
                            fragment_10.titleText.setText(headerText_7);
                            fragment_10.extraView.setVisibility(View.GONE);
                            fragment_10.messageText.setText(bodyText_5);
                            fragment_10.actionButton.setVisibility(View.VISIBLE);
                        } else {
                            // The fallback covers type 2 and any unlisted value, and shows
                            // defaultMessage rather than message.
                            String headerText_8 = fragment_10.getActivity().getString(R.string.msg_something_wrong);
                            String subTtext_3 = fragment_10.getActivity().getString(R.string.msg_comment_failed_sub);
                            fragment_10.subtitleText.setText(subTtext_3);
                            fragment_10.iconView.setImageResource(R.drawable.ic_msg_error);
                            fragment_10.titleText.setText(headerText_8);
                            fragment_10.extraView.setVisibility(View.GONE);
                            fragment_10.messageText.setText(fragment_10.defaultMessage);
                            fragment_10.actionButton.setVisibility(View.VISIBLE);
                        }
                        // The pop-in animation and the three click listeners are set after
                        // whichever type branch ran. Each listener gets this task and an index: 0
                        // for close, 1 for message and 2 for action.
                        Animation animation = AnimationUtils.loadAnimation(fragment_10.getActivity(), R.anim.msg_after_comment_pop_in);
                        animation.setInterpolator(new AnimationInterpolator(2));
                        fragment_10.iconView.startAnimation(animation);
                        fragment_10.closeButton.setOnClickListener(new PopMsgClickListener(this, 0));
                        fragment_10.messageText.setOnClickListener(new PopMsgClickListener(this, 1));
                        fragment_10.actionButton.setOnClickListener(new PopMsgClickListener(this, 2));
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 11:
                // Same attach check as case 10. Everything below sits in one try, so an exception
                // part-way leaves earlier texts set but skips the animation and listeners.
                pop_notif_user fragment_11 = (pop_notif_user) fragment;
                if (fragment_11.isAdded()) {
                    fragment_11.loadingView.setVisibility(View.GONE);
                    fragment_11.contentLayout.setVisibility(View.VISIBLE);
                    try {
                        String headerText_9 = fragment_11.getActivity().getString(R.string.msg_comment_not_published);
                        // The notify_user_followers string is formatted with userName as its
                        // argument.
                        String topicText_2 = fragment_11.getResources().getString(R.string.notify_user_followers, fragment_11.userName);
                        String topicText_3 = fragment_11.getActivity().getString(R.string.duration_days_and);
                        String topicText_4 = fragment_11.getActivity().getString(R.string.notify_hours);
                        fragment_11.getActivity().getString(R.string.notify_again_later);
                        fragment_11.titleText.setText(headerText_9);
                        fragment_11.messageText.setText(fragment_11.message);
                        fragment_11.iconView.setImageResource(R.drawable.ic_msg_blocked);
                        fragment_11.subtitleText.setText(topicText_2);
                        // countsData must hold at least two colon-separated parts, the first
                        // numeric. A value without a colon throws ArrayIndexOutOfBoundsException,
                        // and a non-numeric first part throws NumberFormatException; both are
                        // caught below.
                        String[] parts_11 = fragment_11.countsData.split(":");
                        String val_1 = parts_11[0];
                        String val_2 = parts_11[1];
                        // The first part is shown only when positive. With d as the
                        // duration_days_and text and h as notify_hours, "2:5" gives "<b>2" + d + "
                        // 5" + h + "</b>", while "0:5" gives "<b>5" + h + "</b>".
                        if (Integer.parseInt(val_1) > 0) {
                            fragment_11.highlightText = "<b>".concat(val_1).concat(topicText_3).concat(" ").concat(val_2).concat(topicText_4).concat("</b>");
                        } else {
                            fragment_11.highlightText = "<b>".concat(val_2).concat(topicText_4).concat("</b>");
                        }
                        // The bold markup is inserted into notify_wait_message and parsed by
                        // Html.fromHtml, so the tags render as bold rather than as literal text.
                        String wholeMessage = fragment_11.getResources().getString(R.string.notify_wait_message, fragment_11.highlightText);
                        fragment_11.bodyText.setText(Html.fromHtml(wholeMessage));
                        Animation animation_11 = AnimationUtils.loadAnimation(fragment_11.getActivity(), R.anim.msg_after_comment_pop_in);
                        animation_11.setInterpolator(new AnimationInterpolator(2));
                        fragment_11.iconView.startAnimation(animation_11);
                        // The listeners receive this task and the indices 0, 1 and 2 for the
                        // close, message and action views.
                        fragment_11.closeButton.setOnClickListener(new NotifClickListener(this, 0));
                        fragment_11.messageText.setOnClickListener(new NotifClickListener(this, 1));
                        fragment_11.actionButton.setOnClickListener(new NotifClickListener(this, 2));
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 12:
                // The adapter refresh comes first. Then three views flip together: any results
                // show the recycler and results layout and hide the empty view, and zero results
                // do the reverse.
                pop_serach_friends fragment_12 = (pop_serach_friends) fragment;
                try {
                    fragment_12.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                if (fragment_12.results.size() != 0) {
                    fragment_12.emptyView.setVisibility(View.GONE);
                    fragment_12.recyclerView.setVisibility(View.VISIBLE);
                    fragment_12.resultsLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment_12.emptyView.setVisibility(View.VISIBLE);
                    fragment_12.recyclerView.setVisibility(View.GONE);
                    fragment_12.resultsLayout.setVisibility(View.GONE);
                }
                // The loading view is hidden last in both the results and the empty case.
                fragment_12.loadingView.setVisibility(View.GONE);
                return;
            case 13:
                // Unlike cases 8 and 9, the adapter gets 1 as its fourth argument and the post as
                // its fifth, passed through as written.
                pop_users_likedPost fragment_13 = (pop_users_likedPost) fragment;
                ArrayList likedUsers = fragment_13.likedUsers;
                if (likedUsers.size() > 0) {
                    fragment_13.likedUsersList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    fragment_13.likedUsersList.setAdapter(new ContentListAdapter(likedUsers, fragment_13.getActivity(), null, 1, fragment_13.post, null, null, null, null, null));
                } else {
                    fragment_13.emptyView.setVisibility(View.VISIBLE);
                }
                fragment_13.loadingBar.setVisibility(View.GONE);
                return;
            case 14:
                popblockedusers fragment_14 = (popblockedusers) fragment;
                ArrayList blockedUsers = fragment_14.blockedUsers;
                if (blockedUsers.size() > 0) {
                    fragment_14.blockedUsersList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    Activity activity_14 = fragment_14.getActivity();
                    // The same adapter class as case 0 is built here with 0 instead of 5, and
                    // given the loaded users and the activity.
                    MultiTypeAdapter3 blockedAdapter = new MultiTypeAdapter3(0);
                    new User();
                    blockedAdapter.items = blockedUsers;
                    blockedAdapter.activity = activity_14;
                    fragment_14.blockedUsersList.setAdapter(blockedAdapter);
                } else {
                    fragment_14.emptyView.setVisibility(View.VISIBLE);
                }
                fragment_14.loadingBar.setVisibility(View.GONE);
                // After the list or empty view is shown, a SyncWorker starts with the current
                // user's private key, the activity and 1. It runs whether or not any blocked users
                // loaded, and any exception, such as a null currentUser, is ignored.
                try {
                    String privateKey = fragment_14.currentUser.getPrivatekey();
                    Activity syncActivity = fragment_14.getActivity();
                    boolean apiInitialized = ApiClient.initialized;
                    new SyncWorker(privateKey, syncActivity, 1).start();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 15:
                popbottomweather fragment_15 = (popbottomweather) fragment;
                // copy at most the first six items, stopping at the first failure
                for (int index = 0; index < 6; ++index) {
                    // With four forecast items, get(4) throws IndexOutOfBoundsException and the
                    // loop stops after four copies. Nothing clears items first, so a rerun appends
                    // to what earlier runs added.
                    try {
                        fragment_15.items.add((News) fragment_15.forecastItems.get(index));
                    } catch (Exception ignored) {
                        break;
                    }
                }
                try {
                    // The progress bar is hidden after the refresh attempt, even if the adapter is
                    // null and the refresh throws.
                    fragment_15.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                fragment_15.progressBar.setVisibility(View.GONE);
                return;
            default:
                // Topics appear in a vertical staggered grid with three spans. When nothing
                // loaded, the dialog dismisses itself instead of showing an empty state, and the
                // progress view is hidden either way.
                selectTopicsGo fragment_16 = (selectTopicsGo) fragment;
                if (fragment_16.topics.size() > 0) {
                    fragment_16.topicsList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    fragment_16.topicsList.setAdapter(new RowHolder(fragment_16.getActivity(), fragment_16.topics));
                } else {
                    try {
                        fragment_16.dismiss();
                    } catch (Exception ignored) {
                    }
                }
                fragment_16.progressView.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Prepares each dialog before loading by showing its progress or loading view. Branches 1, 5
     * to 9, 13 and 14 also empty the list that doInBackground appends to, so reruns do not stack
     * old and new rows. Branches 0, 2, 3, 12 and the default clear in doInBackground instead.
     */
    @Override
    public final void onPreExecute() {
        int case_index = this.caseIndex;
        DialogFragment fragment = this.fragment;
        switch (case_index) {
            case 0:
                ((mySources) fragment).progressbar.setVisibility(View.VISIBLE);
                return;
            // The contact list is emptied here because doInBackground only appends to it.
            case 1:
                pop_contact_source_info contactInfo = (pop_contact_source_info) fragment;
                contactInfo.progressBar.setVisibility(View.VISIBLE);
                try {
                    contactInfo.items.clear();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Hides the suggestion list while the search runs; onPostExecute decides whether to
            // show it again from the result count.
            case 2:
                pop_edit_comment editComment = (pop_edit_comment) fragment;
                editComment.progressBar.setVisibility(View.VISIBLE);
                editComment.recyclerView.setVisibility(View.GONE);
                return;
            case 3:
                pop_edit_post_comment editPostComment = (pop_edit_post_comment) fragment;
                editPostComment.progressBar.setVisibility(View.VISIBLE);
                editPostComment.recyclerView.setVisibility(View.GONE);
                return;
            // The actions stay hidden until a notification has loaded; onPostExecute shows them
            // only if one arrived.
            case 4:
                pop_friendship_request friendshipRequest = (pop_friendship_request) fragment;
                friendshipRequest.progressBar.setVisibility(View.VISIBLE);
                friendshipRequest.actionsLayout.setVisibility(View.GONE);
                return;
            case 5:
                // Clearing here means items ends up as fetched history followed by the single
                // current entry, with nothing left from earlier runs.
                pop_history_comment historyComment = (pop_history_comment) fragment;
                historyComment.progressBar.setVisibility(View.VISIBLE);
                try {
                    historyComment.items.clear();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 6:
                pop_history_post historyPost = (pop_history_post) fragment;
                historyPost.progressBar.setVisibility(View.VISIBLE);
                try {
                    historyPost.items.clear();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 7:
                pop_history_post_comment historyPostComment = (pop_history_post_comment) fragment;
                historyPostComment.progressBar.setVisibility(View.VISIBLE);
                try {
                    historyPostComment.items.clear();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 8:
                // Clears users and hides the empty view, so an earlier empty state does not linger
                // over new results.
                pop_list_followers_following followersFollowing = (pop_list_followers_following) fragment;
                followersFollowing.users.clear();
                followersFollowing.progressBar.setVisibility(View.VISIBLE);
                followersFollowing.emptyView.setVisibility(View.GONE);
                return;
            case 9:
                // Same reset as case 8 for the friends list, which doInBackground then fills page
                // by page without its own clear.
                pop_list_friends listFriends = (pop_list_friends) fragment;
                listFriends.friends.clear();
                listFriends.progressBar.setVisibility(View.VISIBLE);
                listFriends.emptyView.setVisibility(View.GONE);
                return;
            case 10:
                // Cases 10 and 11 only show their loading view; onPostExecute hides it and reveals
                // the content if the dialog is still added.
                pop_msg_after_comment msg_after_comment = (pop_msg_after_comment) fragment;
                msg_after_comment.loadingView.setVisibility(View.VISIBLE);
                return;
            case 11:
                pop_notif_user notif_user = (pop_notif_user) fragment;
                notif_user.loadingView.setVisibility(View.VISIBLE);
                return;
            case 12:
                // Hides the empty view and results layout while loading, so the loading view
                // stands alone. The recycler keeps its previous visibility until onPostExecute.
                pop_serach_friends serach_friends = (pop_serach_friends) fragment;
                serach_friends.loadingView.setVisibility(View.VISIBLE);
                serach_friends.emptyView.setVisibility(View.GONE);
                serach_friends.resultsLayout.setVisibility(View.GONE);
                return;
            case 13:
                // likedUsers is cleared here because doInBackground only appends to it.
                pop_users_likedPost likedPost = (pop_users_likedPost) fragment;
                likedPost.likedUsers.clear();
                likedPost.loadingBar.setVisibility(View.VISIBLE);
                likedPost.emptyView.setVisibility(View.GONE);
                return;
            case 14:
                // The blocked list is cleared here because doInBackground adds one fetched user at
                // a time.
                popblockedusers blocked_users_fragment = (popblockedusers) fragment;
                blocked_users_fragment.blockedUsers.clear();
                blocked_users_fragment.loadingBar.setVisibility(View.VISIBLE);
                blocked_users_fragment.emptyView.setVisibility(View.GONE);
                return;
            // Only the progress bar is shown; forecastItems and items keep whatever earlier runs
            // added.
            case 15:
                ((popbottomweather) fragment).progressBar.setVisibility(View.VISIBLE);
                return;
            // Only the progress view is shown here; the topic list is cleared later, in
            // doInBackground.
            default:
                ((selectTopicsGo) fragment).progressView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Routes taps on list rows and option-dialog entries to the action each one stands for, across
 * many screens of the app. Each ClickDispatcher2 is built with a host adapter or holder, the
 * tapped item and an integer kind. onClick switches on kind, casts host and item to the classes
 * that kind expects, and either acts inline or hands off to a private handler for one options
 * dialog. Most handlers read shared state from the host (activity, backing list, adapters, open
 * dialog). They start a background thread or change the local database, update the in-memory list
 * and redraw the adapters, and finally dismiss the dialog.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.hmo.bns.AboutusActivity;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.DetailsTicketActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.FollowingActivity;
import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.MoreActivity;
import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.MyCommentsActivity;
import com.example.hmo.bns.MyPostsActivity;
import com.example.hmo.bns.MySignalsActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.NewsSourceActivityGo;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.NotifBnFrequency;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.PolicyCenterActivity;
import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.Profile_Details_Activity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.SavedNewsActivity;
import com.example.hmo.bns.SelectEditionActivity;
import com.example.hmo.bns.SelectLangue;
import com.example.hmo.bns.SettingsActivity;
import com.example.hmo.bns.SplashActivity;
import com.example.hmo.bns.VerifyProfileACtivity;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.Edition;
import com.example.hmo.bns.models.Emojy;
import com.example.hmo.bns.models.GroupeEmoji;
import com.example.hmo.bns.models.MenuItem;
import com.example.hmo.bns.models.MessageAttachment;
import com.example.hmo.bns.models.MessageTicket;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.MoreOptions;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.NotifBnFreq;
import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.Option_message;
import com.example.hmo.bns.models.Option_messaging;
import com.example.hmo.bns.models.Option_notification;
import com.example.hmo.bns.models.Optionchat;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.pops.Pop_Ads_OtherReason;
import com.example.hmo.bns.pops.Pop_News_otherreason;
import com.example.hmo.bns.pops.Pop_OtherReason;
import com.example.hmo.bns.pops.Pop_ReportadsReasons;
import com.example.hmo.bns.pops.Pop_ReportnewsReason;
import com.example.hmo.bns.pops.alertAds;
import com.example.hmo.bns.pops.alertComment;
import com.example.hmo.bns.pops.alertContent;
import com.example.hmo.bns.pops.alertPopMessageTicket;
import com.example.hmo.bns.pops.alertPopMessaging;
import com.example.hmo.bns.pops.alertPostComment;
import com.example.hmo.bns.pops.alertblockuserfrommessage;
import com.example.hmo.bns.pops.popMessageOptions;
import com.example.hmo.bns.pops.popNotifOptions;
import com.example.hmo.bns.pops.popOptionMoreWeather;
import com.example.hmo.bns.pops.popOptionSport;
import com.example.hmo.bns.pops.popOptionsVideos;
import com.example.hmo.bns.pops.pop_RateManagers;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_add_note;
import com.example.hmo.bns.pops.pop_edit_comment;
import com.example.hmo.bns.pops.pop_edit_post;
import com.example.hmo.bns.pops.pop_edit_post_comment;
import com.example.hmo.bns.pops.pop_font_size;
import com.example.hmo.bns.pops.pop_history_comment;
import com.example.hmo.bns.pops.pop_history_post;
import com.example.hmo.bns.pops.pop_history_post_comment;
import com.example.hmo.bns.pops.pop_imagezoom_comment;
import com.example.hmo.bns.pops.pop_list_friends;
import com.example.hmo.bns.pops.pop_post_other_reason;
import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.example.hmo.bns.pops.selectTopicsGo;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.tools.WebOageLoaderFAQ;
import com.example.hmo.bns.tools.WebOageLoaderPublicAlert;
import com.example.hmo.bns.tools.WebPageLoaderWeather;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * Holds no mutable state: the three final fields, fixed at construction, decide everything a tap
 * does. One listener class can therefore serve many different rows just by varying kind.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick. Kinds 16, 17 and 19 to 28 delegate to the private
     * handlers below. Kinds 0 to 15 and 18 act inline. Any other value falls into the post-comment
     * branch at the end.
     */
    public final int kind;
    /**
     * Declared as an adapter but cast per kind to different holder classes such as
     * MultiTypeAdapter, PopupHolder, CountryListHolder or PostOptionsHolder. A host whose class
     * does not match the kind throws ClassCastException when the row is tapped, not when the
     * listener is built.
     */
    public final RecyclerView.Adapter host;
    /**
     * The tapped row's model or option entry. Its class must match the cast in the kind's branch,
     * for example a CountryModel for kind 2 or a NativeAd for kind 12.
     */
    public final Object item;

    /**
     * Arguments come in the order host, item, kind, which differs from the order of the fields.
     * Only kind is an int, so swapping it with either object argument does not compile.
     */
    public ClickDispatcher2(RecyclerView.Adapter adCallback, Object obj, int i) {
        this.kind = i;
        this.host = adCallback;
        this.item = obj;
    }

    /**
     * Handles the options dialog for an article comment (kind 16). The CommentActionAdapter host
     * carries the comment, the list it sits in, the like and reply adapters, the open dialog and
     * the activity. The action number in the CommentPermission item picks one step, and the dialog
     * is dismissed afterwards.
     */
    private void onCommentOption(View view) {
        CommentActionAdapter commentActionAdapter = (CommentActionAdapter) this.host;
        ArrayList<Object> arrayList = commentActionAdapter.selectedItems;
        RecyclerView.Adapter adCallback = commentActionAdapter.replyAdapter;
        CommentAdapter commentAdapter = commentActionAdapter.likeAdapter;
        alertComment alertcomment = commentActionAdapter.alertDialog;
        Activity activity = commentActionAdapter.activity;
        Comment comment = commentActionAdapter.comment;
        // Actions 0 to 16 are handled. Any other number only reaches the dismiss at the end.
        // Action 5 lives in the final else, because the chain tests i != 5 before the branches for
        // 6 and up.
        int i = ((CommentPermission) this.item).action;
        if (i == 0) {
            alertcomment.dismiss();
        } else if (i == 1) {
            Pop_OtherReason pop_OtherReason = new Pop_OtherReason();
            pop_OtherReason.comment = comment;
            pop_OtherReason.commentAdapter = commentAdapter;
            pop_OtherReason.commentList = arrayList;
            // contentType is 1 here and 2 in the post-comment branch of onClick. Apart from which
            // comment, adapter and list fields are filled, this is the only difference in how the
            // two dialogs set up the shared Pop_OtherReason popup.
            pop_OtherReason.contentType = 1;
            // The popup is only shown while the activity is not finishing. Otherwise nothing
            // opens, and the options dialog is still dismissed below.
            if (!activity.isFinishing()) {
                pop_OtherReason.show(activity.getFragmentManager(), "");
            }
        } else if (i == 2) {
            try {
                // Toggles blocking. isStoredLocally picks the direction: a user already stored is
                // unblocked and any other user is blocked. The dialog's user section and the
                // comment list are then redrawn to show the new state. A null user throws, and the
                // catch leaves everything as it was.
                if (comment.getUser().isStoredLocally(activity)) {
                    comment.getUser().unblockUser(activity);
                } else {
                    comment.getUser().blockUser(activity);
                }
                alertcomment.updateUIForUser();
                commentAdapter.notifyDataSetChanged();
            } catch (Exception unused2) {
            }
        } else if (i == 3) {
            try {
                // Opens a chat with the comment's author, passed as the "user" extra. The options
                // dialog is then closed, but only if starting the activity did not throw.
                Intent intent = new Intent(activity, MessagingActivity.class);
                intent.putExtra("user", comment.getUser());
                activity.startActivity(intent);
                alertcomment.dismiss();
            } catch (Exception unused3) {
            }
        } else if (i == 4) {
            try {
                // The options dialog is closed first in its own catch, so a failure there does not
                // stop the confirm dialog. The delete itself runs only if the user picks the
                // delete button, through CommentDeleteTask mode 0 bound to this dispatcher. Cancel
                // has no listener.
                alertcomment.dismiss();
            } catch (Exception unused4) {
            }
            Activity activity2 = commentActionAdapter.activity;
            AlertDialogs.showConfirm(activity2, R.drawable.ic_delete_comment, activity2.getString(R.string.delete_comment_title), null, activity.getString(R.string.action_delete), new CommentDeleteTask(this, 0), activity.getString(R.string.action_cancel), null);
        } else if (i != 5) {
            if (i == 6) {
                try {
                    // Toggles approval. The task receives 0 when the comment is approved now and 1
                    // when it is not, then the local flag flips to match. Example: an approved
                    // comment sends 0 and ends with isApproved false. The trailing 1 separates
                    // this call from the hide toggle, which passes 0 to the same constructor.
                    if (comment.isApproved()) {
                        boolean z = ServerApi.cacheEnabled;
                        new CommentActionTask(comment, 0, activity, 1).start();
                    } else {
                        boolean z2 = ServerApi.cacheEnabled;
                        new CommentActionTask(comment, 1, activity, 1).start();
                    }
                    comment.setApproved(!comment.isApproved());
                    commentAdapter.notifyDataSetChanged();
                    adCallback.notifyDataSetChanged();
                    alertcomment.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (i == 7) {
                try {
                    // Opens the edit popup with the comment and the like adapter as its binder.
                    // Unlike actions 1 and 14, this does not check whether the activity is
                    // finishing, so a failed show is absorbed by the catch.
                    pop_edit_comment pop_edit_comment = new pop_edit_comment();
                    pop_edit_comment.comment = comment;
                    pop_edit_comment.commentBinder = commentAdapter;
                    pop_edit_comment.show(activity.getFragmentManager(), "");
                } catch (Exception unused5) {
                }
            } else if (i == 8) {
                try {
                    // Shows the edit history of the comment in a popup. No adapter is passed, so
                    // nothing in the list is redrawn from here.
                    pop_history_comment pop_history_comment = new pop_history_comment();
                    pop_history_comment.comment = comment;
                    pop_history_comment.show(activity.getFragmentManager(), "");
                } catch (Exception unused6) {
                }
            } else if (i == 9) {
                try {
                    // Toggles a local notification subscription for this comment. A missing
                    // CommentNotification row is inserted with the comment id, and an existing one
                    // is deleted. Nothing is sent to the server and no adapter is redrawn.
                    if (!AppDatabase.hasCommentNotification(comment)) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("id_comment", Integer.valueOf(comment.getId()));
                        try {
                            AppDatabase.database.insertWithOnConflict("CommentNotification", null, contentValues, 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppDatabase.database.execSQL("DELETE FROM CommentNotification WHERE id_comment =" + comment.getId() + " ");
                    }
                } catch (Exception unused7) {
                }
            } else if (i == 10) {
                try {
                    // Toggles whether subcomments need approval, with the same rule as action 6: 0
                    // when the flag is set, 1 when it is not. This constructor takes the activity
                    // first and a trailing 2, and the flag is inverted locally after the task
                    // starts.
                    if (comment.isApproveSubcomments()) {
                        boolean z3 = ServerApi.cacheEnabled;
                        new CommentActionTask(activity, comment, 0, 2).start();
                    } else {
                        boolean z4 = ServerApi.cacheEnabled;
                        new CommentActionTask(activity, comment, 1, 2).start();
                    }
                    comment.setApproveSubcomments(!comment.isApproveSubcomments());
                    commentAdapter.notifyDataSetChanged();
                    adCallback.notifyDataSetChanged();
                    alertcomment.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (i == 11) {
                try {
                    // Same toggle pattern driven by isClickApprove. Here the change goes through
                    // ServerApi.sendCommentInBackground rather than a task thread, and 0 or 1 is
                    // chosen the same way.
                    if (comment.isClickApprove()) {
                        ServerApi.sendCommentInBackground(activity, comment, 0);
                    } else {
                        ServerApi.sendCommentInBackground(activity, comment, 1);
                    }
                    comment.setClickApprove(!comment.isClickApprove());
                    commentAdapter.notifyDataSetChanged();
                    adCallback.notifyDataSetChanged();
                    alertcomment.dismiss();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } else if (i == 12) {
                // Removes the comment as moderation. The removal thread starts, the author's
                // engagement score drops by 5, status sync runs with code 3, and the id is stored
                // as reported content of type 1. Only then is the comment taken out of the shared
                // list and both adapters redrawn. A failed report insert does not stop the list
                // removal.
                int id = comment.getId();
                boolean z5 = ServerApi.cacheEnabled;
                new CommentActionThread(id, 0, activity, "Remove content").start();
                AppDatabase.addEngagementScore(comment.getUser(), -5);
                Comment.syncUserStatus(3, activity, comment.getUser());
                try {
                    AppDatabase.insertReportedContent(comment.getId(), 1);
                } catch (Exception unused8) {
                }
                try {
                    arrayList.remove(comment);
                    commentAdapter.notifyDataSetChanged();
                    adCallback.notifyDataSetChanged();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } else if (i == 13) {
                // The toast shows before anything else. So it appears even when the comment has no
                // user and no report thread is started.
                LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.report_sent));
                try {
                    User user = comment.getUser();
                    boolean z6 = ServerApi.cacheEnabled;
                    if (user != null) {
                        // The report thread receives the author and the "UGC" tag. Only the user
                        // is passed, not the comment itself.
                        new ReportOrEditThread(activity, user, "UGC").start();
                    }
                } catch (Exception unused9) {
                }
            } else if (i == 14) {
                try {
                    // The note popup gets CommentDeleteTask mode 1 as its listener: the same task
                    // class as the delete confirmation, in a different mode. It is shown with the
                    // tag "note", while the other popups here use an empty tag.
                    pop_add_note pop_add_note = new pop_add_note();
                    pop_add_note.comment = comment;
                    pop_add_note.noteListener = new CommentDeleteTask(this, 1);
                    pop_add_note.show(activity.getFragmentManager(), "note");
                } catch (Exception unused10) {
                }
            } else if (i == 15) {
                try {
                    // Starts from the host's news item. A null item, a null URL or an empty URL
                    // each leave z7 false; getUrl on a null item throws into the inner catch.
                    News news = commentActionAdapter.news;
                    boolean z7 = false;
                    try {
                        if (news.getUrl() != null) {
                            if (!news.getUrl().isEmpty()) {
                                z7 = true;
                            }
                        }
                    } catch (Exception unused11) {
                    }
                    // Without a usable news item, fall back to the one shown by the video screen
                    if (!z7 && (activity instanceof NewsVideoActivity)) {
                        news = ((NewsVideoActivity) activity).news;
                    }
                    // When the activity is not a NewsVideoActivity, the host's news is passed as
                    // it is, even without a usable URL.
                    VoteAnimator.show(activity, comment, news);
                } catch (Exception unused12) {
                }
                try {
                    // The dialog is closed even when the vote animation failed to show.
                    alertcomment.dismiss();
                } catch (Exception unused13) {
                }
            } else if (i == 16) {
                // Locks or unlocks a comment. z8 is the requested new state, so a locked comment
                // sends false. Unlocking a locked comment needs no Plus check. Locking needs
                // PlusStatusManager.isPlusActive, and otherwise the lock dialog opens with the
                // "lock" tag. Nothing happens without an activity and a comment.
                CommentAdapter commentAdapter2 = commentActionAdapter.likeAdapter;
                CommentAdapter replyAdapter2 = commentActionAdapter.replyAdapter;
                if (activity != null && comment != null) {
                    boolean isLock = comment.isLock();
                    boolean z8 = !isLock;
                    if (isLock || PlusStatusManager.isPlusActive(activity)) {
                        long id2 = comment.getId();
                        CallbackTask lockCallback = new CallbackTask(comment, z8, commentAdapter2, replyAdapter2, activity);
                        String[] strArr = PlusStatusManager.badgeNames;
                        Context applicationContext = activity.getApplicationContext();
                        // The request runs on PlusStatusManager.executor with the application
                        // context. CallbackTask receives the comment, the new state and both
                        // adapters, for use when the request completes.
                        PlusStatusManager.executor.execute(new CommentLockTask(applicationContext, id2, z8, lockCallback));
                    } else {
                        AdViewBinder.showLockDialog(activity, "lock");
                    }
                }
            }
        } else {
            try {
                // Action 5 toggles hiding. A hidden comment is shown (task argument 0) and a
                // visible one is hidden (argument 1). A toast names the new state before the task
                // starts, then the local flag flips and both adapters redraw.
                if (comment.getHideComment()) {
                    LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.comment_shown));
                    boolean z9 = ServerApi.cacheEnabled;
                    new CommentActionTask(comment, 0, activity, 0).start();
                } else {
                    LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.comment_hidden));
                    boolean z10 = ServerApi.cacheEnabled;
                    new CommentActionTask(comment, 1, activity, 0).start();
                }
                comment.setHideComment(!comment.getHideComment());
                commentAdapter.notifyDataSetChanged();
                adCallback.notifyDataSetChanged();
                alertcomment.dismiss();
            } catch (Exception unused14) {
            }
        }
        // Runs after every action, including those that already closed the dialog or opened a
        // popup of their own.
        alertcomment.dismiss();
    }

    /**
     * Handles the article options dialog (kind 17). The ContentListAdapter host holds the news
     * item, its list, the owning activity, a feed adapter in shareDialog and the dialog.
     * MenuItemState.action picks the step, and the dialog is closed at the end on every path.
     */
    private void onContentOption(View view) {
        ContentListAdapter contentListAdapter = (ContentListAdapter) this.host;
        ArrayList<Object> arrayList = (ArrayList<Object>) contentListAdapter.items;
        News news = (News) contentListAdapter.newsItem;
        Activity activity = (Activity) contentListAdapter.owner;
        int i = ((MenuItemState) this.item).action;
        // Action 10 records "fewer like this" feedback. An event of type 5 is queued for the
        // article and the queue is flushed at once, then a toast confirms it. The article is then
        // removed from the feed, even if queuing or the toast failed.
        if (i == 10) {
            try {
                com.example.hmo.bns.util.SuperFeedUtils.enqueueEvent(5, news.getId(), 0, activity, null);
                com.example.hmo.bns.util.SuperFeedUtils.flushQueue(activity, true);
                LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.fewer_like_this));
            } catch (Exception unused) {
            }
            ContentListAdapter.removeAndDismiss(contentListAdapter);
        } else {
            switch (i) {
                case 1:
                    try {
                        // Actions 1 and 2 unfollow the article's source or topic by passing FALSE.
                        // The article is then removed from the feed whether or not the update
                        // succeeded.
                        Source.updateSource(activity, news.getSource(), Boolean.FALSE);
                    } catch (Exception unused2) {
                    }
                    ContentListAdapter.removeAndDismiss(contentListAdapter);
                    break;
                case 2:
                    try {
                        Topic.followTopic(activity, news.getTopic(), Boolean.FALSE);
                    } catch (Exception unused3) {
                    }
                    ContentListAdapter.removeAndDismiss(contentListAdapter);
                    break;
                case 4:
                    try {
                        // Save toggle. Unsaving from a list whose itemType is 1 also removes the
                        // row, and when that empties the list the activity is cast to
                        // SavedNewsActivity to show its empty view. Saving records action 7 on a
                        // VideoActivity or a ReadNewsActivity, depending on isVideo. If the
                        // activity is neither, the cast throws after the save and its toast have
                        // happened, and the catch ends the case.
                        if (News.isSaved(activity, news.getId())) {
                            News.deleteSavedNews(activity, news.getId());
                            LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.news_unsaved));
                            if (contentListAdapter.itemType == 1) {
                                ContentListAdapter.removeAndDismiss(contentListAdapter);
                                if (arrayList.size() == 0) {
                                    ((SavedNewsActivity) activity).emptyView.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        } else {
                            News.saveNews(activity, news);
                            LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.news_saved));
                            if (news.isVideo()) {
                                ((VideoActivity) activity).recordNewsAction(news, 7);
                                break;
                            } else {
                                ((ReadNewsActivity) activity).recordNewsAction(news, 7);
                                break;
                            }
                        }
                    } catch (Exception unused4) {
                        break;
                    }
                    break;
                case 5:
                    try {
                        // Opens the font-size popup for this article. A failure to show it is
                        // swallowed.
                        pop_font_size pop_font_size = new pop_font_size();
                        pop_font_size.news = news;
                        pop_font_size.show(activity.getFragmentManager(), "");
                        break;
                    } catch (Exception unused5) {
                        break;
                    }
                case 6:
                    try {
                        // The report-reason popup gets the article, its list and the host's
                        // shareDialog field cast to NewsFeedAdapter. If that field holds something
                        // else, the cast throws and no popup opens.
                        Pop_ReportnewsReason pop_ReportnewsReason = new Pop_ReportnewsReason();
                        pop_ReportnewsReason.news = news;
                        pop_ReportnewsReason.newsList = arrayList;
                        pop_ReportnewsReason.feedAdapter = (NewsFeedAdapter) contentListAdapter.shareDialog;
                        pop_ReportnewsReason.show(activity.getFragmentManager(), "");
                        break;
                    } catch (Exception unused6) {
                        break;
                    }
                case 7:
                    try {
                        // Toggles a local notification subscription for the article through
                        // AppDatabase helpers, with no server call.
                        if (!AppDatabase.hasNewsNotification(news)) {
                            AppDatabase.insertNewsNotification(news);
                            break;
                        } else {
                            AppDatabase.deleteNewsNotification(news);
                            break;
                        }
                    } catch (Exception unused7) {
                        break;
                    }
                case 8:
                    // Reports the article. The toast shows first. The report thread runs only for
                    // a non-null news, and the id is then stored as reported content of type 4.
                    // With a null news, getId throws and the catch skips that insert.
                    LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.report_sent));
                    try {
                        boolean z = ServerApi.cacheEnabled;
                        if (news != null) {
                            new PostReportThread(activity, news, "remove Content").start();
                        }
                        AppDatabase.insertReportedContent(news.getId(), 4);
                    } catch (Exception unused8) {
                        break;
                    }
                    break;
                // Actions 3 and 9, and any number not listed, only close the dialog.
                default:
                    break;
            }
        }
        ((alertContent) contentListAdapter.dialog).dismiss();
    }

    /**
     * Handles notification-message options (kind 19). Option 1 starts UserSetupThread type 2 for
     * the user of the message's conversation, removes the message from the holder's list, redraws,
     * and shows the done message. In this holder, extra is the message and target the adapter, the
     * reverse of onMessagingOption.
     */
    private void onMessageOption(View view) {
        PopupHolder popupHolder = (PopupHolder) this.host;
        NotifMessage notifMessage = (NotifMessage) popupHolder.extra;
        Context context = popupHolder.activity;
        if (((Option_message) this.item).getId() == 1) {
            try {
                User user = notifMessage.getMessaging().getUser();
                boolean z = ServerApi.cacheEnabled;
                new UserSetupThread(2, context, user).start();
                popupHolder.list.remove(notifMessage);
                ((MultiTypeAdapter) popupHolder.target).notifyDataSetChanged();
                String string = context.getResources().getString(R.string.action_done_message);
                OkHttpClient okHttpClient = LocaleUtils2.client;
                Toaster.showMessage(context, string, false, null, null);
            } catch (Exception unused) {
            }
        }
        ((popMessageOptions) popupHolder.dialog).dismiss();
    }

    /**
     * Ticket message options (kind 20). Action 1 deletes through BackgroundTask6 type 2 and
     * removes the entry from the list at once.
     */
    private void onTicketMessageOption(View view) {
        PopupHolder popupHolder = (PopupHolder) this.host;
        if (((MessageMenuItem) this.item).id == 1) {
            try {
                // In this holder, target is the ticket message and extra the MixedListAdapter, and
                // the list is updated locally without waiting for the delete thread.
                MessageTicket messageTicket = (MessageTicket) popupHolder.target;
                Activity activity = popupHolder.activity;
                boolean z = ServerApi.cacheEnabled;
                new BackgroundTask6(messageTicket, activity, 2).start();
                popupHolder.list.remove(messageTicket);
                ((MixedListAdapter) popupHolder.extra).notifyDataSetChanged();
            } catch (Exception unused) {
            }
        }
        ((alertPopMessageTicket) popupHolder.dialog).dismiss();
    }

    /**
     * Messaging options (kind 21). Option id 2 deletes through BackgroundTask6 type 3 and removes
     * the entry locally.
     */
    private void onMessagingOption(View view) {
        PopupHolder popupHolder = (PopupHolder) this.host;
        Messaging messaging = (Messaging) popupHolder.target;
        // Any option id other than 2 only closes the dialog. Here target is the conversation and
        // extra the adapter.
        if (((Option_messaging) this.item).getId() == 2) {
            try {
                Activity activity = popupHolder.activity;
                boolean z = ServerApi.cacheEnabled;
                new BackgroundTask6(messaging, activity, 3).start();
                popupHolder.list.remove(messaging);
                ((MultiTypeAdapter) popupHolder.extra).notifyDataSetChanged();
            } catch (Exception unused) {
            }
        }
        ((alertPopMessaging) popupHolder.dialog).dismiss();
    }

    /**
     * Handles the options dialog for a user post (kind 22). PostOptionsHolder supplies the post as
     * a News, its list, the feed adapter, the activity and inList, which says whether the dialog
     * belongs to a list. Actions 11 and 12 are tested before the switch, and the dialog is
     * dismissed at the end of every path.
     */
    private void onPostOption(View view) {
        PostOptionsHolder postOptionsHolder = (PostOptionsHolder) this.host;
        DialogFragment dialogFragment = postOptionsHolder.dialog;
        Boolean inList = postOptionsHolder.inList;
        ArrayList arrayList = postOptionsHolder.items;
        NewsFeedAdapter newsFeedAdapter = postOptionsHolder.adapter;
        Activity activity = postOptionsHolder.activity;
        News news = postOptionsHolder.news;
        int i = ((PostOption) this.item).action;
        if (i != 11) {
            if (i != 12) {
                switch (i) {
                    case 0:
                        dialogFragment.dismiss();
                        break;
                    case 1:
                        // Deletes the post. NewsTrackingThread type 0 starts on both paths. inList
                        // is a Boolean unboxed here, so a null value throws before any work is
                        // done. From a list, the post is removed and the feed refreshed. Otherwise
                        // PostsActivity opens and the current screen finishes.
                        if (inList) {
                            try {
                                boolean z = ServerApi.cacheEnabled;
                                new NewsTrackingThread(activity, news, 0).start();
                            } catch (Exception unused) {
                            }
                            arrayList.remove(news);
                            try {
                                if (arrayList.size() == 0) {
                                    // When the deletion empties the list, the activity is treated
                                    // as MyPostsActivity to fill and show its empty state. Any
                                    // other activity makes the cast throw, and the catch leaves
                                    // the screen as it was.
                                    MyPostsActivity myPostsActivity = (MyPostsActivity) activity;
                                    myPostsActivity.emptyImage.setImageResource(R.drawable.empty_posts);
                                    myPostsActivity.emptyTitle.setText(myPostsActivity.getResources().getString(R.string.my_posts_empty_title));
                                    myPostsActivity.emptyText.setText(myPostsActivity.getResources().getString(R.string.my_posts_empty_message));
                                    myPostsActivity.emptyView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception unused2) {
                            }
                            try {
                                newsFeedAdapter.refresh();
                            } catch (Exception unused3) {
                            }
                            break;
                        }
                        try {
                            boolean z2 = ServerApi.cacheEnabled;
                            new NewsTrackingThread(activity, news, 0).start();
                        } catch (Exception unused4) {
                        }
                        try {
                            activity.startActivity(new Intent(activity, PostsActivity.class));
                            activity.finish();
                        } catch (Exception unused5) {
                        }
                        break;
                    case 2:
                        try {
                            // Blocks the post's author. In a list, the post is also removed and
                            // the feed refreshed. The toast joins the author's name and a
                            // localized suffix with a space.
                            news.getContent().getUser().blockUser(activity);
                            if (inList) {
                                arrayList.remove(news);
                                newsFeedAdapter.refresh();
                            }
                            LocaleUtils2.showToast(activity, news.getContent().getUser().getName() + " " + activity.getResources().getString(R.string.user_blocked_suffix));
                        } catch (Exception unused6) {
                        }
                        break;
                    case 3:
                        try {
                            // Setting 999 is a toggle. When it reads true it is saved false and,
                            // in a list, the post leaves it. When it reads false it is saved true
                            // and the list is untouched. readSetting gets FALSE as its default, so
                            // an unset value turns the setting on.
                            SettingItem settingItem999 = new SettingItem();
                            settingItem999.settingId = 999;
                            if (SettingItem.readSetting(999, activity, Boolean.FALSE)) {
                                settingItem999.saveEnabled(activity, false);
                                if (inList) {
                                    arrayList.remove(news);
                                    newsFeedAdapter.refresh();
                                }
                                break;
                            }
                            settingItem999.saveEnabled(activity, true);
                        } catch (Exception unused7) {
                        }
                        break;
                    case 4:
                        try {
                            // Opens the free-text report popup with the post, its list and the
                            // feed adapter. It is the same popup action 12 opens, and it is
                            // skipped while the activity is finishing.
                            pop_post_other_reason pop_post_other_reason = new pop_post_other_reason();
                            pop_post_other_reason.news = news;
                            pop_post_other_reason.newsList = arrayList;
                            pop_post_other_reason.feedAdapter = newsFeedAdapter;
                            if (!activity.isFinishing()) {
                                pop_post_other_reason.show(activity.getFragmentManager(), "");
                            }
                        } catch (Exception unused8) {
                        }
                        break;
                    case 5:
                        try {
                            // The edit popup gets the post, the feed adapter as its binder and
                            // inList as its edited flag.
                            pop_edit_post pop_edit_post = new pop_edit_post();
                            pop_edit_post.post = news;
                            pop_edit_post.contentBinder = newsFeedAdapter;
                            pop_edit_post.edited = inList;
                            pop_edit_post.show(activity.getFragmentManager(), "");
                        } catch (Exception unused9) {
                        }
                        break;
                    case 6:
                        try {
                            // Shows the post's edit history. Nothing is redrawn from here.
                            pop_history_post pop_history_post = new pop_history_post();
                            pop_history_post.news = news;
                            pop_history_post.show(activity.getFragmentManager(), "");
                        } catch (Exception unused10) {
                        }
                        break;
                    case 7:
                        try {
                            // Same notification toggle as for comments, keyed on the post
                            // content's id in the PostNotification table.
                            if (!AppDatabase.hasPostNotification(news.getContent())) {
                                UserContent userContent = news.getContent();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("id_post", Integer.valueOf(userContent.getId()));
                                try {
                                    AppDatabase.database.insertWithOnConflict("PostNotification", null, contentValues, 3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                UserContent userContent = news.getContent();
                                AppDatabase.database.execSQL("DELETE FROM PostNotification WHERE id_post =" + userContent.getId() + " ");
                            }
                        } catch (Exception unused11) {
                        }
                        break;
                    default:
                        break;
                }
            } else {
                try {
                    // Action 12 opens the same free-text report popup as action 4, with the same
                    // finishing check.
                    pop_post_other_reason pop_post_other_reason = new pop_post_other_reason();
                    pop_post_other_reason.news = news;
                    pop_post_other_reason.newsList = arrayList;
                    pop_post_other_reason.feedAdapter = newsFeedAdapter;
                    if (!activity.isFinishing()) {
                        pop_post_other_reason.show(activity.getFragmentManager(), "");
                    }
                } catch (Exception unused12) {
                }
            }
        } else {
            // Action 11 toggles the subscription to the post. The current state is read once: the
            // thread gets 0 to unsubscribe and 1 to subscribe. The local flag then flips even if
            // starting the thread failed. Example: a subscribed post sends 0 and ends
            // unsubscribed, and the feed refresh redraws it.
            boolean subscribed = news.getContent().isSubscribed();
            try {
                if (subscribed) {
                    UserContent userContent = news.getContent();
                    boolean z3 = ServerApi.cacheEnabled;
                    new PostSubscriptionThread(userContent, activity, 0).start();
                } else {
                    UserContent userContent = news.getContent();
                    boolean z4 = ServerApi.cacheEnabled;
                    new PostSubscriptionThread(userContent, activity, 1).start();
                }
            } catch (Exception unused13) {
            }
            news.getContent().setSubscribed(!news.getContent().isSubscribed());
            try {
                newsFeedAdapter.refresh();
            } catch (Exception unused14) {
            }
            dialogFragment.dismiss();
        }
        dialogFragment.dismiss();
    }

    /**
     * Handles the ad feedback reasons (kind 23). Actions 1 to 6 each pass a localized reason
     * string to SearchResultAdapter.loadAdAsync. Action 9 opens the free-text popup with the
     * native ad and the ad unit string kept in the adapter's helper field. Action 0 only closes,
     * and the dialog closes on every path.
     */
    private void onAdReasonOption(View view) {
        SearchResultAdapter searchResultAdapter = (SearchResultAdapter) this.host;
        DialogFragment dialogfragment = searchResultAdapter.dialogFragment;
        Activity activity = searchResultAdapter.activity;
        int i2 = ((ListEntry) this.item).action;
        if (i2 != 9) {
            switch (i2) {
                case 0:
                    dialogfragment.dismiss();
                    break;
                case 1:
                    SearchResultAdapter.loadAdAsync(searchResultAdapter, activity.getResources().getString(R.string.ad_reason_not_relevant));
                    break;
                case 2:
                    SearchResultAdapter.loadAdAsync(searchResultAdapter, activity.getResources().getString(R.string.ad_reason_inappropriate));
                    break;
                case 3:
                    SearchResultAdapter.loadAdAsync(searchResultAdapter, activity.getResources().getString(R.string.ad_reason_repetitive));
                    break;
                case 4:
                    SearchResultAdapter.loadAdAsync(searchResultAdapter, activity.getResources().getString(R.string.ad_reason_covers_content));
                    break;
                case 5:
                    SearchResultAdapter.loadAdAsync(searchResultAdapter, activity.getResources().getString(R.string.ad_reason_misleading));
                    break;
                case 6:
                    SearchResultAdapter.loadAdAsync(searchResultAdapter, activity.getResources().getString(R.string.ad_reason_low_quality));
                    break;
                default:
                    break;
            }
        } else {
            // The nativeAd and helper fields are cast to NativeAd and String. The popup opens only
            // while the activity is not finishing.
            Pop_Ads_OtherReason pop_Ads_OtherReason = new Pop_Ads_OtherReason();
            pop_Ads_OtherReason.nativeAd = (NativeAd) searchResultAdapter.nativeAd;
            pop_Ads_OtherReason.adUnit = (String) searchResultAdapter.helper;
            if (!activity.isFinishing()) {
                pop_Ads_OtherReason.show(activity.getFragmentManager(), "");
            }
        }
        dialogfragment.dismiss();
    }

    /**
     * Handles the news report reasons (kind 24). Reasons 1 to 8 map to fixed localized strings
     * given to PopupHolder.setReason. Reason 9 opens the free-text popup with the holder's article
     * (target), list and feed adapter (extra). The reason dialog is always closed afterwards, even
     * for 0, which has already closed it.
     */
    private void onNewsReasonOption(View view) {
        PopupHolder popupHolder = (PopupHolder) this.host;
        DialogFragment dialogFragment = (Pop_ReportnewsReason) popupHolder.dialog;
        Activity activity = popupHolder.activity;
        Pop_News_otherreason pop_News_otherreason;
        switch (((ReportReasonAction) this.item).action) {
            case 0:
                dialogFragment.dismiss();
                break;
            case 1:
                PopupHolder.setReason(popupHolder, activity.getResources().getString(R.string.report_reason_spam));
                break;
            case 2:
                PopupHolder.setReason(popupHolder, activity.getResources().getString(R.string.report_reason_wrong_topic));
                break;
            case 3:
                PopupHolder.setReason(popupHolder, activity.getResources().getString(R.string.report_reason_fake));
                break;
            case 4:
                PopupHolder.setReason(popupHolder, activity.getResources().getString(R.string.report_reason_broken));
                break;
            case 5:
                PopupHolder.setReason(popupHolder, activity.getResources().getString(R.string.report_reason_clickbait));
                break;
            case 6:
                PopupHolder.setReason(popupHolder, activity.getResources().getString(R.string.report_reason_offensive));
                break;
            case 7:
                PopupHolder.setReason(popupHolder, activity.getResources().getString(R.string.report_reason_adult));
                break;
            case 8:
                PopupHolder.setReason(popupHolder, activity.getResources().getString(R.string.report_reason_duplicate));
                break;
            case 9:
                // The free-text popup is built before the finishing check, but it is shown only
                // while the activity is still running.
                pop_News_otherreason = new Pop_News_otherreason();
                pop_News_otherreason.news = (News) popupHolder.target;
                pop_News_otherreason.newsList = popupHolder.list;
                pop_News_otherreason.feedAdapter = (NewsFeedAdapter) popupHolder.extra;
                if (!activity.isFinishing()) {
                    pop_News_otherreason.show(activity.getFragmentManager(), "");
                    break;
                }
                break;
            default:
                break;
        }
        dialogFragment.dismiss();
    }

    /**
     * Handles the sports card options (kind 25). Option 1 inverts setting 88, with an unset value
     * read as false and therefore turned on. Turning it off also removes the holder's article and
     * refreshes the feed. If that fails, the dialog's activity goes back instead.
     */
    private void onSportOption(View view) {
        PopupHolder popupHolder = (PopupHolder) this.host;
        popOptionSport popoptionsport = (popOptionSport) popupHolder.dialog;
        Activity activity = popupHolder.activity;
        if (((SportOption) this.item).id == 1) {
            try {
                SettingItem settingItem88 = new SettingItem();
                settingItem88.settingId = 88;
                if (SettingItem.readSetting(88, activity, Boolean.FALSE)) {
                    settingItem88.saveEnabled(activity, false);
                    try {
                        popupHolder.list.remove((News) popupHolder.target);
                        ((NewsFeedAdapter) popupHolder.extra).refresh();
                    } catch (Exception unused) {
                        popoptionsport.getActivity().onBackPressed();
                    }
                } else {
                    settingItem88.saveEnabled(activity, true);
                }
            } catch (Exception unused2) {
            }
        }
        popoptionsport.dismiss();
    }

    /**
     * Handles the ticket menu (kind 26). Action 1 calls updateRating with 2 and 0. Then, for a
     * ticket in state 2 that has no rate-manager record yet, it stores one and opens the rating
     * popup, so later taps find the record and skip the popup. A failed insert still shows the
     * popup. Action 2 calls updateRating with 0 and 1.
     */
    private void onTicketOption(View view) {
        TicketAdapter ticketHolder = (TicketAdapter) this.host;
        Activity activity = ticketHolder.activity;
        Ticket ticket = ticketHolder.ticket;
        int i = ((TicketMenuItem) this.item).action;
        if (i != 1) {
            if (i == 2) {
                try {
                    TicketAdapter.updateRating(ticketHolder, ticket, 0, 1);
                } catch (Exception unused) {
                }
            }
        } else {
            try {
                TicketAdapter.updateRating(ticketHolder, ticket, 2, 0);
                if (ticket.getState() == 2 && !AppDatabase.hasRateManager(ticket)) {
                    try {
                        AppDatabase.insertRateManager(ticket);
                    } catch (Exception unused3) {
                    }
                    pop_RateManagers pop_RateManagers = new pop_RateManagers();
                    pop_RateManagers.ticket = ticket;
                    if (!activity.isFinishing()) {
                        pop_RateManagers.show(activity.getFragmentManager(), "");
                    }
                }
            } catch (Exception unused4) {
            }
        }
        ticketHolder.dialogFragment.dismiss();
    }

    /**
     * Handles the weather card options (kind 27). Option 1 inverts setting 888 and refreshes the
     * feed in both directions. Unlike the sports and video handlers, no item is removed. A failed
     * refresh goes back in the dialog's activity.
     */
    private void onWeatherOption(View view) {
        CountryListHolder countryListHolder = (CountryListHolder) this.host;
        NewsFeedAdapter newsFeedAdapter = (NewsFeedAdapter) countryListHolder.host;
        Activity activity = (Activity) countryListHolder.activity;
        popOptionMoreWeather popoptionmoreweather = (popOptionMoreWeather) countryListHolder.fragment;
        if (((WeatherOption) this.item).id == 1) {
            try {
                SettingItem settingItem888 = new SettingItem();
                settingItem888.settingId = 888;
                if (SettingItem.readSetting(888, activity, Boolean.FALSE)) {
                    settingItem888.saveEnabled(activity, false);
                    try {
                        newsFeedAdapter.refresh();
                    } catch (Exception unused) {
                        popoptionmoreweather.getActivity().onBackPressed();
                    }
                } else {
                    settingItem888.saveEnabled(activity, true);
                    try {
                        newsFeedAdapter.refresh();
                    } catch (Exception unused2) {
                        popoptionmoreweather.getActivity().onBackPressed();
                    }
                }
            } catch (Exception unused3) {
            }
        }
        popoptionmoreweather.dismiss();
    }

    /**
     * Handles notification options (kind 28). Option 1 starts NotificationUpdateThread type 0,
     * removes the notification from the list, redraws, and shows the done message. As in
     * onMessageOption, extra holds the notification and target the adapter.
     */
    private void onNotificationOption(View view) {
        PopupHolder popupHolder = (PopupHolder) this.host;
        Context context = popupHolder.activity;
        Notification notification = (Notification) popupHolder.extra;
        if (((Option_notification) this.item).getId() == 1) {
            try {
                boolean z = ServerApi.cacheEnabled;
                new NotificationUpdateThread(notification, context, 0).start();
                popupHolder.list.remove(notification);
                ((MultiTypeAdapter) popupHolder.target).notifyDataSetChanged();
                String string = context.getResources().getString(R.string.action_done_message);
                OkHttpClient okHttpClient = LocaleUtils2.client;
                Toaster.showMessage(context, string, false, null, null);
            } catch (Exception unused) {
            }
        }
        ((popNotifOptions) popupHolder.dialog).dismiss();
    }

    @Override
    public final void onClick(View view) {
        // kind selects which host/item pair this listener was built for
        switch (this.kind) {
            // Shows a ticket attachment in the zoom popup. The adapter's context must be a
            // DetailsTicketActivity, and the popup is skipped while it is finishing.
            case 0: {
                pop_imagezoom_comment zoomPopup = new pop_imagezoom_comment();
                zoomPopup.imageUrl = ((MessageAttachment) this.item).getAttachmentcontent();
                Activity ticketActivity = (DetailsTicketActivity) ((MultiTypeAdapter) this.host).context;
                if (!ticketActivity.isFinishing()) {
                    zoomPopup.show(ticketActivity.getFragmentManager(), "");
                }
                return;
            }
            case 1: {
                // Only contacts of type 1 open a URL. A value lacking the substring "http" gets
                // the https scheme prepended. A value containing it anywhere, even in the middle,
                // is used unchanged.
                SourceContact sourceContact = (SourceContact) this.item;
                if (sourceContact.type == 1) {
                    try {
                        String str = sourceContact.value;
                        if (!str.contains("http")) {
                            str = "https://" + sourceContact.value;
                        }
                        LocaleUtils2.openUrl(((MultiTypeAdapter3) this.host).activity, 1, str);
                    } catch (Exception unused) {
                    }
                }
                return;
            }
            case 2: {
                // Switches the app to the tapped country. Each step has its own catch, so one
                // failure does not stop the rest. The order is: log, unsubscribe, clear topics,
                // save country and edition, clear edition data, resync the user, clear caches,
                // navigate.
                CountryModel countryModel = (CountryModel) this.item;
                CountryListHolder countryListHolder = (CountryListHolder) this.host;
                Context context = (Context) countryListHolder.activity;
                // The click is logged once, guarded by tracking id 8. The event name is prefixed
                // with the country code read before the new country is saved.
                if (!AppDatabase.hasTrackingSignUp(8)) {
                    LocaleUtils2.logEventOnce(8, LocaleUtils2.getCountryCode(context) + "_click_item_country");
                }
                try {
                    // Leaves the current Firebase messaging topic before any setting changes.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(FcmTopicHelper.currentTopic(context));
                } catch (Exception unused) {
                }
                try {
                    AppDatabase.database.execSQL("DELETE FROM TopicsGo");
                } catch (Exception unused) {
                }
                try {
                    AppSettings.saveCountry(context, countryModel);
                } catch (Exception unused) {
                }
                try {
                    LocaleUtils2.saveEdition(context, countryModel.getEdition());
                } catch (Exception unused) {
                }
                try {
                    LocaleUtils2.clearEditionData(context);
                } catch (Exception unused) {
                }
                // uid stays empty when no current user can be loaded, and the sync thread then
                // starts with that empty id.
                String uid = "";
                try {
                    uid = User.loadCurrentUser(context).getId();
                } catch (Exception unused) {
                }
                try {
                    boolean z = ServerApi.cacheEnabled;
                    new UserSyncThread(uid, context, 2).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If clearNewsCache throws, the labeled break skips the NewsCacheGo delete but
                // still continues to the navigation below.
                clearCache:
                {
                    try {
                        ExecutorService executorService = News.EXECUTOR;
                        try {
                            AppDatabase.clearNewsCache(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break clearCache;
                        }
                        AppDatabase.database.execSQL("DELETE FROM NewsCacheGo ");
                    } catch (Exception unused) {
                    }
                }
                // Countries with several languages go to language selection, with the holder's
                // selectedCode as the sourceActivity extra. Other countries go straight to the
                // dashboard.
                if (countryModel.isHasManyLanguages()) {
                    Intent intent = new Intent(context, SelectLangue.class);
                    intent.putExtra("sourceActivity", (String) countryListHolder.selectedCode);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, DashboardActivity.class));
                }
                return;
            }
            case 3: {
                // The same adapter can belong to either the comment popup or the share popup. Each
                // block dereferences its popup field. If that field is null, the catch skips the
                // block, so only the popup the adapter serves gets the emoji and redraws it.
                ImageItemAdapter emojiAdapter = (ImageItemAdapter) this.host;
                Emojy emojy = (Emojy) this.item;
                try {
                    pop_addComment commentPopup = emojiAdapter.commentPopup;
                    String code = emojy.getUrlemoji();
                    int emojiId = emojy.getId();
                    Comment comment = commentPopup.attachedComment;
                    comment.setEmoji(code);
                    comment.setEmojiId(emojiId);
                    commentPopup.refreshEmoji();
                } catch (Exception unused) {
                }
                try {
                    pop_share_content_addComment sharePopup = emojiAdapter.sharePopup;
                    String code = emojy.getUrlemoji();
                    int emojiId = emojy.getId();
                    PostComment postComment = sharePopup.quotedComment;
                    postComment.setEmoji(code);
                    postComment.setEmojiId(emojiId);
                    sharePopup.refreshEmoji();
                } catch (Exception unused) {
                }
                return;
            }
            case 4: {
                // Opens the source's page from the following list, passing the Source as the
                // "source" extra. The context must be a FollowingActivity.
                Context followingActivity = (FollowingActivity) ((MultiTypeAdapter) this.host).context;
                Intent intent = new Intent(followingActivity, NewsSourceActivityGo.class);
                intent.putExtra("source", (Source) this.item);
                followingActivity.startActivity(intent);
                return;
            }
            case 5: {
                // Opens the tapped user's profile with a slide transition. A context that is not
                // an Activity makes the cast throw after the profile has already started.
                Context context = ((MenuAdapter) this.host).context;
                try {
                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.putExtra("user", (User) this.item);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } catch (Exception unused) {
                }
                return;
            }
            case 6: {
                // Loads the tapped emoji group into whichever popup the adapter serves. As in kind
                // 3, a null popup field throws into its catch and that popup is skipped.
                GroupeEmoji groupeEmoji = (GroupeEmoji) this.item;
                ImageItemAdapter emojiAdapter = (ImageItemAdapter) this.host;
                try {
                    pop_addComment commentPopup = emojiAdapter.commentPopup;
                    int groupId = groupeEmoji.getId();
                    // Group loading runs on BackgroundTask4.EXECUTOR. The last argument is 0 for
                    // the comment popup and 1 for the share popup.
                    new EmojiGroupLoader(commentPopup, commentPopup.horizontalList, groupId, 0).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                } catch (Exception unused) {
                }
                try {
                    pop_share_content_addComment sharePopup = emojiAdapter.sharePopup;
                    int groupId = groupeEmoji.getId();
                    new EmojiGroupLoader(sharePopup, sharePopup.quotesListview, groupId, 1).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                } catch (Exception unused) {
                }
                return;
            }
            case 7: {
                // Turns the picked photo's file path into a file Uri and hands it to the
                // NewPostActivity that owns the adapter.
                Uri uri = Uri.fromFile(new File(((PhotoItem) this.item).path));
                ((NewPostActivity) ((MultiTypeAdapter) this.host).context).onPhotoUri(uri);
                return;
            }
            case 8: {
                // Switches the edition. The dashboard starts before the news cache is cleared,
                // unlike kind 2. A failed clearNewsCache returns at once and skips the NewsCacheGo
                // delete.
                Edition edition = (Edition) this.item;
                Context context = (Context) ((MultiTypeAdapter) this.host).context;
                try {
                    LocaleUtils2.saveEdition(context, edition.getId());
                } catch (Exception unused) {
                }
                try {
                    LocaleUtils2.clearEditionData(context);
                } catch (Exception unused) {
                }
                context.startActivity(new Intent(context, DashboardActivity.class));
                try {
                    ExecutorService executorService = News.EXECUTOR;
                    try {
                        AppDatabase.clearNewsCache(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    AppDatabase.database.execSQL("DELETE FROM NewsCacheGo ");
                } catch (Exception unused) {
                }
                return;
            }
            case 9: {
                // Menu ids 1 to 6 open fixed screens. Ids 7 and 8 need the current user, and any
                // failure there ends quietly. Ids 9 to 12 use the labeled blocks below. Example:
                // id 11 breaks out of openPolicy to the PolicyCenterActivity start, and if that
                // start throws, control falls through to ManageGroupsActivity. Unknown ids return.
                Context context = ((MenuAdapter) this.host).context;
                // Entries 9 to 12 continue down this chain on failure
                openGroups:
                {
                    openPolicy:
                    {
                        openProfileDetails:
                        {
                            switch (((MenuItem) this.item).getId()) {
                                case 1:
                                    context.startActivity(new Intent(context, MessagesACtivity.class));
                                    return;
                                case 2:
                                    context.startActivity(new Intent(context, NotificationActivity.class));
                                    return;
                                case 3:
                                    context.startActivity(new Intent(context, MyCommentsActivity.class));
                                    return;
                                case 4:
                                    context.startActivity(new Intent(context, SettingsActivity.class));
                                    return;
                                case 5:
                                    context.startActivity(new Intent(context, MyPostsActivity.class));
                                    return;
                                case 6:
                                    context.startActivity(new Intent(context, NewPostActivity.class));
                                    return;
                                case 7:
                                    try {
                                        User user = User.loadCurrentUser(context);
                                        Intent intent = new Intent(context, ProfileActivity.class);
                                        intent.putExtra("user", user);
                                        context.startActivity(intent);
                                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        return;
                                    } catch (Exception unused) {
                                        // A profile screen that fails to open does nothing more.
                                        return;
                                    }
                                case 8:
                                    try {
                                        User user = User.loadCurrentUser(context);
                                        // Opens the friend list popup for the current user with
                                        // pageIndex 2.
                                        pop_list_friends pop_list_friends = new pop_list_friends();
                                        pop_list_friends.user = user;
                                        pop_list_friends.pageIndex = 2;
                                        pop_list_friends.show(((Activity) context).getFragmentManager(), "");
                                        return;
                                    } catch (Exception unused) {
                                        return;
                                    }
                                case 9:
                                    break;
                                case 10:
                                    break openProfileDetails;
                                case 11:
                                    break openPolicy;
                                case 12:
                                    break openGroups;
                                default:
                                    return;
                            }
                            // log out
                            try {
                                // The app-level logout and clearing of local user data come first.
                                // Firebase and social sign-out each have their own catch, then the
                                // dashboard opens. An exception in the first two steps leaves the
                                // block, and the profile details screen opens next.
                                LocaleUtils2.logout(context);
                                User.clearUserData(context);
                                try {
                                    FirebaseAuth.getInstance().signOut();
                                } catch (Exception unused) {
                                }
                                try {
                                    com.facebook.login.LoginManager.getInstance().logOut();
                                } catch (Exception unused) {
                                }
                                context.startActivity(new Intent(context, DashboardActivity.class));
                                return;
                            } catch (Exception unused) {
                            }
                        }
                        try {
                            context.startActivity(new Intent(context, Profile_Details_Activity.class));
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return;
                        } catch (Exception unused) {
                        }
                    }
                    try {
                        context.startActivity(new Intent(context, PolicyCenterActivity.class));
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    } catch (Exception unused) {
                    }
                }
                try {
                    context.startActivity(new Intent(context, ManageGroupsActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } catch (Exception unused) {
                }
                return;
            }
            case 10: {
                // Opens the options popup for a ticket message. The popup gets the adapter's items
                // and the adapter as its callback; these are what onTicketMessageOption later
                // receives. The host must be a DetailsTicketActivity.
                alertPopMessageTicket ticketPopup = new alertPopMessageTicket();
                ticketPopup.messageTicket = (MessageTicket) this.item;
                MixedListAdapter mixedListAdapter = (MixedListAdapter) this.host;
                ticketPopup.selectedItems = mixedListAdapter.items;
                ticketPopup.callback = mixedListAdapter;
                Activity ticketActivity = (DetailsTicketActivity) mixedListAdapter.host;
                if (!ticketActivity.isFinishing()) {
                    ticketPopup.show(ticketActivity.getFragmentManager(), "");
                }
                return;
            }
            case 11: {
                MoreActivity moreActivity = (MoreActivity) ((MultiTypeAdapter) this.host).context;
                // The option id is compared with each value in turn, using independent if
                // statements. The values are distinct, so at most one matches, and an unknown id
                // does nothing.
                MoreOptions options = (MoreOptions) this.item;
                if (options.getId() == 1) {
                    moreActivity.startActivity(new Intent(moreActivity, SettingsActivity.class));
                }
                if (options.getId() == 11) {
                    moreActivity.startActivity(new Intent(moreActivity, MessagesACtivity.class));
                }
                if (options.getId() == 12) {
                    moreActivity.startActivity(new Intent(moreActivity, MyCommentsActivity.class));
                }
                if (options.getId() == 22) {
                    moreActivity.startActivity(new Intent(moreActivity, WebOageLoaderPublicAlert.class));
                }
                if (options.getId() == 33) {
                    moreActivity.startActivity(new Intent(moreActivity, WebPageLoaderWeather.class));
                }
                if (options.getId() == 44) {
                    moreActivity.startActivity(new Intent(moreActivity, FollowingActivity.class));
                }
                if (options.getId() == 55) {
                    // Id 55 opens the topic picker as a fragment instead of an activity, skipped
                    // while the screen is finishing.
                    DialogFragment topicsFragment = new selectTopicsGo();
                    if (!moreActivity.isFinishing()) {
                        topicsFragment.show(moreActivity.getFragmentManager(), "");
                    }
                }
                if (options.getId() == 66) {
                    moreActivity.startActivity(new Intent(moreActivity, Favorite_locale.class));
                }
                if (options.getId() == 88) {
                    moreActivity.startActivity(new Intent(moreActivity, MySignalsActivity.class));
                }
                if (options.getId() == 77) {
                    moreActivity.startActivity(new Intent(moreActivity, SavedNewsActivity.class));
                }
                if (options.getId() == 78) {
                    moreActivity.startActivity(new Intent(moreActivity, ReelsSavedActivity.class));
                }
                if (options.getId() == 99) {
                    moreActivity.startActivity(new Intent(moreActivity, PolicyCenterActivity.class));
                }
                if (options.getId() == 111) {
                    OkHttpClient okHttpClient = LocaleUtils2.client;
                    // Opens the app's store listing through the market scheme. It falls back to
                    // the web listing when no installed app handles that scheme.
                    try {
                        moreActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.example.newsapp")));
                    } catch (ActivityNotFoundException e) {
                        moreActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.newsapp")));
                    }
                }
                if (options.getId() == 222) {
                    moreActivity.startActivity(new Intent(moreActivity, AboutusActivity.class));
                }
                if (options.getId() == 9100) {
                    // Id 9100 shows the Plus lock dialog with the "menu" tag rather than opening a
                    // screen.
                    AdViewBinder.showLockDialog(moreActivity, "menu");
                }
                if (options.getId() == 333) {
                    moreActivity.startActivity(new Intent(moreActivity, VerifyProfileACtivity.class));
                }
                if (options.getId() == 2) {
                    // Id 2 passes the option's class intent to LocaleUtils2.showDialog. Any
                    // failure shows the action-failed message, but only while the activity is
                    // still running.
                    try {
                        LocaleUtils2.showDialog(moreActivity, options.getClassIntent());
                    } catch (Exception e) {
                        if (!moreActivity.isFinishing()) {
                            String string = moreActivity.getString(R.string.action_failed);
                            OkHttpClient okHttpClient = LocaleUtils2.client;
                            Toaster.showMessage(moreActivity, string, false, null, null);
                        }
                    }
                }
                if (options.getId() == 3) {
                    moreActivity.startActivity(new Intent(moreActivity, WebOageLoaderFAQ.class));
                }
                if (options.getId() == 4) {
                    // Id 4 sends the user to the home screen. If starting that intent throws, the
                    // task is moved to the back instead.
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    intent.setFlags(67108864);
                    try {
                        moreActivity.startActivity(intent);
                    } catch (Exception e) {
                        if (moreActivity != null) {
                            moreActivity.moveTaskToBack(true);
                        }
                    }
                }
                return;
            }
            case 12: {
                // Opens the options dialog for the tapped native ad. The adapter's activity must
                // be a MultiSearchACtivity.
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter) this.host;
                alertAds alertads = new alertAds();
                alertads.nativeAd = (NativeAd) this.item;
                alertads.show(((MultiSearchACtivity) searchResultAdapter.activity).getFragmentManager(), "");
                return;
            }
            case 13: {
                NotifBnFreq notifBnFreq = (NotifBnFreq) this.item;
                MixedListAdapter mixedListAdapter = (MixedListAdapter) this.host;
                NotifBnFrequency notifBnFrequency = (NotifBnFrequency) mixedListAdapter.extra;
                try {
                    // The saved level is the option id minus one. Example: id 2 stores "Level_1"
                    // under BreakingState and breaking state 1. An id outside 1 to 3 still stores
                    // a level string, such as "Level_3" for id 4, but no breaking state.
                    LocaleUtils2.saveSetting(notifBnFrequency, "BreakingState", "Level_" + (notifBnFreq.getId() - 1));
                } catch (Exception unused) {
                }
                int d = notifBnFreq.getId();
                if (d == 1) {
                    try {
                        AppSettings.saveBreakingState(notifBnFrequency, 0);
                    } catch (Exception unused2) {
                    }
                } else if (d == 2) {
                    try {
                        AppSettings.saveBreakingState(notifBnFrequency, 1);
                    } catch (Exception unused3) {
                    }
                } else if (d == 3) {
                    try {
                        AppSettings.saveBreakingState(notifBnFrequency, 2);
                    } catch (Exception unused4) {
                    }
                }
                // The adapter's host field is cast to String and names the caller. "Setting"
                // returns to settings, and any other value restarts at the splash screen. A null
                // value makes equals throw.
                if (((String) mixedListAdapter.host).equals("Setting")) {
                    notifBnFrequency.startActivity(new Intent(notifBnFrequency, SettingsActivity.class));
                    return;
                }
                notifBnFrequency.startActivity(new Intent(notifBnFrequency, SplashActivity.class));
                return;
            }
            case 14: {
                CountryListHolder countryListHolder = (CountryListHolder) this.host;
                User user = (User) countryListHolder.user;
                Activity activity = (Activity) countryListHolder.activity;
                // Option 1 starts UserSetupThread type 2 for the chat partner, confirms, and opens
                // the message list. Option 2 toggles blocking: unblocking adds 20 engagement and
                // syncs 20, while blocking syncs -20 and leaves the score alone. The dialog closes
                // afterwards in every case.
                int i = ((Optionchat) this.item).getId();
                if (i != 1) {
                    if (i == 2) {
                        try {
                            if (user.isStoredLocally(activity)) {
                                user.unblockUser(activity);
                                AppDatabase.addEngagementScore(user, 20);
                                Comment.syncUserStatus(20, activity, user);
                                LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.user_unblocked));
                            } else {
                                user.blockUser(activity);
                                Comment.syncUserStatus(-20, activity, user);
                                LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.user_blocked));
                            }
                        } catch (Exception unused5) {
                        }
                    }
                } else {
                    try {
                        boolean z = ServerApi.cacheEnabled;
                        new UserSetupThread(2, activity, user).start();
                        String string = activity.getResources().getString(R.string.action_done_message);
                        OkHttpClient okHttpClient = LocaleUtils2.client;
                        Toaster.showMessage(activity, string, false, null, null);
                        activity.startActivity(new Intent(activity, MessagesACtivity.class));
                    } catch (Exception unused6) {
                    }
                }
                ((alertblockuserfrommessage) countryListHolder.dialogFragment).dismiss();
                return;
            }
            case 15: {
                PopupHolder popupHolder = (PopupHolder) this.host;
                popOptionsVideos popoptionsvideos = (popOptionsVideos) popupHolder.dialog;
                // Option 1 saves setting 666 off unconditionally, unlike settings 88 and 888,
                // which are toggled. It then removes the article and refreshes the feed, going
                // back in the dialog's activity if that fails.
                if (((VideoOption) this.item).id == 1) {
                    try {
                        SettingItem settingItem666 = new SettingItem();
                        settingItem666.settingId = 666;
                        settingItem666.saveEnabled(popupHolder.activity, false);
                        try {
                            popupHolder.list.remove((News) popupHolder.target);
                            ((NewsFeedAdapter) popupHolder.extra).refresh();
                        } catch (Exception unused7) {
                            popoptionsvideos.getActivity().onBackPressed();
                        }
                    } catch (Exception unused8) {
                    }
                }
                popoptionsvideos.dismiss();
                return;
            }
            case 16:
                onCommentOption(view);
                return;
            case 17:
                onContentOption(view);
                return;
            case 18: {
                AdHolder adHolder = (AdHolder) this.host;
                DialogFragment dialogFragment = adHolder.dialog;
                NativeAd nativeAd = adHolder.nativeAd;
                Activity activity = adHolder.activity;
                // Ad options. Action 1 opens the report-reason popup. Action 2 shows the Plus lock
                // dialog with the "ad_menu" tag. Action 3 records the report through AdActions and
                // then opens the same popup. The dialog is dismissed on every path, even after
                // action 0 has closed it.
                int i = ((AdReasonAction) this.item).action;
                if (i == 0) {
                    dialogFragment.dismiss();
                } else {
                    if (i != 1) {
                        if (i == 2) {
                            AdViewBinder.showLockDialog(activity, "ad_menu");
                        } else if (i == 3) {
                            AdActions.onAdReported(activity, nativeAd);
                            try {
                                Pop_ReportadsReasons pop_ReportadsReasons = new Pop_ReportadsReasons();
                                pop_ReportadsReasons.nativeAd = nativeAd;
                                pop_ReportadsReasons.show(activity.getFragmentManager(), "");
                            } catch (Exception unused) {
                            }
                        }
                    } else {
                        try {
                            Pop_ReportadsReasons pop_ReportadsReasons2 = new Pop_ReportadsReasons();
                            pop_ReportadsReasons2.nativeAd = nativeAd;
                            pop_ReportadsReasons2.show(activity.getFragmentManager(), "");
                        } catch (Exception unused2) {
                        }
                    }
                }
                dialogFragment.dismiss();
                return;
            }
            case 19:
                onMessageOption(view);
                return;
            case 20:
                onTicketMessageOption(view);
                return;
            case 21:
                onMessagingOption(view);
                return;
            case 22:
                onPostOption(view);
                return;
            case 23:
                onAdReasonOption(view);
                return;
            case 24:
                onNewsReasonOption(view);
                return;
            case 25:
                onSportOption(view);
                return;
            case 26:
                onTicketOption(view);
                return;
            case 27:
                onWeatherOption(view);
                return;
            case 28:
                onNotificationOption(view);
                return;
            default: {
                // Every kind not listed above lands here. So host must be a PostCommentMenuAdapter and
                // item a CommentMenuItem, or the casts throw.
                PostCommentMenuAdapter postCommentHolder = (PostCommentMenuAdapter) this.host;
                ArrayList<Object> arrayList = postCommentHolder.extras;
                RecyclerView.Adapter adCallback = postCommentHolder.listAdapter;
                PostCommentAdapter postCommentAdapter = postCommentHolder.adapter;
                alertPostComment alertpostcomment = postCommentHolder.owner;
                Activity activity = postCommentHolder.activity;
                PostComment postComment = postCommentHolder.comment;
                // Post-comment options dialog. The actions mirror onCommentOption, with
                // post-comment tasks and tables, and the alertPostComment dialog is dismissed at
                // the end.
                int i = ((CommentMenuItem) this.item).kind;
                if (i == 0) {
                    alertpostcomment.dismiss();
                } else if (i == 1) {
                    Pop_OtherReason pop_OtherReason = new Pop_OtherReason();
                    pop_OtherReason.postComment = postComment;
                    pop_OtherReason.postCommentAdapter = postCommentAdapter;
                    pop_OtherReason.postCommentList = arrayList;
                    // contentType 2 marks a post comment for the shared report popup.
                    pop_OtherReason.contentType = 2;
                    if (!activity.isFinishing()) {
                        pop_OtherReason.show(activity.getFragmentManager(), "");
                    }
                } else if (i == 2) {
                    try {
                        // Same block toggle as for article comments: a user already stored locally
                        // is unblocked, and any other user is blocked.
                        if (postComment.getUser().isStoredLocally(activity)) {
                            postComment.getUser().unblockUser(activity);
                        } else {
                            postComment.getUser().blockUser(activity);
                        }
                        alertpostcomment.updateUIForUser();
                        postCommentAdapter.notifyDataSetChanged();
                    } catch (Exception unused10) {
                    }
                } else if (i == 3) {
                    try {
                        Intent intent2 = new Intent(activity, MessagingActivity.class);
                        intent2.putExtra("user", postComment.getUser());
                        activity.startActivity(intent2);
                        alertpostcomment.dismiss();
                    } catch (Exception unused11) {
                    }
                } else if (i == 4) {
                    try {
                        // Deletes the comment. The toast comes first, then BackgroundTask6 type 1,
                        // then removal from the list. When the activity is a ReadPostActivity, its
                        // footer shows only while comments remain. The dialog holding the list
                        // closes once the list is empty.
                        LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.post_comment_deleted));
                        boolean z2 = ServerApi.cacheEnabled;
                        new BackgroundTask6(activity, postComment, 1).start();
                        arrayList.remove(postComment);
                        try {
                            ReadPostActivity readPostActivity = (ReadPostActivity) activity;
                            if (arrayList.size() > 0) {
                                readPostActivity.footerView.setVisibility(View.VISIBLE);
                            } else {
                                readPostActivity.footerView.setVisibility(View.GONE);
                            }
                        } catch (Exception unused12) {
                        }
                        postCommentAdapter.notifyDataSetChanged();
                        adCallback.notifyDataSetChanged();
                        if (arrayList.size() == 0) {
                            postCommentHolder.dialogFragment.dismiss();
                        }
                        alertpostcomment.dismiss();
                    } catch (Exception unused13) {
                    }
                } else if (i == 5) {
                    try {
                        // Toggles hiding with CommentModerationTask: 0 shows a hidden comment and
                        // 1 hides a visible one. The toast names the new state before the local
                        // flag flips.
                        if (postComment.getHideComment()) {
                            LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.comment_shown));
                            boolean z3 = ServerApi.cacheEnabled;
                            new CommentModerationTask(postComment, 0, activity).start();
                        } else {
                            LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.comment_hidden));
                            boolean z4 = ServerApi.cacheEnabled;
                            new CommentModerationTask(postComment, 1, activity).start();
                        }
                        postComment.setHideComment(!postComment.getHideComment());
                        postCommentAdapter.notifyDataSetChanged();
                        adCallback.notifyDataSetChanged();
                        alertpostcomment.dismiss();
                    } catch (Exception unused14) {
                    }
                } else if (i == 6) {
                    try {
                        // Toggles disabled subcomments. Here the task's constructor takes the
                        // activity before the 0 or 1, which is how it differs from the hide call.
                        if (postComment.getDisablesubcomments()) {
                            boolean z5 = ServerApi.cacheEnabled;
                            new CommentModerationTask(postComment, activity, 0).start();
                        } else {
                            boolean z6 = ServerApi.cacheEnabled;
                            new CommentModerationTask(postComment, activity, 1).start();
                        }
                        postComment.setDisablesubcomments(!postComment.getDisablesubcomments());
                        postCommentAdapter.notifyDataSetChanged();
                        adCallback.notifyDataSetChanged();
                        alertpostcomment.dismiss();
                    } catch (Exception unused15) {
                    }
                } else if (i == 7) {
                    try {
                        // Opens the edit popup for the post comment, with the adapter as its
                        // binder.
                        pop_edit_post_comment pop_edit_post_comment = new pop_edit_post_comment();
                        pop_edit_post_comment.postComment = postComment;
                        pop_edit_post_comment.commentBinder = postCommentAdapter;
                        pop_edit_post_comment.show(activity.getFragmentManager(), "");
                    } catch (Exception unused16) {
                    }
                } else if (i == 8) {
                    try {
                        // Shows the post comment's edit history. No adapter is passed.
                        pop_history_post_comment pop_history_post_comment = new pop_history_post_comment();
                        pop_history_post_comment.postComment = postComment;
                        pop_history_post_comment.show(activity.getFragmentManager(), "");
                    } catch (Exception unused17) {
                    }
                } else if (i == 9) {
                    try {
                        // Same notification toggle as for article comments, in the
                        // PostCommentNotification table.
                        if (!AppDatabase.hasPostCommentNotification(postComment)) {
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("id_comment", Integer.valueOf(postComment.getId()));
                            try {
                                AppDatabase.database.insertWithOnConflict("PostCommentNotification", null, contentValues2, 3);
                            } catch (Exception e8) {
                                e8.printStackTrace();
                            }
                        } else {
                            AppDatabase.database.execSQL("DELETE FROM PostCommentNotification WHERE id_comment =" + postComment.getId() + " ");
                        }
                    } catch (Exception unused18) {
                    }
                } else if (i == 10) {
                    try {
                        // Toggles approval through ServerApi.sendPostCommentInBackground: 0 when
                        // approved now, 1 when not. The local flag then flips.
                        if (postComment.isApproved()) {
                            ServerApi.sendPostCommentInBackground(postComment, 0, activity);
                        } else {
                            ServerApi.sendPostCommentInBackground(postComment, 1, activity);
                        }
                        postComment.setApproved(!postComment.isApproved());
                        postCommentAdapter.notifyDataSetChanged();
                        adCallback.notifyDataSetChanged();
                        alertpostcomment.dismiss();
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                } else if (i == 11) {
                    try {
                        // Toggles subcomment approval. The first argument is 0 when the flag is
                        // set and 1 when it is not, followed by a fixed 1.
                        if (postComment.isApproveSubcomments()) {
                            boolean z7 = ServerApi.cacheEnabled;
                            new CommentModerationTask(0, 1, activity, postComment).start();
                        } else {
                            boolean z8 = ServerApi.cacheEnabled;
                            new CommentModerationTask(1, 1, activity, postComment).start();
                        }
                        postComment.setApproveSubcomments(!postComment.isApproveSubcomments());
                        postCommentAdapter.notifyDataSetChanged();
                        adCallback.notifyDataSetChanged();
                        alertpostcomment.dismiss();
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                } else if (i == 12) {
                    try {
                        // Removal here shows a toast, starts the removal thread with type 1,
                        // lowers engagement by 5 and syncs status 3. It neither removes the
                        // comment from the list nor records it as reported content.
                        LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.content_removed));
                        int id = postComment.getId();
                        boolean z9 = ServerApi.cacheEnabled;
                        new CommentActionThread(id, 1, activity, "UCG").start();
                        AppDatabase.addEngagementScore(postComment.getUser(), -5);
                        Comment.syncUserStatus(3, activity, postComment.getUser());
                    } catch (Exception unused19) {
                    }
                } else if (i == 13) {
                    // The toast appears before the report thread, so it shows even when there is
                    // no user to report.
                    LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.report_sent));
                    try {
                        User user2 = postComment.getUser();
                        boolean z10 = ServerApi.cacheEnabled;
                        if (user2 != null) {
                            new ReportOrEditThread(activity, user2, "UGC").start();
                        }
                    } catch (Exception unused20) {
                    }
                }
                // Closes the dialog after every action, including those that already closed it.
                alertpostcomment.dismiss();
                return;
            }
        }
    }
}

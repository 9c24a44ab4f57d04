/*
 * Runs the full-screen dialog in which a user writes a comment on a news item or a reply to one
 * comment, with optional image, emoji, link, @mentions and #tags. onCreateDialog restores the
 * draft from originalText, turns recorded mentions and tags back into HTML links, binds three
 * suggestion lists to their adapters, wires the listeners and fills the header from either the
 * replied comment or the news source. Gallery and camera images return through onActivityResult,
 * are rotated and scaled, then handed to pop_Editimage. Sending runs through validateAndPost and
 * submitComment to tasks on BackgroundTask4.executor, and addNewComment puts a local copy of a
 * comment into the shown lists. displayMode 2 builds the window invisible and untouchable until
 * resetWindowAttributes undoes it.
 */
package com.example.hmo.bns.pops;

import unnamed.AddCommentPopHolder;
import com.bumptech.glide.request.RequestOptions;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.AddComment;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.LinkMetaData;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.tools.MyEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AccountCleaner;
import unnamed.AddCommentClickListener;
import unnamed.AddCommentTask;
import unnamed.AvatarRefreshable;
import unnamed.BackgroundTask4;
import unnamed.CommentDialogCallback;
import unnamed.CommentLoader;
import unnamed.CommentPopRunnable;
import unnamed.FileUtils;
import unnamed.KeyboardInputListener;
import unnamed.ContentListAdapter;
import unnamed.AppCallbackHolder;
import unnamed.DialogClickListener;
import unnamed.DialogUtils2;
import unnamed.FocusChangeListener;
import unnamed.GuestCommentHelper;
import unnamed.ImageItemAdapter;
import unnamed.LocaleUtils2;
import unnamed.Mention;
import unnamed.MultiTextWatcher;
import unnamed.DelayedRunner;

import unnamed.TypingNotifier;
import unnamed.SearchQueryListener;
import unnamed.Toaster;
import unnamed.ViewHelper;

public class pop_addComment extends DialogFragment implements AvatarRefreshable {

    /**
     * Views below are all looked up in onCreateDialog, so they stay null until the dialog has been
     * built once.
     */
    public Button postButton;
    public ImageView avatarImage, linkAttachImage, hashtagImage, attachmentImage, sendImage, closeImage;
    public TextView nameText, linkTitle, counterText;
    public MyEditText commentEditText;
    public ImageButton cameraButton, gifButton, mentionButton;

    public LinearLayout userInfoLayout;
    public View linkPreviewView, overlayView, listContainer;
    public ProgressBar uploadProgress, loadingBar, mentionProgress;

    public RecyclerView horizontalList, gridList, mentionList;
    public SearchView searchView;
    public ContentListAdapter mentionAdapter;
    public ImageItemAdapter mainAdapter, gridAdapter;

    public ImageView photoPreview, linkImage, gifImage;
    public RelativeLayout imagePreviewLayout;
    public Bitmap selectedBitmap;
    public Uri cameraImageUri;

    public News news;
    public User currentUser, replyUser, other;

    public AddComment addComment = new AddComment();
    /**
     * Id of the parent comment a reply belongs to; addNewComment uses it as the new comment's
     * subcomment and resets it to 0 when the draft does not start with "@".
     */
    public int mentionIndex = 0;
    /**
     * Comment being answered; together with a non-null replyUser it switches the header into reply
     * mode in onCreateDialog.
     */
    public int selectedCommentId = 0, pendingCount;
    /**
     * Set while startCommentLoad is starting its task, cleared there only if starting the task
     * throws.
     */
    public boolean isLoadingComments = false;
    /**
     * Local list that addNewComment searches for a parent comment and, when none is found, inserts
     * new top-level comments into at index 0.
     */
    public ArrayList comments = new ArrayList();
    /**
     * Searched in onCreateDialog for the comment whose id equals selectedCommentId, to show its
     * text in the reply header.
     */
    public ArrayList existingComments;
    /**
     * addNewComment does nothing when this is null and notifies it after every insert.
     */
    public CommentAdapter listAdapter;

    /**
     * replyPrefix is a name inserted as a mention when the dialog opens and is cleared on dismiss;
     * originalText holds the draft across dismissals and is the fallback text when the editor is
     * missing or empty.
     */
    public String replyPrefix = "", originalText = "";

    public Runnable mentionHelper;
    /** Tells the thread that the user is writing; replaced when the news or thread changes. */
    public TypingNotifier typingNotifier;

    public Boolean keepOpen = true;

    /**
     * Carries the attachments of the comment being written: link title, photo and URL, and the
     * emoji or photo address; a non-empty photo lets validateAndPost send without text.
     */
    public final Comment attachedComment = new Comment();
    public LinkMetaData linkMeta = new LinkMetaData();

    /**
     * captionText is set to the picked emoji address by refreshEmoji.
     */
    public String captionText = "", lastQuery = "", draftText = "";
    /**
     * Longest side, in pixels, that scaleBitmap gives every selected image.
     */
    public final int maxImageSize = 800;

    public CommentLoader pendingTask;
    public AddCommentTask tagLoader;
    public CommentDialogCallback commentsLoader;

    /**
     * userSuggestions backs mainAdapter in horizontalList, imageItems backs gridAdapter in
     * gridList, tagSuggestions backs mentionAdapter in mentionList, and mentionedUsers records
     * each mention that insertMention added.
     */
    public final ArrayList userSuggestions = new ArrayList(),
            tagSuggestions = new ArrayList(),
            mentionedUsers = new ArrayList(),
            imageItems = new ArrayList();

    /**
     * HTML form of the draft with mention links, kept by onCreateDialog before the field is
     * rendered; addNewComment stores it as the text of the local comment.
     */
    public String editedText;
    public boolean isImageAttached = false;
    /**
     * displayMode 0 is a normal dialog, 1 opens without forcing the keyboard and posts a task on
     * the photo preview, 2 also builds the window invisible and untouchable; pageIndex is passed
     * to CommentDialogCallback.
     */
    public int displayMode = 0, gridOffset = 0, pageIndex;
    public static final int NONE = 0;


    /**
     * Called through AvatarRefreshable; the guards skip the refresh when the fragment is detached
     * or the views were never looked up.
     */
    @Override
    public final void refresh() {
        if (isAdded() && getActivity() != null && avatarImage != null) {
            refreshUserInfo();
        }
    }

    /**
     * Cancels any running tag loader before clearing tagSuggestions and starting a fresh
     * AddCommentTask in mode 1, so two loaders never fill the same list. On the first call
     * tagLoader is null and the cancel throws, which the empty catch absorbs.
     */
    public static void reloadTagSuggestions(final pop_addComment dialog) {
        try {
            dialog.tagSuggestions.clear();
            dialog.tagLoader.cancel(true);
        } catch (Exception ignored) {
        }
        // A new task is always created because a cancelled or finished task object is not reused.
        dialog.tagLoader = new AddCommentTask(dialog, 1);
        dialog.tagLoader.executeOn(BackgroundTask4.executor, new String[0]);
    }

    /**
     * Empties userSuggestions, the list shown by the horizontal list, cancels the previous
     * CommentDialogCallback if any, and starts a new one for the current pageIndex. Each step has
     * its own catch so a null loader on the first call does not stop the new load.
     */
    public static void reloadComments(final pop_addComment dialog) {
        try {
            dialog.userSuggestions.clear();
        } catch (Exception ignored) {
        }
        try {
            dialog.commentsLoader.cancel(true);
        } catch (Exception ignored) {
        }
        dialog.commentsLoader = new CommentDialogCallback(dialog, dialog.pageIndex, 0, 0);
        dialog.commentsLoader.executeOn(BackgroundTask4.executor, new String[0]);
    }

    /**
     * Undoes the displayMode 2 window setup from onCreateDialog: full opacity, normal dim, and the
     * window can again take touches and focus. displayMode is set back to NONE even when reading
     * the window fails.
     */
    public static void resetWindowAttributes(pop_addComment dialog) {
        try {
            WindowManager.LayoutParams lp = dialog.getDialog().getWindow().getAttributes();
            lp.alpha = 1f;
            lp.dimAmount = 0.5f;
            lp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            lp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            dialog.getDialog().getWindow().setAttributes(lp);
        } catch (Exception ignored) {
        }
        dialog.displayMode = NONE;
    }

    /**
     * Reads the MediaStore orientation column for the image, in degrees. Returns -1 when the query
     * does not give exactly one row; callers treat any value of 0 or below as unknown and fall
     * back to the EXIF rotation.
     */
    public static int getImageOrientation(final Activity activity, final Uri selectedImage) {
        final Cursor cursor = activity.getContentResolver().query(selectedImage, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }
        cursor.moveToFirst();
        final int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window that holds the given
     * view; a null view or a missing service leaves the keyboard as it is.
     */
    public static void hideKeyboard(final View focusedView) {
        if (focusedView != null) {
            try {
                final Context context = focusedView.getContext();
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static ArrayList extractLinks(String text) {
        final ArrayList links = new ArrayList();
        final Pattern LINK_URL_VALIDATING_PATTERN = Pattern.compile("\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]");
        final Matcher matcher = LINK_URL_VALIDATING_PATTERN.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (url.startsWith("(") && url.endsWith(")")) {
                url = DialogUtils2.styleRange(1, 1, url);
            }
            links.add(url.concat(" "));
        }
        return links;
    }

    /**
     * Chooses how to send the draft. With a signed-in user an AddCommentTask in mode 2 runs at
     * once. Without one, text-only drafts go through DelayedRunner.confirmSend and are sent only
     * when it returns true; drafts with a visible image go to DelayedRunner.execute with a
     * CommentPopRunnable instead. A text-only draft whose confirmSend returns false is not sent.
     * Any exception is swallowed.
     */
    public final void submitComment() {
        try {
            if (User.loadCurrentUser(getActivity()) == null) {
                String text = (commentEditText == null) ? originalText : commentEditText.getText().toString();
                // The image counts as attached only when its preview layout is visible, the same
                // test updatePostButton uses.
                final boolean hasImage = (imagePreviewLayout != null) && (imagePreviewLayout.getVisibility() == View.VISIBLE);

                boolean handled = false;
                if (!hasImage) {
                    handled = DelayedRunner.confirmSend(getActivity(), text, null, new CommentPopRunnable(this, 2));
                }
                if (handled) {
                    final AddCommentTask act = new AddCommentTask(this, 2);
                    act.executeOn(BackgroundTask4.executor, new String[0]);
                } else {
                    if (hasImage) {
                        DelayedRunner.execute(getActivity(), text, null, new CommentPopRunnable(this, 3));
                    }
                }
            } else {
                final AddCommentTask act = new AddCommentTask(this, 2);
                act.executeOn(BackgroundTask4.executor, new String[0]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the signed-in user's photo, name and send icon, or hides them together with the whole
     * user info row when nobody is signed in. currentUser is reloaded here, so later code sees the
     * current account.
     */
    public final void refreshUserInfo() {
        try {
            currentUser = User.loadCurrentUser(getActivity());
            if (currentUser != null) {
                currentUser.loadProfilePhoto(getActivity(), avatarImage, true);
                nameText.setText(currentUser.getName());
                nameText.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                sendImage.setVisibility(View.VISIBLE);
            } else {
                nameText.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                sendImage.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the horizontal suggestion list and its container; called after an image is chosen.
     */
    public final void hideCommentPanel() {
        horizontalList.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the mention list and the gif button; called after a mention is inserted or an image
     * chosen.
     */
    public final void hideMentionPanel() {
        mentionList.setVisibility(View.GONE);
        gifButton.setVisibility(View.GONE);
    }

    /**
     * Cancels any pendingTask, then starts an AddCommentPopHolder. If starting it throws, the flag
     * is cleared and, when the host is a ReadNewsActivity, its reader is closed.
     */
    public final void startCommentLoad() {
        isLoadingComments = true;
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        try {
            AddCommentPopHolder task = new AddCommentPopHolder(this);
            task.executeOn(BackgroundTask4.executor, new String[0]);
        } catch (Exception e) {
            isLoadingComments = false;
            if (getActivity() instanceof ReadNewsActivity) {
                ((ReadNewsActivity) getActivity()).closeReader();
            }
        }
    }

    /**
     * Adds a local copy of a comment to the shown lists. The author is the signed-in user, or a
     * guest user when there is none, newsId is positive and guest mode is on; with no author the
     * sign-up screen opens and nothing is added. The text comes from editedText, the link and
     * photo from v, and the time is the current Unix time in seconds as a string.
     */
    public final void addNewComment(final int newsId, final Comment v) {
        try {
            currentUser = User.loadCurrentUser(getActivity());

            // Guest users are only created for positive news ids; otherwise a missing user always
            // leads to sign-up.
            if (currentUser == null && newsId > 0) {
                if (GuestCommentHelper.isGuestMode(getActivity())) {
                    currentUser = GuestCommentHelper.createGuestUser(getActivity());
                }
            }

            if (currentUser == null) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    SignUpActivity.startGoogleSignUp(getActivity(), null);
                }
                return;
            }

        } catch (Exception e) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                SignUpActivity.startGoogleSignUp(getActivity(), null);
            }
            e.printStackTrace();
            return;
        }

        try {
            if (listAdapter == null) {
                return;
            }
            String name;
            // subcomment keeps the old mentionIndex before the reset below, so the parent search
            // still uses it even when the draft no longer starts with "@".
            int subcomment = this.mentionIndex;
            boolean shouldResetMention = !commentEditText.getText().toString().startsWith("@");

            try {
                currentUser.getName();
            } catch (Exception e) {

            }

            try {
                name = currentUser.getName();
            } catch (Exception e) {
                name = "";
            }

            if (shouldResetMention) {
                mentionIndex = 0;
                selectedCommentId = 0;
            }

            // Current time in whole seconds: 1700000000123 ms becomes "1700000000".
            String date = ((Long) (System.currentTimeMillis() / 1000)).toString();
            Comment comment = new Comment();
            // The comment id is set from the newsId argument, and the news id from the dialog's
            // news.
            comment.setId(newsId);
            comment.setLikecomment(0);
            comment.setDislikecomment(0);
            comment.setSubcomment(mentionIndex);
            comment.setComment(editedText);
            comment.setLinkUrl(v.getLinkUrl());
            comment.setLinkPhoto(v.getLinkPhoto());
            comment.setLinkTitle(v.getLinkTitle());
            comment.setPhotoComment(v.getPhotoComment());
            comment.setAgo(date);
            comment.setNewsId(news.getId());
            comment.setAudioLink(null);

            // A fresh User carries only name, email, public key, id and photo; a failing photo
            // lookup gives an empty photo address.
            User user = new User();
            user.setName(name);
            user.setEmail(currentUser.getEmail());
            try {
                user.setPublickey(currentUser.getPublickey());
                user.setId(currentUser.getId());
            } catch (Exception ignored) {
            }
            try {
                user.setPhoto(User.loadCurrentUser(getActivity()).getPhoto());
            } catch (Exception e) {
                user.setPhoto("");
            }
            comment.setUser(user);

            // Looks for the parent first in comments, then in the news item's comments, and takes
            // the first top-level entry (subcomment 0) whose id equals subcomment; a null list is
            // skipped.
            Comment parentComment = null;
            if (subcomment > 0) {
                for (ArrayList list : Arrays.asList(comments, news == null ? null : news.getComments())) {
                    if (list == null) {
                        continue;
                    }
                    for (Object obj : list) {
                        Comment parent = (Comment) obj;
                        if (parent != null && parent.getId() == subcomment && parent.getSubcomment() == 0) {
                            parentComment = parent;
                            break;
                        }
                    }
                    if (parentComment != null) {
                        break;
                    }
                }
            }

            // A found parent gets the comment as a sub-comment; otherwise it goes to the top of
            // both lists so it shows first.
            if (parentComment != null) {
                comment.setSubcomment(subcomment);
                parentComment.addSubComment(comment);
            } else {
                comments.add(0, comment);
                if (news.getComments() != null) {
                    news.getComments().add(0, comment);
                }
            }

            // The whole list is redrawn because the comment may have been added inside a parent
            // item rather than as its own row.
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Creates an empty MediaStore image entry and asks the camera to write into it. The URI is
     * kept in cameraImageUri because onActivityResult reads the picture from there for request
     * 7312; failures are swallowed.
     */
    public final void openCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
            cameraImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 7312);
        } catch (Exception e) {
        }
    }

    /**
     * Sends when a photo is attached or the editor holds text, then keeps the activity's keyboard
     * hidden; otherwise shows the enter_comment_text toast. Text is checked untrimmed here, unlike
     * updatePostButton, which trims.
     */
    public final void validateAndPost() {
        if (!attachedComment.getPhotoComment().isEmpty()) {
            submitComment();
            if (getActivity() != null) {
                int mode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
                getActivity().getWindow().setSoftInputMode(mode);
            }
        } else if (!commentEditText.getText().toString().isEmpty()) {
            submitComment();
            if (getActivity() != null) {
                int mode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
                getActivity().getWindow().setSoftInputMode(mode);
            }
        } else {
            if (getActivity() != null) {
                Toaster.show(getActivity(), getActivity().getString(R.string.enter_comment_text), false, null, null);
            }
        }
    }

    /**
     * Handles only successful results while attached. For 7311 the image URI comes from the intent
     * data, or else from the first ClipData item, and goes to loadSelectedImage. For 7312 the
     * camera picture is read from cameraImageUri through openEditImage.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && getActivity() != null) {
            if (requestCode == 7311) {
                Uri selectedUri = null;
                if (intent != null) {
                    if (intent.getData() != null) {
                        selectedUri = intent.getData();
                    } else {
                        try {
                            ClipData clip = intent.getClipData();
                            if (clip != null && clip.getItemCount() > 0) {
                                selectedUri = clip.getItemAt(0).getUri();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (selectedUri != null) {
                    loadSelectedImage(selectedUri);
                }
            } else if (requestCode == 7312 && cameraImageUri != null) {
                openEditImage(cameraImageUri);
            }
        }
    }

    /**
     * Builds the dialog, binds all views and listeners, restores the draft, fills the header and
     * shows it. The order matters: requestFeature must come before setContentView, and views are
     * looked up before any block that uses them.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String hint = "";
        Activity activity = getActivity();
        Dialog dialog = new Dialog(activity);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        DialogUtils2.applyDefaults(dialog, layoutParams);
        layoutParams.windowAnimations = R.style.DialogAnimSlideUpDown;
        dialog.getWindow().setAttributes(layoutParams);
        // The no-title feature has to be requested before setContentView, or the platform throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sticker_create_dialog);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.FILL);

        // Mode 2 builds the window fully transparent, undimmed, untouchable and unfocusable;
        // resetWindowAttributes makes it visible and usable again.
        if (displayMode == 2) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0f;
            lp.dimAmount = 0f;
            lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(lp);
        }

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Only mode 0 forces the keyboard open on top of the resize behaviour; modes 1 and 2 leave
        // it closed.
        if (!((displayMode == 2) || displayMode == 1)) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        postButton = dialog.findViewById(R.id.button_post);
        avatarImage = dialog.findViewById(R.id.avatar_image);
        nameText = dialog.findViewById(R.id.name_text);

        try {
            dialog.findViewById(R.id.close).setOnClickListener(new DialogClickListener(this, 0));
        } catch (Exception e) {
        }

        userInfoLayout = dialog.findViewById(R.id.user_info);
        linkTitle = dialog.findViewById(R.id.link_title);
        linkImage = dialog.findViewById(R.id.link_image);
        linkPreviewView = dialog.findViewById(R.id.linkLayout);
        uploadProgress = dialog.findViewById(R.id.uploading);
        cameraButton = dialog.findViewById(R.id.photoImage);
        photoPreview = dialog.findViewById(R.id.image_preview);
        imagePreviewLayout = dialog.findViewById(R.id.image_preview_layout);
        gifImage = dialog.findViewById(R.id.photoGifImage);
        mentionButton = dialog.findViewById(R.id.photoAtImage);
        horizontalList = dialog.findViewById(R.id.recycler_view);
        loadingBar = dialog.findViewById(R.id.progressBarLoading);
        linkAttachImage = dialog.findViewById(R.id.photoLinkImage);
        hashtagImage = dialog.findViewById(R.id.photoTagImage);
        mentionList = dialog.findViewById(R.id.photo_recycler_view);
        mentionProgress = dialog.findViewById(R.id.tagLoding);
        listContainer = dialog.findViewById(R.id.linearLayout2);
        closeImage = dialog.findViewById(R.id.photo_close);
        gridList = dialog.findViewById(R.id.grid_recycler_view);
        attachmentImage = dialog.findViewById(R.id.photoAttachImage);
        searchView = dialog.findViewById(R.id.GifsearchBox);
        overlayView = dialog.findViewById(R.id.onlyDialogMessage);
        counterText = dialog.findViewById(R.id.photoAddImageText);
        gifButton = dialog.findViewById(R.id.photoGalleryImage);
        sendImage = dialog.findViewById(R.id.photSendImage);
        commentEditText = dialog.findViewById(R.id.captionInput);

        try {
            // Each "@name" in the draft is kept only if it equals a recorded mention's name
            // without spaces. The loop below links each recorded mention whose name was found. On
            // any failure, the later block still sets the field.
            if (mentionedUsers.size() > 0) {
                Pattern r = Pattern.compile("@(\\S+)");
                Matcher m = r.matcher(originalText);
                ArrayList mentionNames = new ArrayList();
                while (m.find()) {
                    for (int i = 0; i < mentionedUsers.size(); i++) {
                        if (((Mention) mentionedUsers.get(i)).name.replace(" ", "").equals(m.group(1))) {
                            mentionNames.add(m.group(1));
                        }
                    }
                }

                for (int i = 0; i < mentionedUsers.size(); i++) {
                    String name = ((Mention) mentionedUsers.get(i)).name.replace(" ", "");
                    if (mentionNames.removeAll(Collections.singletonList(name))) {
                        String current = commentEditText.getText().toString().isEmpty() ? originalText : commentEditText.getText().toString();
                        commentEditText.setText(current.replaceAll("(?<!>)@" + Pattern.quote(name), Matcher.quoteReplacement("<a href='" + ((Mention) mentionedUsers.get(i)).url +
                                "'>@" + ((Mention) mentionedUsers.get(i)).name.replace(" ", "") + "</a>")));
                    }
                }
            }
        } catch (Exception e) {
        }

        // Collects each distinct "#tag" of the draft and wraps every copy followed by whitespace
        // or the end in a coloured link. Tags keep any punctuation, so "nice #cats!" gives the tag
        // "cats!".
        try {
            Pattern hashPattern = Pattern.compile("#(\\S+)");
            Matcher hashMatcher = hashPattern.matcher(originalText);
            ArrayList hashTags = new ArrayList();
            while (hashMatcher.find()) {
                if (!hashTags.contains(hashMatcher.group(1))) {
                    hashTags.add(hashMatcher.group(1));
                }
            }
            for (int i = 0; i < hashTags.size(); i++) {
                String current = commentEditText.getText().toString().isEmpty() ? originalText : commentEditText.getText().toString();
                commentEditText.setText(current.replaceAll("#" + Pattern.quote(String.valueOf(hashTags.get(i))) + "(?!\\S)", Matcher.quoteReplacement("<font color:'#0474be'><a  href='#" + hashTags.get(i) +
                        "'>#" + hashTags.get(i) + "</a></font>")));
            }
        } catch (Exception e) {
        }

        // With recorded mentions the markup is kept in editedText and the field shows its rendered
        // form; without mentions the field is set back to originalText, so the tag markup built
        // above is not shown.
        try {
            if (mentionedUsers.size() > 0) {
                editedText = commentEditText.getText().toString();
                commentEditText.setText(Html.fromHtml(commentEditText.getText().toString()));
            } else {
                commentEditText.setText(originalText);
            }
        } catch (Exception e) {
        }

        commentEditText.setKeyBoardInputCallbackListener(new KeyboardInputListener(this, 23));

        // The horizontal list shows userSuggestions in mode 0 of ImageItemAdapter, the two-column
        // grid shows imageItems in mode 1, and the one-column list shows tagSuggestions.
        try {
            horizontalList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
            mainAdapter = new ImageItemAdapter(getActivity(), userSuggestions, this, null, 0);
            horizontalList.setAdapter(mainAdapter);
        } catch (Exception e) {
        }

        try {
            gridList.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            gridAdapter = new ImageItemAdapter(getActivity(), imageItems, this, null, 1);
            gridList.setAdapter(gridAdapter);
        } catch (Exception e) {
        }

        try {
            mentionList.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
            mentionAdapter = new ContentListAdapter(tagSuggestions, getActivity(), null, 0, null, this, null, null, null, null);
            mentionList.setAdapter(mentionAdapter);
        } catch (Exception e) {
        }

        // The search box's inner text field is looked up by the platform id
        // android:id/search_src_text so its text colour, hint colour and pixel size can be set.
        int searchTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = searchView.findViewById(searchTextId);
        searchText.setTextColor(getResources().getColor(R.color.onlyDialogTitleColor));
        searchText.setHintTextColor(getResources().getColor(R.color.textviewColor));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen._14sdp));
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 8));

        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();

        // When a reply prefix is set and the draft does not already begin with a mention, the
        // replied user is inserted as a mention linked by their public key and the caret moves to
        // the end.
        try {
            if (!replyPrefix.isEmpty() && !commentEditText.getText().toString().startsWith("@")) {
                insertMention(replyPrefix, replyUser.getPublickey());
                commentEditText.setSelection(commentEditText.getText().length());
            }
        } catch (Exception e) {
        }

        refreshUserInfo();
        AccountCleaner.register(this);

        commentEditText.setOnCutCopyPasteListener(new AppCallbackHolder(this, 24));
        commentEditText.addTextChangedListener(new MultiTextWatcher(this, 11));

        cameraButton.setOnClickListener(new AddCommentClickListener(this, 5));
        gifButton.setOnClickListener(new AddCommentClickListener(this, 6));
        mentionButton.setOnClickListener(new AddCommentClickListener(this, 7));
        photoPreview.setOnClickListener(new AddCommentClickListener(this, 8));
        sendImage.setOnClickListener(new AddCommentClickListener(this, 9));
        closeImage.setOnClickListener(new AddCommentClickListener(this, 0));
        linkAttachImage.setOnClickListener(new AddCommentClickListener(this, 1));
        hashtagImage.setOnClickListener(new AddCommentClickListener(this, 2));
        attachmentImage.setOnClickListener(new AddCommentClickListener(this, 3));
        commentEditText.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        postButton.setOnClickListener(new AddCommentClickListener(this, 4));

        // The dialog is shown only while the activity is alive; updatePostButton runs afterwards
        // so the button matches the restored draft.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        updatePostButton();

        try {
            ImageView headerAvatar = dialog.findViewById(R.id.header_avatar);
            TextView headerName = dialog.findViewById(R.id.header_name);
            TextView headerPreview = dialog.findViewById(R.id.header_preview);
            String displayName;

            // Reply mode needs both a selected comment id and a reply user; the name falls back to
            // the user string resource, and the preview shows the replied comment's text with HTML
            // removed, taking the last matching entry.
            if (selectedCommentId > 0 && replyUser != null) {
                displayName = (replyUser.getName() == null || replyUser.getName().isEmpty())
                        ? getString(R.string.user)
                        : replyUser.getName();
                replyUser.loadProfilePhoto(getActivity(), headerAvatar, true);

                ArrayList commentsList = existingComments == null ? new ArrayList() : existingComments;
                for (Object obj : commentsList) {
                    Comment existingComment = (Comment) obj;
                    if (existingComment.getId() == selectedCommentId) {
                        hint = Html.fromHtml(existingComment.getComment()).toString().trim();
                    }
                }
                headerPreview.setText(hint);
            } else {
                // Post mode shows the news source's name and circle-cropped icon, with the default
                // profile drawable while loading or on error, and the news title as preview.
                displayName = news.getSource() != null ? news.getSource().getName() : "";
                Glide.with(getActivity())
                        .load(news.getSource() != null ? news.getSource().getIconsource() : null)
                        .apply(((RequestOptions) RequestOptions.circleCropTransform()
                                .placeholder(R.drawable.profile_picture_draw))
                                .error(R.drawable.profile_picture_draw))
                        .into(headerAvatar);
                headerPreview.setText(news.getTitle());
            }

            headerName.setText(displayName);
            // An empty preview is hidden; the hint "Reply to name…" set next is replaced in post
            // mode by the plain post hint.
            headerPreview.setVisibility(headerPreview.getText().length() > 0 ? View.VISIBLE : View.GONE);
            commentEditText.setHint(getString(R.string.label_reply_to_placeholder, displayName) + "\u2026");

            // Outside reply mode the reply header is hidden and the title changes to the post
            // label.
            if (!(selectedCommentId > 0 && replyUser != null)) {
                dialog.findViewById(R.id.dialog_reply_header).setVisibility(View.GONE);
                ((TextView) dialog.findViewById(R.id.addCommentText)).setText(R.string.label_insert_post);
                commentEditText.setHint(R.string.label_type_your_post);
            }
        } catch (Exception e) {
        }

        // The runnables are posted so they run after the views are laid out.
        if (displayMode == 1) {
            photoPreview.post(new CommentPopRunnable(this, 0));
        } else if (displayMode == 2) {
            commentEditText.post(new CommentPopRunnable(this, 1));
        }

        return dialog;
    }

    /**
     * Keeps the current text as the draft for the next onCreateDialog, clears replyPrefix so the
     * reply mention is not inserted again, and cancels any pendingTask.
     */
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        originalText = commentEditText.getText().toString();
        replyPrefix = "";
        if (pendingTask != null) {
            pendingTask.cancel();
        }
    }

    /**
     * Hides the keyboard both through the activity's soft input mode and directly, so it does not
     * stay open over the host screen.
     */
    @Override
    public final void onPause() {
        super.onPause();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            hideKeyboard(commentEditText);
        } catch (Exception ignored) {
        }
    }

    /**
     * For permission request 7313 the camera opens only when ViewHelper.allGranted accepts every
     * result; otherwise a toast explains the camera permission is needed.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7313) {
            if (ViewHelper.allGranted(grantResults)) {
                openCamera();
            } else if (getActivity() != null) {
                LocaleUtils2.showToast(getActivity(), getString(R.string.camera_permission_needed));
            }
        }
    }

    public final void insertMention(String name, String profileUrl) {
        String text;
        Mention mention = new Mention();
        mention.url = profileUrl;
        mention.name = name;
        mentionedUsers.add(mention);
        boolean isLastCharAt = false;

        // For empty text charAt(-1) throws and the flag stays false.
        try {
            isLastCharAt = (commentEditText.getText().toString().charAt(commentEditText.getText().toString().length() - 1) == '@');
        } catch (Exception ignored) {
        }

        try {
            // A lone trailing "@" is dropped first so the link's own "@" is not doubled.
            if (isLastCharAt) {
                commentEditText.setText(commentEditText.getText().toString().substring(0, commentEditText.getText().toString().length() - 1));
                commentEditText.setText(commentEditText.getText().toString() + "<a href='" + profileUrl + "'>@" + name.replace(" ", "") + "</a> ");
            } else {
                // The token is whatever follows the last '@'. If it is empty or contains a space,
                // no partial name is being typed and the link is appended. Otherwise the last
                // "@token" is replaced. Example: "hi @jo" with name "Jo Ann" becomes "hi
                // <a href='url'>@JoAnn</a> ".
                text = commentEditText.getText().toString();
                String token = text.contains("@") ? text.split("@")[text.split("@").length - 1] : "";

                if (token.isEmpty()) {
                    commentEditText.setText(commentEditText.getText().toString() + "<a href='" + profileUrl + "'>@" + name.replace(" ", "") + "</a> ");
                } else if (token.contains(" ")) {
                    commentEditText.setText(commentEditText.getText().toString() + "<a href='" + profileUrl + "'>@" + name.replace(" ", "") + "</a> ");
                } else {
                    // Everything from the last "@token" onwards is replaced by the link.
                    commentEditText.setText(text.substring(0, text.lastIndexOf("@" + token)) + "<a href='" + profileUrl + "'>@" + name.replace(" ", "") + "</a> ");
                }
            }
        } catch (Exception ignored) {
        }

        // Fallback when the field ended up empty: the link alone is inserted.
        if (commentEditText.getText().toString().isEmpty()) {
            commentEditText.setText(commentEditText.getText().toString() + "<a href='" + profileUrl + "'>@" + name.replace(" ", "") + "</a> ");
        }
        hideMentionPanel();
        // Turns the HTML markup into styled text and moves the caret behind the new mention.
        commentEditText.setText(Html.fromHtml(commentEditText.getText().toString()));
        commentEditText.setSelection(commentEditText.getText().length());
    }

    /**
     * Shows the emoji or sticker picked for the comment and sends it as the comment's picture.
     * captionText then already holds its address, so AddCommentTask uploads nothing.
     */
    public final void refreshEmoji() {
        try {
            captionText = attachedComment.getEmoji();
            attachedComment.setPhotoComment(captionText);
            imagePreviewLayout.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(captionText).into(gifImage);
            updatePostButton();
        } catch (Exception ignored) {
        }
    }

    /**
     * Marks the post button active when the trimmed text is non-empty or an image preview is
     * visible, and grey otherwise; a space-only draft counts as empty. The button stays fully
     * opaque in both states.
     */
    public final void updatePostButton() {
        try {
            boolean hasContent = commentEditText.getText().toString().trim().length() > 0 ||
                    imagePreviewLayout.getVisibility() == View.VISIBLE;

            postButton.setAlpha(1f);
            int bg = hasContent ? R.drawable.button_shadow : R.drawable.bg_round_dark_gray;
            postButton.setBackgroundResource(bg);

            int textColor = hasContent
                    ? getActivity().getColor(R.color.white)
                    : getActivity().getColor(R.color.grayWhiteColor);
            postButton.setTextColor(textColor);
        } catch (Exception ignored) {
        }


    }

    /**
     * Empties the link fields of attachedComment; showLinkPreview then finds no title and hides
     * the preview, and the view is hidden again in case the call threw before that.
     */
    public final void clearLinkPreview() {
        attachedComment.setLinkTitle("");
        attachedComment.setLinkPhoto("");
        attachedComment.setLinkUrl("");
        showLinkPreview();
        linkPreviewView.setVisibility(View.GONE);
    }

    /**
     * Resizes so the longer side is maxImageSize and the other keeps the ratio, rounding down.
     * 1600x1200 gives 800x600, 1000x3000 gives 266x800, a square gives 800x800, and small images
     * are enlarged: 400x300 also gives 800x600.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float aspect;
        int newW = -1, newH = -1;
        if (h > w) {
            aspect = (float) w / h;
            newH = maxImageSize;
            newW = (int) (maxImageSize * aspect);
        } else if (w > h) {
            aspect = (float) h / w;
            newW = maxImageSize;
            newH = (int) (maxImageSize * aspect);
        } else if (h == w) {
            newW = maxImageSize;
            newH = maxImageSize;
        }
        return Bitmap.createScaledBitmap(bitmap, newW, newH, false);
    }

    /**
     * Fills the title and image only for a title that is non-empty and not the text "null"; it
     * never makes the preview visible itself, it only hides it when there is nothing to show or
     * reading the link fails.
     */
    public final void showLinkPreview() {
        Comment comment = attachedComment;
        try {
            if (!comment.getLinkTitle().isEmpty() && !comment.getLinkTitle().equals("null")) {
                linkTitle.setText(comment.getLinkTitle());
                Glide.with(getActivity()).load(comment.getLinkPhoto()).into(linkImage);
            } else {
                linkPreviewView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            linkPreviewView.setVisibility(View.GONE);
        }
    }

    /**
     * Camera path: orientation from MediaStore, falling back to EXIF when it is 0 or below, then
     * decode, rotate, scale, show the preview and open pop_Editimage with the bitmap and a link
     * back to this dialog. Here a failing EXIF lookup ends the whole method in the outer catch.
     */
    public final void openEditImage(Uri imageUri) {
        try {
            int rotation = 0;
            try {
                rotation = getImageOrientation(getActivity(), imageUri);
            } catch (Exception ignored) {
            }
            final int width;
            final int height;
            if (rotation <= 0) {
                rotation = FileUtils.getExifRotation(FileUtils.getFileFromUri(getActivity(), getActivity().getContentResolver(), imageUri));
            }

            selectedBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
            width = selectedBitmap.getWidth();
            height = selectedBitmap.getHeight();

            // Rotating with a Matrix and filtering gives an upright bitmap; scaling afterwards
            // makes the 800-pixel limit apply to the rotated sides.
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, width, height, matrix, true);
            selectedBitmap = scaleBitmap(selectedBitmap);
            // The preview is made visible before updatePostButton so the image counts as content.
            imagePreviewLayout.setVisibility(View.VISIBLE);
                    updatePostButton();
            pop_Editimage editImagePopup = new pop_Editimage();
            editImagePopup.image = selectedBitmap;
            editImagePopup.commentPopup = this;
            editImagePopup.show(getActivity().getFragmentManager(), "");
            hideKeyboard(commentEditText);
            clearLinkPreview();
            hideMentionPanel();
            hideCommentPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gallery path with the same steps as openEditImage, but a failing orientation or EXIF lookup
     * keeps the rotation found so far and the image is still decoded and shown.
     */
    public final void loadSelectedImage(Uri imageUri) {
        int rotation = 0;

        // The EXIF fallback is tried when the media store query fails or gives no positive value
        try {
            rotation = getImageOrientation(getActivity(), imageUri);
        } catch (Exception e) {
            rotation = 0;
        }
        try {
            if (rotation <= 0) {
                try {
                    rotation = FileUtils.getExifRotation(FileUtils.getFileFromUri(getActivity(), getActivity().getContentResolver(), imageUri));
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            rotation = 0;
        }

        try {
            selectedBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
            int width = selectedBitmap.getWidth();
            int height = selectedBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, width, height, matrix, true);
            selectedBitmap = scaleBitmap(selectedBitmap);
            imagePreviewLayout.setVisibility(View.VISIBLE);
            updatePostButton();

            // The editor gets the scaled bitmap and this dialog; then the keyboard, link preview
            // and both suggestion panels are hidden so only the image remains.
            pop_Editimage editImagePopup = new pop_Editimage();
            editImagePopup.image = selectedBitmap;
            editImagePopup.commentPopup = this;
            editImagePopup.show(getActivity().getFragmentManager(), "");
            hideKeyboard(commentEditText);
            clearLinkPreview();
            hideMentionPanel();
            hideCommentPanel();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * A bottom-sheet dialog where the signed-in user writes a comment on a UserContent, with
 * @mentions, #hashtags, a link preview, an emoji or sticker, or a photo from the gallery or
 * camera. onCreateDialog builds the window and restores draftText, which onDismiss saves. It
 * relinks the draft's mentions and hashtags as HTML and turns them into spans, then attaches
 * listener objects that are given numeric action codes and call back into the public methods.
 * Sending goes from sendComment to verifyLogin, which starts a ShareCommentTask, and submitComment
 * adds a local copy to the front of both comment lists. Background tasks and adapters receive this
 * fragment, so the public fields are the state they share.
 */
package com.example.hmo.bns.pops;

import com.example.hmo.bns.R;
import unnamed.AddCommentPopHolder;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.AddComment;
import com.example.hmo.bns.models.LinkMetaData;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.tools.MyEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import unnamed.BackgroundTask4;
import unnamed.CommentDialogCallback;
import unnamed.ContentListAdapter;
import unnamed.DialogClickListener;
import unnamed.DialogUtils2;
import unnamed.FocusChangeListener;
import unnamed.FileUtils;
import unnamed.LocaleUtils2;
import unnamed.ViewHelper;
import unnamed.KeyboardInputListener;
import unnamed.Mention;
import unnamed.MultiTextWatcher;
import unnamed.NewsActionHandler;
import unnamed.PopupClickListener;
import unnamed.ImageItemAdapter;
import unnamed.SearchQueryListener;
import unnamed.ShareCommentTask;
import unnamed.Toaster;

public class pop_share_content_addComment extends DialogFragment {
    public UserContent content;
    public MyEditText comeTextEt;
    public TextView userName, postText, linkTitle, infoLabel;
    public ImageView userAvatar, linkImage, closeImage, searchIcon, galleryIcon, cameraIcon, closeIcon, galleryButton, profileAvatarButton;
    public AddComment newComment = new AddComment();
    public User currentUser;
    /**
     * Comment list for this dialog; submitComment inserts each new comment at index 0 here and in
     * the content's own list, so the newest comes first.
     */
    public ArrayList comments = new ArrayList<>();
    public ProgressBar addCommentProgress, quotesLoadingBar, suggestionLoadingBar;
    public ShareCommentTask userListTask;
    public RecyclerView quotesListview, topicList, userSuggestionsListview;
    public PostCommentAdapter commentAdapter;
    /**
     * mentionStart becomes the new comment's subcomment value; submitComment zeroes it and
     * mentionCursor unless the text begins with "@".
     */
    public int mentionStart = 0;
    public int mentionCursor = 0;
    /**
     * Name of a user to mention as soon as the dialog opens; onCreateDialog inserts it with
     * mentionedUser's public key, and onDismiss clears it so it is inserted only once.
     */
    public String pendingMentionName="";
    public LinearLayout userInfoLayout;
    public Boolean enabled = true;
    /**
     * Carries the attachments of the comment being written: link title, photo and URL for the
     * preview, the emoji, and the photo comment that sendComment checks. It is final, so it is
     * cleared field by field rather than replaced.
     */
    public final PostComment quotedComment = new PostComment();
    public View linkPreviewLayout,searchContainer, mentionListContainer;
    public SearchView searchView;
    public CommentDialogCallback loadCommentsTask;
    /**
     * Markup form of the comment text; onCreateDialog sets it only when mentions are recorded, and
     * submitComment copies it into the new comment instead of the field's displayed text.
     */
    public String storedText;
    public LinkMetaData linkMetaData = new LinkMetaData();
    public User quoteUser, mentionedUser;
    /**
     * Address of the picked emoji or sticker; onActivityResult empties it when a new photo is
     * chosen.
     */
    public String lastText = "";
    public static final int DEFAULT_MODE;
    /**
     * Pixel length that scaleBitmap gives the longer side of every picked photo.
     */
    public final int MAX_IMAGE_SIZE = 800;
    public Bitmap selectedImage;
    /**
     * Items for mentionAdapter in the horizontal quotesListview; reloadComments clears it before
     * starting its task.
     */
    public final ArrayList userSuggestions = new ArrayList<>();
    /**
     * Items for the ContentListAdapter in userSuggestionsListview; reloadUsers clears it before
     * starting a new search task.
     */
    public final ArrayList searchResults = new ArrayList<>();
    public String searchText = "";
    /**
     * Field text saved by onDismiss and put back by onCreateDialog, so an unsent comment survives
     * closing and reopening the dialog.
     */
    public String draftText = "";
    public ImageItemAdapter mentionAdapter, topicAdapter;
    public ArrayList selectedUsers;
    public ContentListAdapter adapter;
    public final ArrayList<Mention> mentionedUsers = new ArrayList<>();
    /**
     * Items of the two-column topicList grid.
     */
    public final ArrayList topicItems = new ArrayList();
    public int pageIndex = 0;
    public ImageButton attachButton, insertTopicTotext;
    public RelativeLayout imageSector;
    public int commentPage = 0;
    public ImageButton closeSuggestionsButton;
    public String pendingQuery = "";
    /**
     * Media store entry created by openCamera; the camera writes the photo there and
     * onActivityResult reads it back for request 7312.
     */
    public Uri cameraImageUri;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Empties the link fields of quotedComment; showReplyPreview then finds an empty title and
     * hides the preview, and the last line hides it as well.
     */
    public final void clearReply() {
        quotedComment.setLinkTitle("");
        quotedComment.setLinkPhoto("");
        quotedComment.setLinkUrl("");
        showReplyPreview();
        linkPreviewLayout.setVisibility(View.GONE);
    }

    public pop_share_content_addComment() {
        new User();
    }

    /**
     * Restarts the user search by clearing the old results and cancelling the running task. On the
     * first call userListTask is null, so cancel throws; the exception is swallowed, and by then
     * the list is already cleared.
     */
    public static void reloadUsers(final pop_share_content_addComment instance) {
        try {
            instance.searchResults.clear();
            instance.userListTask.cancel(true);
        } catch (Exception e) {

        }
        // The new task is kept in userListTask so that the next call can cancel it.
        instance.userListTask = new ShareCommentTask(instance,1);
        instance.userListTask.executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Same pattern for the comment list: clear userSuggestions, cancel the previous
     * loadCommentsTask (a null task's exception is swallowed), then start a task for the current
     * commentPage.
     */
    public static void reloadComments(final pop_share_content_addComment instance) {
        try {
            instance.userSuggestions.clear();
        } catch (Exception e) {

        }
        try {
            instance.loadCommentsTask.cancel(true);
        } catch (Exception e) {

        }
        instance.loadCommentsTask = new CommentDialogCallback(instance,instance.commentPage,0,1);
        instance.loadCommentsTask.executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
    }

    // Collects the links found in the text, each followed by a space
    public static ArrayList extractUrls(String text) {
        ArrayList urls = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]")
                .matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (url.startsWith("(") && url.endsWith(")")) {
                url = DialogUtils2.trimEnds(1, 1, url);
            }
            urls.add(url.concat(" "));
        }
        return urls;
    }

    /**
     * Fills the link preview from quotedComment. A title that is empty or the literal string
     * "null" hides the preview. Otherwise the title is set and Glide loads the link photo. Any
     * exception, such as a null title, also hides it.
     */
    public final void showReplyPreview() {
        PostComment quoteBaseComment = this.quotedComment;
        try {
            if (quoteBaseComment.getLinkTitle().isEmpty() || quoteBaseComment.getLinkTitle().equals("null")) {
                this.linkPreviewLayout.setVisibility(View.GONE);
            } else {
                this.linkTitle.setText(quoteBaseComment.getLinkTitle());
                Glide.with(getActivity()).load(quoteBaseComment.getLinkPhoto()).into(this.linkImage);
            }
        } catch (Exception e) {
            this.linkPreviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a local copy of the just-sent comment to the lists so that it shows at once. With no
     * loaded user it starts Google sign-up and adds nothing. nullOrDetailsComment supplies the
     * link and photo fields. If it is null, the exception is swallowed and nothing is added,
     * though the adapter is still refreshed.
     */
    public final void submitComment(final int commentId, final PostComment nullOrDetailsComment) {
        boolean isUserLoggedIn = true;
        try {
            currentUser = User.loadCurrentUser(getActivity());
            if(currentUser == null){
                isUserLoggedIn = false;
            }
        } catch (Exception ignored) {
            isUserLoggedIn = false;
        }
        if(!isUserLoggedIn){
            if(getActivity() != null) {
                if (!getActivity().isFinishing()) {
                    SignUpActivity.startGoogleSignUp(getActivity(),null);
                }
            }
            return;
        }
        try {
            commentAdapter.anonymousIndex = 0;
            String userFullName = "";
            try {
                userFullName = ((User)currentUser).getName();
            }
            catch (final Exception ignored) {}
            // Only text starting with "@" keeps mentionStart; otherwise both positions reset to 0
            // and the comment is stored with subcomment 0.
            if (!comeTextEt.getText().toString().startsWith("@")) {
                mentionCursor = (this.mentionStart = 0);
            }
            // Send time in whole seconds as a string, truncated by integer division; for example
            // 12345678 ms gives "12345".
            final String s = (System.currentTimeMillis() / 1000L) + "";
            final PostComment comment = new PostComment();
            comment.setId(commentId);
            comment.setLikecomment(0);
            comment.setDislikecomment(0);
            comment.setSubcomment(this.mentionStart);
            // The comment carries storedText, the markup form, not the spans displayed in
            // comeTextEt.
            comment.setComment(this.storedText);
            comment.setLinkUrl(nullOrDetailsComment.getLinkUrl());
            comment.setLinkPhoto(nullOrDetailsComment.getLinkPhoto());
            comment.setLinkTitle(nullOrDetailsComment.getLinkTitle());
            comment.setPhotoComment(nullOrDetailsComment.getPhotoComment());
            comment.setAgo(s);
            comment.setNewsId(this.content.getId());
            comment.setAudioLink(null);
            final User comment_USER = new User();
            comment_USER.setName(userFullName);
            comment_USER.setEmail(((User)currentUser).getEmail());
            try {
                // The photo comes from a fresh load of the current user; a failure leaves an empty
                // photo rather than dropping the comment.
                comment_USER.setPhoto(User.loadCurrentUser(getActivity()).getPhoto());
            }
            catch (Exception e) {
                comment_USER.setPhoto("");
            }
            comment.setUser(comment_USER);
            this.comments.add(0, comment);
            this.content.getComments().add(0, comment);
        } catch (Exception ignored) {
        }
        // Runs whether or not building the comment succeeded, so the adapter is refreshed either
        // way.
        try {
            this.commentAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch (Exception printError) {
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        SignUpActivity.startGoogleSignUp(getActivity(), null);
                    }
                }
            }
        }
    }

    /**
     * Requires something to send, either a photo comment or non-empty text, before calling
     * verifyLogin; the soft keyboard is then kept hidden. With neither, it only shows the
     * write_something_first toast.
     */
    public final void sendComment() {
        if (!quotedComment.getPhotoComment().isEmpty()) {

            verifyLogin();
            if(getActivity() != null){
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
        else if (!comeTextEt.getText().toString().isEmpty()) {
            verifyLogin();
            if(getActivity() != null){
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
        else {
            if(getActivity() != null) {
                Activity activity = getActivity();
                String message = getActivity().getString(R.string.write_something_first);
                OkHttpClient httpClient = LocaleUtils2.client;
                Toaster.show(activity,message,false,null,null);
            }
        }
    }

    /**
     * With a signed-in user it starts a ShareCommentTask with argument 2 and returns. With no
     * user, the host activity is cast to NewsVideoActivity and told that commenting is
     * unavailable; for any other host type the cast fails and nothing happens. If loading the user
     * throws, the error is only printed.
     */
    public final void verifyLogin() {
        try{
            if(User.loadCurrentUser(getActivity()) != null){
                new ShareCommentTask(this,2)
                        .executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            }
        } catch (Exception e){
            e.printStackTrace();
            return;
        }
        try{
            final NewsVideoActivity activity = (NewsVideoActivity) getActivity();
            activity.onCommentUnavailable();
        } catch (Exception ignored){

        }
    }

    public final void insertMention(String mentionedUsername, String mentionedUserId) {
        Mention mentionedSource = new Mention();
        mentionedSource.id = mentionedUserId;
        mentionedSource.name = mentionedUsername;
        mentionedUsers.add(mentionedSource);

        try {
            // Example: for text "hi @jo" and user "John Smith" with id 42, the last character is
            // 'o' and the split gives "jo", which has no space, so the text becomes "hi <a
            // href='42'>@JohnSmith</a> ". An empty field makes substring(-1) throw, and the catch
            // falls through to the empty-text branch below.
            if (comeTextEt.getText().toString().substring(comeTextEt.getText().toString().length() - 1).charAt(0) != '@') {
                String[] textComment = comeTextEt.getText().toString().split("@");
                // Without any "@" the last split piece would be the whole text, so it is treated
                // as no partial name and the anchor is appended.
                String strData = comeTextEt.getText().toString().contains("@") ? textComment[textComment.length - 1] : "";
                if (strData.isEmpty()) {
                    comeTextEt.setText(comeTextEt.getText().toString() + "<a href='" + mentionedUserId + "'>" + "@" + mentionedUsername.replace(" ", "") + "</a> ");
                }else{
                    // A space after the last "@" means that earlier token is finished, so the new
                    // mention is appended rather than replacing it.
                    if(strData.contains(" ")){
                        comeTextEt.setText(comeTextEt.getText().toString() + "<a href='" + mentionedUserId + "'>" + "@" + mentionedUsername.replace(" ", "") + "</a> ");
                    }
                    else{
                        // Only the last "@" plus the partial name is replaced.
                        comeTextEt.setText(comeTextEt.getText().toString().substring(0, comeTextEt.getText().toString().lastIndexOf("@"+ strData)) + "<a href='" + mentionedUserId + "'>" + "@" + mentionedUsername.replace(" ", "") + "</a> ");
                    }
                }
            } else {
                comeTextEt.setText(comeTextEt.getText().toString().substring(0, comeTextEt.getText().toString().length() - 1));
                comeTextEt.setText(comeTextEt.getText().toString() + "<a href='" + mentionedUserId + "'>" + "@" + mentionedUsername.replace(" ", "") + "</a> ");
            }
        } catch (Exception ignored) {
        } if(comeTextEt.getText().toString().isEmpty()){
            comeTextEt.setText(comeTextEt.getText().toString() + "<a href='" + mentionedUserId + "'>" + "@" + mentionedUsername.replace(" ", "") + "</a> ");
        }

        hideSuggestions();
        // Html.fromHtml turns the anchors in the whole text into link spans; the cursor then goes
        // to the end so that typing continues after the mention.
        comeTextEt.setText(Html.fromHtml(comeTextEt.getText().toString()));
        comeTextEt.setSelection(comeTextEt.getText().length());
    }

    /**
     * Scales so the longer side equals MAX_IMAGE_SIZE and the aspect ratio is kept; smaller images
     * are enlarged too. Example: 1600x1200 gives 800x600; 1000x3000 gives (int)(800*0.333…) = 266
     * by 800; a square becomes 800x800. The int cast truncates.
     */
    public final Bitmap scaleBitmap(final Bitmap originalBitmap) {
        final int originalWidth = originalBitmap.getWidth();
        final int originalHeight = originalBitmap.getHeight();
        int newWidth = -1;
        int newHeight = -1;
        if (originalHeight > originalWidth) {
            newHeight = this.MAX_IMAGE_SIZE;
            newWidth = (int) (this.MAX_IMAGE_SIZE * ((float) originalWidth / (float) originalHeight));
        }
        else if (originalWidth > originalHeight) {
            newWidth = this.MAX_IMAGE_SIZE;
            newHeight = (int) (this.MAX_IMAGE_SIZE * ((float) originalHeight / (float) originalWidth));
        }
        else if (originalHeight == originalWidth) {
            newHeight = newWidth = this.MAX_IMAGE_SIZE;
        }
        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false);
    }

    /**
     * Starts AddCommentPopHolder for this dialog. If starting it throws and the host is a
     * ReadNewsActivity, that activity is told commenting is unavailable.
     */
    public final void loadPostDetails() {
        try{
            new AddCommentPopHolder(this)
                    .executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
        }
        catch (final Exception e) {
            e.printStackTrace();
            if(getActivity() instanceof ReadNewsActivity){
                ((ReadNewsActivity) getActivity()).onCommentUnavailable();
            }
        }
    }

    /**
     * Reads the orientation column for the image from the content resolver. Any row count other
     * than exactly one returns -1, which onActivityResult treats like 0 and falls back to the EXIF
     * rotation.
     */
    public static int getImageOrientation(final Activity inContext, final Uri inImage) {
        final Cursor cursor = inContext.getContentResolver().query(inImage, new String[] { "orientation" }, (String)null, (String[])null, (String)null);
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
     * Hides the soft keyboard attached to the view's window; a null view or any failure does
     * nothing.
     */
    public static void hideKeyboard(final View view) {
        if (view != null) {
            try {
                final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            catch (Exception ignored) {}
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The host window is set to keep the soft keyboard hidden when it regains focus, and the
        // keyboard opened for comeTextEt is closed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try{
            hideKeyboard(comeTextEt);
        }
        catch (Exception ignored){

        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Activity activity = getActivity();
        final Dialog dialog = new Dialog(activity);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        DialogUtils2.copyWindowAttributes(dialog, layoutParams);
        layoutParams.windowAnimations = R.style.BottomSheetAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        // A window feature must be requested before setContentView, so these two calls must stay
        // in this order.
        dialog.getWindow().requestFeature(1);
        dialog.setContentView(R.layout.pop_share_content_add_comment);
        dialog.getWindow().setLayout(-1, -2);
        DialogUtils2.applyWindowStyle(0, dialog.getWindow(), dialog, 81, 16);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        postText = dialog.findViewById(R.id.share_comment_post_text);
        userAvatar = dialog.findViewById(R.id.user_avatar);
        userName = dialog.findViewById(R.id.comment_user_name);

        try {
            View close = dialog.findViewById(R.id.share_comment_close);
            close.setOnClickListener(new DialogClickListener(this, 3));
        } catch (Exception ignored){}

        userInfoLayout = dialog.findViewById(R.id.comment_user_info_layout);
        linkTitle = dialog.findViewById(R.id.comment_link_title);
        linkImage = dialog.findViewById(R.id.comment_link_image);
        linkPreviewLayout = dialog.findViewById(R.id.comment_link_layout);
        addCommentProgress = dialog.findViewById(R.id.share_comment_progress);
        attachButton = dialog.findViewById(R.id.share_comment_attach_button);
        galleryButton = dialog.findViewById(R.id.share_comment_gallery_button);
        imageSector = dialog.findViewById(R.id.share_comment_image_sector);
        closeImage = dialog.findViewById(R.id.share_comment_close_image);
        insertTopicTotext = dialog.findViewById(R.id.share_comment_insert_topic);
        quotesListview = dialog.findViewById(R.id.share_comment_quotes_list);
        quotesLoadingBar = dialog.findViewById(R.id.share_comment_quotes_loading);
        cameraIcon = dialog.findViewById(R.id.share_comment_camera_icon);
        galleryIcon = dialog.findViewById(R.id.share_comment_gallery_icon);
        userSuggestionsListview = dialog.findViewById(R.id.share_comment_user_suggestions);
        suggestionLoadingBar = dialog.findViewById(R.id.share_comment_suggestion_loading);
        mentionListContainer = dialog.findViewById(R.id.share_comment_mention_container);
        closeIcon = dialog.findViewById(R.id.share_comment_close_icon);
        topicList = dialog.findViewById(R.id.share_comment_topic_list);
        searchIcon = dialog.findViewById(R.id.share_comment_search_icon);
        searchView = dialog.findViewById(R.id.share_comment_search_view);
        searchContainer = dialog.findViewById(R.id.share_comment_search_container);
        infoLabel = dialog.findViewById(R.id.share_comment_info_label);
        closeSuggestionsButton = dialog.findViewById(R.id.share_comment_close_suggestions);
        profileAvatarButton = dialog.findViewById(R.id.share_comment_profile_avatar);
        comeTextEt = dialog.findViewById(R.id.share_comment_input);
        // The saved draft comes back as plain text first; the steps below rewrite it as linked
        // markup.
        comeTextEt.setText(draftText);

        // Set the text to the comeTextEt
        if(! mentionedUsers.isEmpty()){
            try {
                // The first pass collects each "@word" token of the draft that equals a recorded
                // mention's name with its spaces removed, once per match.
                Pattern RE_ATTRIBUTE = Pattern.compile("@(\\S+)");
                Matcher matchMetionCount = RE_ATTRIBUTE.matcher(draftText);
                ArrayList userMetionedList1 = new ArrayList<>();
                while (matchMetionCount.find()) {
                    for (int i = 0; i < mentionedUsers.size(); i++) {
                        if (mentionedUsers.get(i).name.replace(" ", "").equals(matchMetionCount.group(1))) {
                            userMetionedList1.add(matchMetionCount.group(1));
                        }
                    }
                }

                for (int i = 0; i < mentionedUsers.size(); i++) {
                    String name = mentionedUsers.get(i).name.replace(" ", "");
                    // removeAll returns true only if the name was collected, so mentions that are
                    // no longer in the draft are skipped. The (?<!>) lookbehind leaves an "@name"
                    // that already sits inside an anchor alone.
                    if (userMetionedList1.removeAll(Collections.singletonList(name))) {
                        // Each pass builds on the field's current text. Each recorded mention whose
                        // name was collected is linked, whatever the order of the names in the text.
                        comeTextEt.setText(comeTextEt.getText().toString().replaceAll("(?<!>)@" + Pattern.quote(name), Matcher.quoteReplacement("<a href='" + mentionedUsers.get(i).id + "'>@" + mentionedUsers.get(i).name.replace(" ", "") + "</a>")));
                    }
                }

            } catch (Exception ignored) {

            }
        }
        // Extract Hashtags
        try {
            // Hashtags in the draft are wrapped in a colored anchor. The lookbehind skips a "#"
            // right after ">" or "'", which is where earlier wrappings place it, including the
            // color value, and (?!\S) needs whitespace or the end after the tag. Example: "#news
            // today" becomes "<font color:'#0474be'><a  href='#news'>#news</a></font> today". A
            // tag found twice is wrapped only once, because the second pass finds only wrapped
            // copies.
            Pattern pattern = Pattern.compile("#(\\S+)");
            Matcher matcher = pattern.matcher(draftText);
            ArrayList userHashtagList = new ArrayList<>();

            while (matcher.find()) {
                userHashtagList.add(matcher.group(1));
            }
            for (int i = 0; i < userHashtagList.size(); i++) {

                comeTextEt.setText(comeTextEt.getText().toString().replaceAll("(?<![>'])#" + Pattern.quote(String.valueOf(userHashtagList.get(i))) + "(?!\\S)", Matcher.quoteReplacement("<font color:'#0474be'><a  href='#" + userHashtagList.get(i) + "'>#" + userHashtagList.get(i) + "</a></font>")));
            }
        } catch (Exception ignored) {
        }

        try {
            // With recorded mentions, the markup is kept in storedText and shown as spans; without
            // them, the field is reset to the raw draft text.
            if(mentionedUsers.size() > 0) {
                storedText = comeTextEt.getText().toString();
                comeTextEt.setText(Html.fromHtml(comeTextEt.getText().toString()));
            }
            else{
                comeTextEt.setText(draftText);
            }
        }
        catch (Exception ignored){

        }

        comeTextEt.setKeyBoardInputCallbackListener(new KeyboardInputListener(this, 21));
        try{
            // Three lists are set up: userSuggestions in a horizontal row, topicItems in a
            // two-column grid and searchResults in a single column. Each has its own try, so one
            // failing view does not stop the others.
            LinearLayoutManager topicLayout = new LinearLayoutManager(getActivity());
            topicLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            quotesListview.setLayoutManager(topicLayout);
            mentionAdapter = new ImageItemAdapter(getActivity(), userSuggestions, null, this, 0);
            quotesListview.setAdapter(mentionAdapter);

        } catch (Exception ignored){}

        try{
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            topicList.setLayoutManager(gridLayoutManager);
            ImageItemAdapter popupFragApdapter = new ImageItemAdapter(getActivity(), topicItems, null, this, 1);
            topicAdapter = popupFragApdapter;
            topicList.setAdapter(topicAdapter);
        } catch (Exception ignored){}

        try{
            StaggeredGridLayoutManager mContentList = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            userSuggestionsListview.setLayoutManager(mContentList);
            adapter = new ContentListAdapter(searchResults, getActivity(),null,0,null,null,null, this,null,null);
            userSuggestionsListview.setAdapter(adapter);
        } catch (Exception ignored){}

        // The SearchView's inner text field is looked up by its platform resource name so that its
        // colors and pixel text size can be set.
        int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = searchView.findViewById(searchTextViewId);
        searchTextView.setTextColor(getResources().getColor(R.color.share_comment_search_text));
        searchTextView.setHintTextColor(getResources().getColor(R.color.share_comment_search_hint));
        int textSizeInPixels = getResources().getDimensionPixelSize(R.dimen.share_comment_search_text_size);
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPixels);

        searchView.setOnQueryTextListener(new SearchQueryListener(this, 10));
        comeTextEt.setFocusableInTouchMode(true);
        comeTextEt.requestFocus();
        // A pending mention is inserted only if the text does not already start with "@";
        // mentionedUser must then be set, because its public key becomes the link target.
        if(!pendingMentionName.isEmpty() && !comeTextEt.getText().toString().startsWith("@")){
            insertMention(pendingMentionName, mentionedUser.getPublickey());
            comeTextEt.setSelection(comeTextEt.getText().length());
        }

        try{
            // The header shows the signed-in user's photo and name; with no user, it and the
            // profile button are hidden.
            currentUser = User.loadCurrentUser(getActivity());
            if(currentUser != null){
                ((User)currentUser).loadProfilePhoto(getActivity(), userAvatar, true);
                userName.setText(((User)currentUser).getName());
                profileAvatarButton.setVisibility(View.VISIBLE);

            } else {
                userName.setVisibility(View.GONE);
                userAvatar.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                profileAvatarButton.setVisibility(View.GONE);
            }
        } catch (Exception ignored){

        }

        // Listeners are attached after the draft and mention text is set, so those earlier setText
        // calls never reach the text watcher.
        comeTextEt.setOnCutCopyPasteListener(new NewsActionHandler(this));
        comeTextEt.addTextChangedListener(new MultiTextWatcher(this,16));
        attachButton.setOnClickListener(new PopupClickListener(this,5));
        closeSuggestionsButton.setOnClickListener(new PopupClickListener(this,6));
        insertTopicTotext.setOnClickListener(new PopupClickListener(this,7));
        galleryButton.setOnClickListener(new PopupClickListener(this,8));
        profileAvatarButton.setOnClickListener(new PopupClickListener(this,9));
        closeIcon.setOnClickListener(new PopupClickListener(this,0));
        cameraIcon.setOnClickListener(new PopupClickListener(this,1));
        galleryIcon.setOnClickListener(new PopupClickListener(this,2));
        searchIcon.setOnClickListener(new PopupClickListener(this,3));
        comeTextEt.setOnFocusChangeListener(new FocusChangeListener(this,2));
        postText.setOnClickListener(new PopupClickListener(this,4));
        // The dialog is shown only while the host activity is not finishing.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Saving the text here is what lets onCreateDialog restore the draft; the pending mention
        // is cleared so that it is not inserted again when the dialog reopens.
        draftText = comeTextEt.getText().toString();
        pendingMentionName = "";
    }

    /**
     * Shows the emoji or sticker picked for the comment and sends it as the comment's picture.
     * lastText then already holds its address, so ShareCommentTask uploads nothing.
     */
    public final void refreshEmoji() {
        try {
            lastText = quotedComment.getEmoji();
            quotedComment.setPhotoComment(lastText);
            imageSector.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(lastText).into(closeImage);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the camera on an empty media store entry; the photo comes back in onActivityResult
     * under 7312.
     */
    public final void openCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            cameraImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 7312);
        } catch (Exception ignored) {
        }
    }

    /**
     * A picture from the gallery (7311) or the camera (7312) is turned upright, scaled and shown
     * in pop_Editimage, which puts it on this comment.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers and a detached fragment are ignored.
        if (resultCode != Activity.RESULT_OK || getActivity() == null) {
            return;
        }
        // Gallery results (7311) carry the picked Uri in the intent, and camera results (7312) use
        // the entry openCamera created; any other code gives null and returns.
        Uri imageUri = requestCode == 7311 && intent != null ? intent.getData() : (requestCode == 7312 ? cameraImageUri : null);
        if (imageUri == null) {
            return;
        }
        try {
            int rotation = 0;
            try {
                try {
                    rotation = getImageOrientation(getActivity(), imageUri);
                } catch (Exception ignored) {
                }
                // A missing media store value (-1) or 0 falls back to the EXIF rotation read from
                // the file; any failure there means no rotation.
                if (rotation <= 0) {
                    rotation = FileUtils.getExifRotation(FileUtils.getFileFromUri(getActivity(), getActivity().getContentResolver(), imageUri));
                }
            } catch (Exception ignored) {
                rotation = 0;
            }
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The photo is rotated before it is scaled, so MAX_IMAGE_SIZE applies to the upright
            // longer side. Example: a 3000x4000 photo rotated by 90 becomes 4000x3000 and is
            // scaled to 800x600.
            selectedImage = scaleBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            // Emptying lastText marks the picture as a fresh photo rather than an emoji or sticker
            // address.
            lastText = "";
            imageSector.setVisibility(View.VISIBLE);
            pop_Editimage editImagePopup = new pop_Editimage();
            editImagePopup.image = selectedImage;
            editImagePopup.sharePopup = this;
            editImagePopup.show(getActivity().getFragmentManager(), "");
            hideKeyboard(comeTextEt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 7313, when ViewHelper.allGranted accepts the results, it goes straight to
        // openCamera; otherwise nothing happens.
        if (requestCode == 7313 && ViewHelper.allGranted(grantResults)) {
            openCamera();
        }
    }

    /**
     * Hides the search result list and its close button; insertMention calls it after adding a
     * mention.
     */
    public final void hideSuggestions() {
        userSuggestionsListview.setVisibility(View.GONE);
        closeSuggestionsButton.setVisibility(View.GONE);
    }

    /**
     * Hides the horizontal list fed by userSuggestions and its container.
     */
    public final void hideMentionList() {
        quotesListview.setVisibility(View.GONE);
        mentionListContainer.setVisibility(View.GONE);
    }
}

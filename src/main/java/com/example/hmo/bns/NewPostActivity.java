/*
 * Composes a post from text, a photo or a video, a link preview and an optional city, all kept in
 * the shared UserContent draft. Photos arrive from the camera, the gallery or a share intent. They
 * are rotated upright, scaled to at most 1024 px on the longer side, and passed to the image
 * editor dialog. submitPost checks the text and the signed-in user, then starts BackgroundTask2 on
 * the BackgroundTask4 executor, or asks for Google sign-in instead. After sign-in, onSignedIn
 * compresses the chosen video if there is one, or else starts NewPostLoader. Which of text,
 * mediaContainer and the link preview are visible decides how updatePostButton dims the post
 * button.
 */
package com.example.hmo.bns;

import androidx.core.app.ActivityCompat;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.LinkMetaData;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.pops.pop_Editimage;
import com.example.hmo.bns.pops.pop_select_location_newpost;
import com.example.hmo.bns.tools.MyEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import unnamed.BackgroundTask2;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.BannerLayoutListener;
import unnamed.FileUtils;
import unnamed.CryptoProviders;
import unnamed.DialogUtils2;
import unnamed.LocaleUtils2;
import unnamed.MultiTextWatcher;
import unnamed.MultiTypeAdapter;
import unnamed.NewPostClickListener;
import unnamed.NewPostLoader;
import unnamed.ProviderRegistry2;
import unnamed.RoomVideoTask;
import unnamed.SignInActivity;
import unnamed.SignatureReader;
import unnamed.StringUtils;
import unnamed.ViewHelper;

public class NewPostActivity extends SignInActivity {
    public static final int NONE = 0;

    public MultiTypeAdapter tagAdapter;
    public RecyclerView tagRecycler;
    public ImageButton pasteButton;
    public Uri videoUri;
    public MyEditText contentEditText;
    public ImageButton backButton;
    public TextView userNameText;
    public ImageView avatarImage;
    public Button postButton;
    public TextView locationText;
    public View locationRow;
    public ImageButton locationButton;
    public ImageView linkImage;
    public TextView linkTitleText;
    public View linkPreviewContainer;
    public ProgressBar progressBar;
    public RelativeLayout mediaContainer;
    public ImageView mediaPreview;
    public ImageButton clearButton;
    public Bitmap selectedBitmap;
    public ImageView videoPreview;
    public User user;
    public Uri cameraUri;
    public BackgroundTask2 uploadTask;
    public ProgressDialog progressDialog;
    public ProgressDialog uploadDialog;
    public String videoPath;
    public Boolean enabled = Boolean.TRUE;
    /**
     * The draft that the media, link, location and upload steps all read and write.
     */
    public final UserContent content = new UserContent();
    public String mediaPath = "";
    public LinkMetaData linkMetaData = new LinkMetaData();
    public String lastUrl;
    /**
     * Set when the launch intent's "app" extra equals "ok"; it changes what the back key does.
     */
    public boolean fromOtherApp;
    /**
     * The same list object is handed to the tag adapter as its items in onCreate.
     */
    public final ArrayList itemList;
    public final String[] mediaProjection;
    /**
     * Target length, in pixels, of the longer side in scaleBitmap.
     */
    public final int maxImageSize;

    public NewPostActivity() {
        this.fromOtherApp = false;
        this.maxImageSize = 1024;
        this.videoPath = "";
        this.lastUrl = "";
        this.itemList = new ArrayList();
        this.mediaProjection = new String[]{"_data"};
    }

    /**
     * Without a photo, the edited text must be at least 26 characters long, so 25 characters shows
     * post_length on the field and uploads nothing. With a photo, any length is accepted. Either
     * way, a user with a non-empty email is attached to the draft and BackgroundTask2 runs on the
     * shared executor. An empty email, or an exception such as a null user or a null email, leads
     * to googleSignIn(null) instead.
     */
    public static void submitPost(NewPostActivity activity) {
        UserContent content = activity.content;
        if (content.getPhoto().isEmpty()) {
            content.setText(activity.contentEditText.getText().toString());
            // Text-only posts need a minimum length
            if (content.getText().length() < 26) {
                activity.contentEditText.setError(activity.getResources().getString(R.string.post_length));
                return;
            }
            try {
                if (!activity.user.getEmail().isEmpty()) {
                    content.setUser(activity.user);
                    activity.uploadTask = new BackgroundTask2(activity);
                    // The task is kept in uploadTask on the activity.
                    activity.uploadTask.executeOnExecutor(BackgroundTask4.executor, new String[0]);
                    return;
                }
                activity.googleSignIn(null);
                return;
            } catch (Exception e) {
                activity.googleSignIn(null);
                return;
            }
        }
        content.setText(activity.contentEditText.getText().toString());
        try {
            if (!activity.user.getEmail().isEmpty()) {
                content.setUser(activity.user);
                activity.uploadTask = new BackgroundTask2(activity);
                activity.uploadTask.executeOnExecutor(BackgroundTask4.executor, new String[0]);
                return;
            }
            activity.googleSignIn(null);
        } catch (Exception e2) {
            activity.googleSignIn(null);
        }
    }

    /**
     * Reads the "orientation" column for the uri and returns -1 unless the query gives exactly one
     * row. Callers wrap it in try, so a failing query leaves their default of 0.
     */
    public static int getImageOrientation(NewPostActivity activity, Uri uri) {
        String[] projection = {"orientation"};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }
        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    @Override
    public final void onSignedIn(User user) {
        super.onSignedIn(user);
        this.user = User.loadCurrentUser(this);
        if (!this.videoPath.isEmpty()) {
            compressVideo();
        } else {
            loadPostData();
        }
    }

    @Override
    public final void onSignInCanceled() {
        try {
            int degrees = 0;
            try {
                degrees = getImageOrientation(this, this.cameraUri);
            } catch (Exception e) {
            }
            if (degrees <= 0) {
                degrees = FileUtils.getExifRotation(FileUtils.getFileFromUri(this, getContentResolver(), this.cameraUri));
            }
            this.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.cameraUri);
            int width = this.selectedBitmap.getWidth();
            int height = this.selectedBitmap.getHeight();
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            // Redraws the full bitmap through the rotation matrix with filtering on; 0 degrees
            // gives an unrotated copy.
            this.selectedBitmap = Bitmap.createBitmap(this.selectedBitmap, 0, 0, width, height, rotation, true);
            this.selectedBitmap = scaleBitmap(this.selectedBitmap);
            this.mediaContainer.setVisibility(View.VISIBLE);
            updatePostButton();
            pop_Editimage popEditimage = new pop_Editimage();
            popEditimage.image = this.selectedBitmap;
            popEditimage.fromNewPost = true;
            popEditimage.show(getFragmentManager(), "");
            // Clears the link title, photo and url and hides the link preview once an image is
            // attached.
            clearDraft();
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            // 2 is SHOW_FORCED and 1 is HIDE_IMPLICIT_ONLY.
            imm.toggleSoftInput(2, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onImageUri(Uri uri) {
        if (uri != null) {
            try {
                Bitmap frame = null;
                // Prefer the system thumbnail, fall back to the first video frame
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        frame = getContentResolver().loadThumbnail(uri, new Size(640, 640), null);
                    } catch (Exception e) {
                    }
                }
                if (frame == null) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(this, uri);
                        frame = retriever.getFrameAtTime();
                    } catch (Exception e) {
                        frame = null;
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e2) {
                        }
                    }
                }
                // The frame can still be null here, and the preview then shows no image.
                this.selectedBitmap = frame;
                this.mediaContainer.setVisibility(View.VISIBLE);
                updatePostButton();
                this.mediaPreview.setImageBitmap(this.selectedBitmap);
                this.videoPreview.setVisibility(View.VISIBLE);
                clearDraft();
            } catch (Exception e6) {
            }
            // The path is cleared so onSignedIn does not compress a path from an earlier pick
            // unless a new one is set.
            this.videoPath = "";
            // The uri is kept even when building the preview failed, because that catch only
            // swallows the error.
            this.videoUri = uri;
            try {
                // BackgroundTask3 gets selector 19, this activity and the video uri.
                BackgroundTask3 backgroundTask3 = new BackgroundTask3(19, this, uri);
                backgroundTask3.executeOnExecutor(BackgroundTask4.executor, new String[0]);
            } catch (Exception e7) {
            }
        }
    }

    @Override
    public final void onPhotoUri(Uri uri) {
        int degrees = 0;
        try {
            degrees = getImageOrientation(this, uri);
        } catch (Exception e) {
        }
        try {
            if (degrees <= 0) {
                try {
                    degrees = FileUtils.getExifRotation(FileUtils.getFileFromUri(this, getContentResolver(), uri));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        try {
            this.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            int width = this.selectedBitmap.getWidth();
            int height = this.selectedBitmap.getHeight();
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            this.selectedBitmap = Bitmap.createBitmap(this.selectedBitmap, 0, 0, width, height, rotation, true);
            this.selectedBitmap = scaleBitmap(this.selectedBitmap);
            this.mediaContainer.setVisibility(View.VISIBLE);
            updatePostButton();
            pop_Editimage popEditimage = new pop_Editimage();
            popEditimage.image = this.selectedBitmap;
            popEditimage.fromNewPost = true;
            if (!isFinishing()) {
                popEditimage.show(getFragmentManager(), "");
            }
            clearDraft();
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            imm.toggleSoftInput(2, 1);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public final void compressVideo() {
        String[] paths = new String[2];
        // The output is always the same file name in the cache directory, so each call aims at the
        // same path.
        String outputPath = StringUtils.appendAll(StringUtils.builderOf(getCacheDir().getAbsolutePath()), File.separator, "VID_007.mp4");
        paths[0] = this.videoPath;
        paths[1] = outputPath;
        // The source path comes first and the output path second; ProviderRegistry2 with selector
        // 16 is the task's target and the task runs in mode 3.
        ProviderRegistry2 callback = new ProviderRegistry2(this, 16);
        RoomVideoTask task = new RoomVideoTask();
        task.target = callback;
        task.mode = 3;
        task.execute(paths);
    }

    public final void openCamera() {
        try {
            // Inserts an empty image entry into the media store so the camera has a uri to write
            // to; "output" is the EXTRA_OUTPUT key.
            ContentValues values = new ContentValues();
            values.put("title", "New Picture");
            values.put("description", "From the Camera");
            this.cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            cameraIntent.putExtra("output", this.cameraUri);
            // Request code 1001; any failure is ignored, so cameraUri can keep an earlier value.
            startActivityForResult(cameraIntent, 1001);
        } catch (Exception e) {
        }
    }

    public final ArrayList extractLinks(String s) {
        ArrayList links = new ArrayList();
        String regex = "\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        while (m.find()) {
            String url = m.group();
            if (url.startsWith("(") && url.endsWith(")")) {
                url = DialogUtils2.trimEnds(1, 1, url);
            }
            links.add(url + " ");
        }
        return links;
    }

    /**
     * Hides the media views and clears the media path, the draft's photo and link url, and the
     * video fields. The post button is then refreshed, even when a view was missing and the catch
     * was taken.
     */
    public final void clearMedia() {
        UserContent draft = this.content;
        try {
            this.mediaContainer.setVisibility(View.GONE);
            this.videoPreview.setVisibility(View.GONE);
            this.mediaPath = "";
            draft.setPhoto("");
            draft.setLinkUrl("");
            this.videoPath = "";
            this.videoUri = null;
        } catch (Exception e) {
        }
        updatePostButton();
    }

    public final void clearDraft() {
        UserContent draft = this.content;
        draft.setLinkTitle("");
        draft.setLinkPhoto("");
        draft.setLinkUrl("");
        updateLinkPreview();
        // updateLinkPreview never makes the container visible, so the container is hidden here in
        // every case.
        this.linkPreviewContainer.setVisibility(View.GONE);
    }

    /**
     * Keeps the aspect ratio and sets the longer side to maxImageSize, so smaller images are
     * scaled up. For example, 3000×2000 gives 1024×682 (1024 × 0.6667, truncated), 500×250 gives
     * 1024×512, and a square gives 1024×1024.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int ow = -1;
        int oh = -1;
        int i = this.maxImageSize;
        if (h > w) {
            oh = i;
            ow = (int) (oh * ((float) w / h));
        } else if (w > h) {
            ow = i;
            oh = (int) (ow * ((float) h / w));
        } else if (h == w) {
            ow = i;
            oh = i;
        }
        return Bitmap.createScaledBitmap(bitmap, ow, oh, false);
    }

    /**
     * An empty title, the literal text "null", or any exception hides the preview. A real title
     * fills the title text and loads the link photo, but does not change the container's
     * visibility.
     */
    public final void updateLinkPreview() {
        UserContent draft = this.content;
        try {
            if (!draft.getLinkTitle().isEmpty()) {
                if (!draft.getLinkTitle().equals("null")) {
                    this.linkTitleText.setText(draft.getLinkTitle());
                    Glide.with(getApplicationContext()).load(draft.getLinkPhoto()).into(this.linkImage);
                    return;
                }
            }
            this.linkPreviewContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            this.linkPreviewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The button is dimmed only when the trimmed text is empty and neither the media nor the link
     * preview is visible (0 is View.VISIBLE). Dimming changes alpha alone, so the button can still
     * be clicked.
     */
    public final void updatePostButton() {
        boolean active = true;
        try {
            if (this.contentEditText.getText().toString().trim().length() <= 0 && this.mediaContainer.getVisibility() != 0 && this.linkPreviewContainer.getVisibility() != 0) {
                active = false;
            }
            this.postButton.setAlpha(active ? 1.0f : 0.5f);
        } catch (Exception e) {
        }
    }

    public final void loadPostData() {
        // Selector 1 is used here, while onCreate and the permission results start the loader with
        // selector 0.
        NewPostLoader task = new NewPostLoader(this, 1);
        task.executeOnExecutor(BackgroundTask4.executor, new String[0]);
    }

    public void addlocation(View view) {
        new pop_select_location_newpost().show(getFragmentManager(), "");
    }

    public void addphoto(View view) {
        // Clears earlier media first, so the draft holds a single kind of media.
        clearMedia();
        ViewHelper.pickImage(this);
    }

    public void addvideoGallery(View view) {
        clearMedia();
        ViewHelper.pickVideo(this, null, true, 2001);
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onBackPressed() {
        if (this.fromOtherApp) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, (Class<?>) DashboardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post_new);
        this.contentEditText = findViewById(R.id.newpost_text);
        this.backButton = findViewById(R.id.newpost_back);
        this.userNameText = findViewById(R.id.newpost_username);
        this.avatarImage = findViewById(R.id.newpost_profile_photo);
        this.postButton = findViewById(R.id.newpost_btnpost);
        this.locationText = findViewById(R.id.newpost_location_tv);
        this.linkTitleText = findViewById(R.id.newpost_text_linkprevewtitle);
        this.linkImage = findViewById(R.id.newpost_linkimage);
        this.locationButton = findViewById(R.id.newpost_btnadd_location);
        this.locationRow = findViewById(R.id.newpost_ll_location);
        this.linkPreviewContainer = findViewById(R.id.newpost_ll_linkpreview);
        this.progressBar = findViewById(R.id.newpost_progress);
        this.mediaContainer = findViewById(R.id.newpost_ll_image);
        this.mediaPreview = findViewById(R.id.newpost_mediaPreview);
        this.clearButton = findViewById(R.id.newpost_btnclearlink);
        this.pasteButton = findViewById(R.id.newpost_btnpastelink);
        this.videoPreview = findViewById(R.id.newpost_imgvideo);
        this.tagRecycler = findViewById(R.id.newpost_tag_list);

        // The policy flag is read and set to true when it is missing; nothing else here uses its
        // value.
        boolean accepted = false;
        try {
            accepted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacypolicypost", false);
        } catch (Exception e) {
        }
        if (!accepted) {
            try {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putBoolean("privacypolicypost", true);
                editor.commit();
            } catch (Exception e) {
            }
        }
        try {
            new NewPostLoader(this, 0).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        } catch (Exception e2) {
        }
        try {
            // Orientation 0 is horizontal and the order is not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
            this.tagRecycler.setLayoutManager(layoutManager);
            ArrayList list = this.itemList;
            MultiTypeAdapter adapter = new MultiTypeAdapter(3);
            adapter.items = list;
            adapter.context = this;
            this.tagAdapter = adapter;
            this.tagRecycler.setAdapter(adapter);
        } catch (Exception e3) {
        }
        OkHttpClient httpClient = LocaleUtils2.httpClient;
        this.contentEditText = findViewById(R.id.newpost_text);
        this.contentEditText.setKeyBoardInputCallbackListener(new SignatureReader(13));
        // 16 is SOFT_INPUT_ADJUST_RESIZE.
        getWindow().setSoftInputMode(16);
        Intent intent = getIntent();
        try {
            // A missing "app" extra throws on equals, and the catch leaves fromOtherApp false.
            String source = intent.getStringExtra("app");
            if (source.equals("ok")) {
                this.fromOtherApp = true;
            }
        } catch (Exception e5) {
        }
        try {
            if (!isFinishing()) {
                this.contentEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                imm.showSoftInput(this.contentEditText, 1);
            }
        } catch (Exception e6) {
        }
        this.user = User.loadCurrentUser(this);
        try {
            this.userNameText.setText(this.user.getName());
            // The name is set first and then hidden when it is null or blank; any exception also
            // hides it.
            if (this.user.getName() == null || this.user.getName().trim().isEmpty()) {
                TextView textView = this.userNameText;
                textView.setVisibility(View.GONE);
            }
        } catch (Exception e7) {
            this.userNameText.setVisibility(View.GONE);
        }
        try {
            this.contentEditText.requestFocus();
        } catch (Exception e8) {
        }
        try {
            View content = findViewById(R.id.newpost_content);
            View bannerAd = findViewById(R.id.newpost_banner_ads);
            View bannerSibling = findViewById(R.id.new_post_banner_anchor);
            // BannerLayoutListener watches the content's layout passes and gets the content,
            // banner and anchor views.
            content.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(content, bannerAd, bannerSibling));
        } catch (Exception e9) {
        }
        try {
            this.user.loadProfilePhoto(this, this.avatarImage, true);
        } catch (Exception e10) {
        }
        updateLinkPreview();
        updatePostButton();
        // One listener class serves all five buttons, which are told apart by selectors 0 to 4.
        this.postButton.setOnClickListener(new NewPostClickListener(this, 0));
        this.locationButton.setOnClickListener(new NewPostClickListener(this, 1));
        this.pasteButton.setOnClickListener(new NewPostClickListener(this, 2));
        this.backButton.setOnClickListener(new NewPostClickListener(this, 3));
        this.clearButton.setOnClickListener(new NewPostClickListener(this, 4));
        this.contentEditText.setOnCutCopyPasteListener(new CryptoProviders((Object) this, 17));
        this.contentEditText.addTextChangedListener(new MultiTextWatcher(this, 3));
        try {
            String action = intent.getAction();
            String type = intent.getType();
            // Only ACTION_SEND with a type is handled. Plain text fills the editor with the cursor
            // at the end, images go to onPhotoUri and videos to onImageUri.
            if ("android.intent.action.SEND".equals(action) && type != null) {
                if ("text/plain".equals(type)) {
                    String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
                    if (sharedText != null) {
                        this.contentEditText.setText(sharedText);
                        MyEditText myEditText = this.contentEditText;
                        myEditText.setSelection(myEditText.getText().length());
                    }
                } else if (type.startsWith("image/")) {
                    Uri sharedImageUri = intent.getParcelableExtra("android.intent.extra.STREAM");
                    if (sharedImageUri != null) {
                        onPhotoUri(sharedImageUri);
                    }
                } else if (type.startsWith("video/")) {
                    Uri sharedVideoUri = intent.getParcelableExtra("android.intent.extra.STREAM");
                    if (sharedVideoUri != null) {
                        onImageUri(sharedVideoUri);
                    }
                }
            }
        } catch (Exception e11) {
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            Serializable serializableExtra = intent.getSerializableExtra("city");
            if (serializableExtra instanceof City) {
                if (savedInstanceState == null) {
                    City city = (City) serializableExtra;
                    this.locationRow.setVisibility(View.VISIBLE);
                    TextView textView = this.locationText;
                    String cityName = city.getName();
                    textView.setText(cityName);
                    this.content.setLocation(city);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The 123 check stands on its own, while 1000, 1 and 2001 form one chain; 0 is
        // PERMISSION_GRANTED.
        if (requestCode == 123 && ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            new NewPostLoader(this, 0).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        }
        if (requestCode == 1000) {
            // Every requested camera permission must be granted before the camera opens.
            boolean allow = ViewHelper.allGranted(grantResults);
            if (allow) {
                openCamera();
                new NewPostLoader(this, 0).executeOnExecutor(BackgroundTask4.executor, new String[0]);
            } else {
                LocaleUtils2.showMessage(this, getResources().getString(R.string.enable_camera_permission));
            }
        } else if (requestCode == 1) {
            // Only the first result is checked, and an empty result array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                ViewHelper.pickImage(this);
                new NewPostLoader(this, 0).executeOnExecutor(BackgroundTask4.executor, new String[0]);
            } else {
                LocaleUtils2.showMessage(this, getResources().getString(R.string.enable_camera_permission));
            }
        } else if (requestCode == 2001) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                ViewHelper.pickVideo(this, null, true, 2001);
            } else {
                LocaleUtils2.showMessage(this, getResources().getString(R.string.enable_camera_permission));
            }
        }
    }

    public void takephonephoto(View view) {
        // Asks only for the missing permissions with code 1000, and onRequestPermissionsResult
        // opens the camera once all of them are granted.
        String[] missingPermissions = ViewHelper.missingCameraPermissions(this);
        if (missingPermissions.length > 0) {
            requestPermissions(missingPermissions, 1000);
        } else {
            openCamera();
        }
    }
}

/*
 * A form for creating a room, shown only to a signed-in user. onCreate reads the "Topic ID" extra,
 * takes the activity-scoped RoomCreateHolder that the picture bottom sheet shares, binds the
 * views, and attaches click listeners and six LiveData observers. submitRoom collects the title,
 * description, topic, type and photo into a RoomDraft. It then runs AddCommentPopHolder with a
 * DispatchTask2 that carries the view model and the draft. An empty title only writes a prompt
 * into loadState.
 */
package com.example.hmo.bns.rooms.presentation.form.create;

import unnamed.AddCommentPopHolder;
import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.Topic;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;

import unnamed.Logger2;
import unnamed.DispatchTask2;
import kotlin.jvm.JvmClassMappingKt;
import unnamed.RoomCreateHolder;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.RoomDraft;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ThemedActivity;
import kotlin.reflect.KClass;
import unnamed.RoomFormObserver;
import unnamed.RoomFormClickListener;
import androidx.lifecycle.ViewModelStore;
import unnamed.LoadState;

public class RoomCreateActivity extends ThemedActivity {
    /**
     * Used when the launching intent carries no "Topic ID" extra.
     */
    public static final int DEFAULT_TOPIC_ID = 0;
    public int topicId;
    public RoomCreateHolder viewModel;
    public Toolbar toolbar;
    public Button cancelButton;
    public Button submitButton;
    public Button publishButton;
    public Button inviteButton;
    public ImageView photoButton;
    public ImageView photoPreview;
    public ViewGroup formContainer;
    public ViewGroup progressContainer;
    public TextView statusText;

    public TextInputEditText descriptionInput;
    public TextInputEditText titleInput;
    public MaterialAutoCompleteTextView topicInput;

    public NestedScrollView scrollView;

    public AlertDialog attachmentHelper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User currentUser = User.loadCurrentUser(this);
        if (currentUser == null) {
            // Returning before setContentView keeps the findViewById calls below from running on a
            // finishing activity. Android then skips onStart and onResume.
            finish();
            return;
        }
        setContentView(R.layout.activity_room_form);
        topicId = getIntent().getIntExtra("Topic ID", DEFAULT_TOPIC_ID);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = JvmClassMappingKt.getKotlinClass(RoomCreateHolder.class);
        String className = modelClass.getQualifiedName();
        // getQualifiedName is null only for local or anonymous classes. Without it there is no
        // key, so nothing is bound.
        if (className != null) {
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), RoomCreateHolder.class);

            toolbar = findViewById(R.id.toolbarView);
            submitButton = findViewById(R.id.btnSubmit);
            cancelButton = findViewById(R.id.btnCancel);
            publishButton = findViewById(R.id.publish_invites_button);
            inviteButton = findViewById(R.id.manage_invites_button);
            photoButton = findViewById(R.id.add_photo_button);
            photoPreview = findViewById(R.id.room_photo_preview);
            formContainer = findViewById(R.id.form_container);
            progressContainer = findViewById(R.id.progress_container);
            statusText = findViewById(R.id.txtConnectionStatus);

            topicInput = findViewById(R.id.input_editor);
            descriptionInput = findViewById(R.id.input_description);
            titleInput = findViewById(R.id.input_title);

            scrollView = findViewById(R.id.scroll_view);

            // Must run after the lookups above, because it touches inviteButton and statusText.
            showEmptyState();
            styleButton(publishButton);

            toolbar.setNavigationOnClickListener(new RoomFormClickListener(this, 3));
            inviteButton.setOnClickListener(new RoomFormClickListener(this, 4));
            publishButton.setOnClickListener(new RoomFormClickListener(this, 5));
            cancelButton.setOnClickListener(new RoomFormClickListener(this, 0));
            photoButton.setOnClickListener(new RoomFormClickListener(this, 1));
            submitButton.setOnClickListener(new RoomFormClickListener(this, 2));

            // Each observer is tied to this activity's lifecycle, so it gets updates only while
            // the activity is started and is removed on destroy. Values set from the shared bottom
            // sheet reach the photo observer too.
            viewModel.topics.observe(this, new RoomFormObserver(this, 0));
            viewModel.roomType.observe(this, new RoomFormObserver(this, 1));
            viewModel.photo.observe(this, new RoomFormObserver(this, 2));
            viewModel.loadState.observe(this, new RoomFormObserver(this, 3));
            viewModel.status.observe(this, new RoomFormObserver(this, 4));
            viewModel.createdRoom.observe(this, new RoomFormObserver(this, 5));
            return;
        }
        Logger2.fail("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Only the colours and the prompt text change. The button is not disabled, and the listener
     * set in onCreate still receives clicks.
     */
    public final void showEmptyState() {
        inviteButton.setBackgroundColor(getColor(R.color.disabled));
        inviteButton.setTextColor(getColor(R.color.disabledTextColor));
        statusText.setText(R.string.invite_desctiption_prompt);
    }

    /**
     * Reads all of its inputs from the shared view model, apart from title and description, which
     * come from the text fields. setValue is used here, so this must run on the main thread.
     */
    public final void submitRoom() {
        String title = titleInput.getText().toString().trim();
        String description = descriptionInput.getText().toString().trim();
        MutableLiveData selectedTopicLiveData = viewModel.selectedTopic;
        MutableLiveData selectedTypeLiveData = viewModel.roomType;
        MutableLiveData photoLiveData = viewModel.photo;
        // Null when no photo was chosen, and this leads to an empty Base64 string below.
        Bitmap photo = photoLiveData.getValue() != null ? (Bitmap) photoLiveData.getValue() : null;
        int selectedType;
        if (selectedTypeLiveData.getValue() != null) {
            selectedType = (Integer) selectedTypeLiveData.getValue();
        } else {
            // No type chosen yet: fall back to the default type
            selectedTypeLiveData.setValue(1);
            selectedType = 1;
        }
        // -1 is sent when no topic has been selected.
        int selectedTopicId = selectedTopicLiveData.getValue() != null ? ((Topic) selectedTopicLiveData.getValue()).getTopicId() : -1;
        // Only the title is required, and after trimming a blank title counts as empty. The
        // description may be empty.
        if (!title.isEmpty()) {
            String photoBase64;
            if (photo == null) {
                photoBase64 = "";
            } else {
                ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
                // JPEG at quality 100, then Base64.DEFAULT, which wraps lines with newlines. Every
                // 3 bytes become 4 characters, so 3000 bytes give 4000 characters plus line
                // breaks.
                photoBase64 = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
            }
            RoomDraft draft = new RoomDraft();
            draft.name = title;
            draft.description = description;
            draft.topicId = selectedTopicId;
            draft.mode = selectedType;
            // picturePath carries the Base64 text itself, or "" when there is no photo.
            draft.picturePath = photoBase64;
            // The task gets the title as its only argument, and the draft travels inside the
            // DispatchTask2.
            new AddCommentPopHolder(2, viewModel, new DispatchTask2(9, viewModel, draft)).execute(new String[]{title});
        } else {
            // The loadState observer receives this prompt in place of a submission.
            viewModel.loadState.setValue(new LoadState(R.string.invites_creation_description_prompt));
        }
    }

    /**
     * The parameter shadows the field of the same name, so this styles whichever button is passed
     * in.
     */
    public final void styleButton(Button publishButton) {
        publishButton.setBackgroundColor(getColor(R.color.primaryColor));
        publishButton.setTextColor(getColor(R.color.background));
    }
}

/*
 * Edits an existing room. onCreate reads the room id from the intent into a static field and gets
 * the RoomCreateHolder view model from this activity's store. It then binds the views, gives every
 * clickable view a shared listener class with its own action code, hides the form behind a
 * progress bar, and attaches observers to the view model's LiveData fields. saveRoom builds a
 * RoomDraft from the inputs, the photo LiveData and the fields categoryId, languageId and
 * roomCode, then hands it to a background task. The last three methods only restyle buttons and
 * set the status text.
 */
package com.example.hmo.bns.rooms.presentation.form.update;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;

import unnamed.Checks;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;
import unnamed.DispatchTask;
import unnamed.LoadState;
import unnamed.RoomCreateHolder;
import unnamed.RoomDraft;
import unnamed.RoomUpdateCallback;
import unnamed.RoomUpdateClickListener;
import unnamed.ThemedActivity;
import androidx.lifecycle.ViewModelProvider;
import unnamed.AddCommentPopHolder;
import unnamed.ViewUtils;

public class RoomUpdateActivity extends ThemedActivity
{
    // Fields
    public static int roomId;
    /**
     * saveRoom falls back to categoryId when the view model holds no category, and copies
     * languageId into the draft's mode; neither is assigned in this class.
     */
    public int categoryId, languageId;
    /**
     * Passed unchanged to the DispatchTask built in saveRoom; it is null unless assigned from
     * outside this class.
     */
    public String roomCode;

    // UI components
    public Button cancelButton, saveButton, closeButton, publishButton;
    public ViewGroup headerContainer, footerContainer, formContainer;
    public ProgressBar progressBar;
    public TextInputEditText titleInput, descriptionInput;
    public AlertDialog imagePicker;
    public ImageView photoImage, thumbnailImage;
    public MaterialAutoCompleteTextView typeDropdown;
    public TextView statusText;
    public Toolbar toolbar;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout refreshLayout;

    // View model
    public RoomCreateHolder viewModel;

    // Runs when this activity is created
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_update);

        // Get the room ID passed from intent
        roomId = getIntent().getIntExtra("Room ID", -1);

        // Initialize ViewModel
        ViewModelProvider resolver = new ViewModelProvider(getViewModelStore(),
                getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        // Rebuilds the key the default ViewModelProvider uses, the DefaultKey prefix plus the
        // Kotlin qualified name, so the same RoomCreateHolder instance comes back after a
        // configuration change.
        KClass modelClass = JvmClassMappingKt.getKotlinClass(RoomCreateHolder.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null)
        {
            // getQualifiedName returns null only for local or anonymous classes, and onCreate then
            // stops before any view is bound.
            Checks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The instance lives in this activity's ViewModelStore, so the observers attached below
        // and saveRoom read the same LiveData objects.
        viewModel = resolver.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), RoomCreateHolder.class);

        // Initialize UI components by finding views from layout
        toolbar = findViewById(R.id.fragment_room_update_toolbar);
        progressBar = findViewById(R.id.fragment_room_update_progress);
        formContainer = findViewById(R.id.fragment_room_update_form_container);
        saveButton = findViewById(R.id.fragment_room_update_save);
        cancelButton = findViewById(R.id.fragment_room_update_cancel);
        closeButton = findViewById(R.id.fragment_room_update_close);
        publishButton = findViewById(R.id.fragment_room_update_publish);
        photoImage = findViewById(R.id.fragment_room_photo_img_view);
        thumbnailImage = findViewById(R.id.fragment_room_photo_edit_icon);
        headerContainer = findViewById(R.id.fragment_room_header_container);
        footerContainer = findViewById(R.id.fragment_room_footer_container);
        statusText = findViewById(R.id.fragment_room_update_status_text);
        typeDropdown = findViewById(R.id.fragment_room_type_dropdown);
        descriptionInput = findViewById(R.id.fragment_room_update_description);
        titleInput = findViewById(R.id.fragment_room_update_title);
        scrollView = findViewById(R.id.activity_room_update_nested_scroll);
        refreshLayout = findViewById(R.id.activity_room_update_refresh);

        // Toolbar and button click handlers
        toolbar.setNavigationOnClickListener(new RoomUpdateClickListener(this, 2));
        // The second argument tells the shared listener class which action to run; codes 0 to 5
        // are each used once, so a new button needs an unused code that the listener handles.
        publishButton.setOnClickListener(new RoomUpdateClickListener(this, 3));
        closeButton.setOnClickListener(new RoomUpdateClickListener(this, 4));
        cancelButton.setOnClickListener(new RoomUpdateClickListener(this, 5));
        photoImage.setOnClickListener(new RoomUpdateClickListener(this, 0));
        saveButton.setOnClickListener(new RoomUpdateClickListener(this, 1));

        // Refresh handler
        refreshLayout.setOnRefreshListener(new RoomUpdateCallback(this, 1));

        // Hide main content and show progress while loading
        ViewUtils.hide(formContainer);
        // Views are found and the form hidden before any observer is attached, because the
        // callbacks receive this activity and may read its fields as soon as LiveData delivers a
        // value.
        ViewUtils.show(progressBar);

        // Observe view model data
        viewModel.roomTitle.observe(this, new RoomUpdateCallback(this, 0));
        viewModel.category.observe(this, new RoomUpdateCallback(this, 2));
        viewModel.photo.observe(this, new RoomUpdateCallback(this, 3));
        viewModel.message.observe(this, new RoomUpdateCallback(this, 4));
        viewModel.photoPreview.observe(this, new RoomUpdateCallback(this, 5));
        viewModel.publishResult.observe(this, new RoomUpdateCallback(this, 6));
    }

    /**
     * Save updated group data to backend
     */
    public final void saveRoom()
    {
        // Get title and description from input
        String title, desc;
        // Trimming makes a title of only spaces empty, so it fails the isEmpty check below and
        // posts error_title_empty instead of starting a save.
        title = titleInput.getText().toString().trim();
        desc = descriptionInput.getText().toString().trim();

        // Convert image to Base64 string if available
        String photo = "";
        // The current Bitmap from the photo LiveData; if it is null, picturePath is sent as the
        // empty string set on the line above.
        Bitmap bitmap = ((Bitmap) viewModel.photo.getValue());
        if (bitmap != null)
        {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 100, then Base64.DEFAULT, which wraps the output with line breaks
            // every 76 characters; the whole image sits in memory twice, once as bytes and once as
            // text.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            photo = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        }

        // Use the selected category if there is one
        int newCategoryId = categoryId;
        // A selected category wins over the field: with categoryId 5 and a view model value of 9,
        // topicId becomes 9; if the value is null, topicId stays 5.
        if (viewModel.category.getValue() != null)
            newCategoryId = (Integer) viewModel.category.getValue();

        // Send updated Group to backend using viewModel
        if (!title.isEmpty())
        {
            // Create new Group object with updated info
            RoomDraft room = new RoomDraft();
            // roomId is the static value read in onCreate, so it is -1 when the intent carried no
            // "Room ID" extra.
            room.groupId = roomId;
            room.name = title;
            room.description = desc;
            room.mode = languageId;
            room.topicId = newCategoryId;
            room.picturePath = photo;
            // The draft is wrapped in a DispatchTask together with the view model and roomCode,
            // and the outer task with code 2 runs with the title as its only parameter.
            new AddCommentPopHolder(2, viewModel,
                    new DispatchTask(viewModel, roomCode, room, 0))
                    .execute(new String[]{title});
        }
        else
            viewModel.message.postValue(new LoadState(R.string.error_title_empty));
    }

    // set button style
    public final void styleButton(Button cancelButton)
    {
        // Styles whatever button is passed in, whatever the parameter name says.
        cancelButton.setBackgroundColor(getColor(R.color.colorPrimary));
        cancelButton.setTextColor(getColor(R.color.colorWhite));
    }

    // set close button style and status text
    public final void showSavingState()
    {
        // Greys out the close button and shows the saving status; it changes only colours and
        // text, not whether the button is enabled.
        closeButton.setBackgroundColor(getColor(R.color.colorGreyLow));
        closeButton.setTextColor(getColor(R.color.colorDarkGrey));
        statusText.setText(R.string.status_saving);
    }

    // set publish button style and status text
    public final void showPublishState()
    {
        // Same grey styling as showSavingState, applied to the publish button with the published
        // status.
        publishButton.setBackgroundColor(getColor(R.color.colorGreyLow));
        publishButton.setTextColor(getColor(R.color.colorDarkGrey));
        statusText.setText(R.string.status_published);
    }
}

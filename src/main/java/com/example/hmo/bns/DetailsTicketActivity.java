/*
 * Shows a single support ticket as a message thread and lets the user add messages with an
 * optional image. onCreate takes the Ticket from the launching Intent and finishes at once if
 * there is none. It wires the views and shows or hides the status panel and the rating prompt from
 * the ticket's state. The gallery flow goes through onRequestPermissionsResult, then
 * onActivityResult, then loadSelectedImage, which fills the preview. sendMessage appends to the
 * same list the adapter displays and then clears the input and preview. Opening from a
 * notification changes back navigation and may show the rating dialog.
 */
package com.example.hmo.bns;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.MessageAttachment;
import com.example.hmo.bns.models.MessageTicket;
import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_RateManagers;

import java.util.ArrayList;

import unnamed.AppDatabase;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.ImageUtils;
import unnamed.LocaleUtils2;
import unnamed.MixedListAdapter;
import unnamed.ThemedActivity;
import unnamed.TicketClickListener;
import unnamed.ViewHelper;

public class DetailsTicketActivity extends ThemedActivity {

    public static final int DEFAULT_MODE = 0;

    public RecyclerView messageList;
    public ImageButton backButton;
    public ImageButton callButton;
    public TextView titleView;
    public Button submitButton;
    public View ticketStatusPanel;
    public TextView userNameView;
    public ImageView avatarView;
    public TextView rateLabel;
    public Ticket ticket = new Ticket();
    public ProgressBar progressBar;
    public EditText messageInput;
    public ImageButton galleryButton;
    public View previewContainer;
    /**
     * Upper bound in pixels for the longer side of a picked image; loadSelectedImage scales every
     * picked image so its longer side equals this value.
     */
    public final int maxImageSize = 1024;
    public ImageView previewImage;
    public User currentUser;
    public Bitmap selectedBitmap;
    /**
     * Empty means no attachment content; sendMessage copies it into the attachment only when it is
     * non-empty and resets it to empty afterwards.
     */
    public String pendingImagePath = "";
    /**
     * The same list object is handed to the adapter in onCreate, so adding to it and calling
     * refresh is how new messages appear on screen.
     */
    public final ArrayList messages = new ArrayList<>();
    public MixedListAdapter messageAdapter;
    public StaggeredGridLayoutManager layoutManager;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public View ratingPrompt;
    public ImageView attachmentView;
    public Button sendButton;
    public ProgressDialog loadingDialog;
    /**
     * Set only when the launching Intent carries the extra "notification" equal to "ok"; it
     * changes the back behaviour and allows the rating dialog to pop up on open.
     */
    public boolean fromNotification = false;

    /**
     * Passes the current ticket to the rating dialog and shows it unless the activity is
     * finishing, since showing a dialog on a dying activity can throw; any failure is swallowed.
     */
    public final void showRateDialog() {
        try {
            pop_RateManagers dialog = new pop_RateManagers();
            dialog.ticket = ticket;
            if (!isFinishing()) {
                dialog.show(getFragmentManager(), "");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the image's orientation, rotates the bitmap upright, scales it to maxImageSize on the
     * longer side and shows it in the preview; errors only print a stack trace and leave the
     * preview as it was.
     */
    public final void loadSelectedImage(Uri imageUri) {
        int rotation;
        try {
            Cursor cursor = getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, (String) null, (String[]) null, (String) null);
            // Anything other than exactly one row, or a failed query, gives -1. Then, like a
            // stored 0, it falls back to the EXIF rotation of the underlying file.
            if (cursor.getCount() != 1) {
                cursor.close();
                rotation = -1;
            } else {
                cursor.moveToFirst();
                rotation = cursor.getInt(0);
                cursor.close();
            }
        } catch (Exception ignored) {
            rotation = -1;
        }
        // Fall back to the EXIF data when the media store has no orientation
        int finalRotation = rotation <= 0 ? ImageUtils.getExifRotation(ImageUtils.getFileFromUri(this, getContentResolver(), imageUri)) : rotation;
        try {
            // The full-size bitmap is decoded first and then replaced twice, once by the rotated
            // copy and once by the scaled copy.
            selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            int originalWidth = selectedBitmap.getWidth();
            int originalHeight = selectedBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(finalRotation);
            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, originalWidth, originalHeight, matrix, true);
            int width;
            int height;
            int maxSize = maxImageSize;
            int bitmapWidth = selectedBitmap.getWidth();
            int bitmapHeight = selectedBitmap.getHeight();
            // The aspect ratio is kept and small images are scaled up too. For example, 3000x2000
            // gives width 1024 and height (int)(1024 * 0.667) = 682, and 500x400 gives 1024x819.
            if (bitmapHeight > bitmapWidth) {
                width = (int) ((float) maxSize * ((float) bitmapWidth / (float) bitmapHeight));
                height = maxSize;
            } else if (bitmapWidth > bitmapHeight) {
                height = (int) ((float) maxSize * ((float) bitmapHeight / (float) bitmapWidth));
                width = maxSize;
            } else if (bitmapHeight == bitmapWidth) {
                width = maxSize;
                height = maxSize;
            } else {
                width = -1;
                height = -1;
            }
            selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, width, height, false);
            previewContainer.setVisibility(View.VISIBLE);
            previewImage.setImageBitmap(selectedBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Request code 1 is the gallery pick. The result code is not inspected, so a cancelled pick
     * with null data throws inside the try and is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            try {
                loadSelectedImage(data.getData());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (fromNotification) {
            openPolicyCenter();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_ticket);
        messageList = findViewById(R.id.ticket_content_list);
        backButton = findViewById(R.id.back_btn);
        callButton = findViewById(R.id.activity_details_ticket_call);
        progressBar = findViewById(R.id.activity_details_ticket_progressbar);
        ticketStatusPanel = findViewById(R.id.activity_details_ticket_panel);
        avatarView = findViewById(R.id.activity_details_ticket_image);
        ImageButton shareButton = findViewById(R.id.activity_details_ticket_share);
        userNameView = findViewById(R.id.activity_details_ticket_name);
        titleView = findViewById(R.id.activity_details_ticket_title);
        messageInput = findViewById(R.id.activity_details_ticket_field);
        previewContainer = findViewById(R.id.activity_details_ticket_preview_image_container);
        previewImage = findViewById(R.id.activity_details_ticket_preview_image);
        galleryButton = findViewById(R.id.activity_details_ticket_gallery);
        rateLabel = findViewById(R.id.activity_details_ticket_label_rate);
        submitButton = findViewById(R.id.activity_details_ticket_btn_rate);
        ratingPrompt = findViewById(R.id.activity_details_ticket_rate_mgs);
        imageOne = findViewById(R.id.activity_details_ticket_1);
        imageTwo = findViewById(R.id.activity_details_ticket_2);
        imageThree = findViewById(R.id.activity_details_ticket_3);
        attachmentView = findViewById(R.id.activity_details_ticket_att_image);
        sendButton = findViewById(R.id.activity_details_ticket_send);

        // 8192 is the value of WindowManager.LayoutParams.FLAG_SECURE, which keeps the window
        // contents out of screenshots and the recent-apps preview.
        try {
            getWindow().setFlags(8192, 8192);
        } catch (Exception ignored) {
        }

        Intent intent = getIntent();
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the layout shrinks above the keyboard instead of
        // being covered by it.
        getWindow().setSoftInputMode(16);
        if (!isFinishing()) {
            try {
                messageInput.requestFocus();
                ((InputMethodManager) getSystemService("input_method")).showSoftInput(messageInput, 1);
            } catch (Exception ignored) {
            }
        }

        // If the extra is missing, the result is null and the activity finishes below. If the cast
        // throws, the default empty Ticket from the field initializer is kept.
        try {
            ticket = (Ticket) getIntent().getSerializableExtra("ticket");
        } catch (Exception ignored) {
        }

        if (ticket == null) {
            finish();
            return;
        }

        // A missing extra makes getStringExtra return null, and the NullPointerException is
        // caught, so fromNotification stays false.
        try {
            if (intent.getStringExtra("notification").equals("ok")) {
                fromNotification = true;
            }
        } catch (Exception ignored) {
        }

        // State 2 together with a notification launch pops the rating dialog right away, before
        // the rest of the screen is set up.
        if (fromNotification && ticket.getState() == 2) {
            showRateDialog();
        }

        // One span in the vertical orientation (1) makes the staggered grid a plain single-column
        // list; the adapter also receives this activity and the ticket.
        try {
            layoutManager = new StaggeredGridLayoutManager(1, 1);
            messageList.setLayoutManager(layoutManager);
            MixedListAdapter adapter = new MixedListAdapter(1);
            adapter.items = messages;
            adapter.host = this;
            adapter.extra = ticket;
            messageAdapter = adapter;
            messageList.setAdapter(adapter);
        } catch (Exception ignored) {
        }

        // Each view gets the same listener class with a distinct integer code, and the listener
        // uses that code to decide which action to run.
        sendButton.setOnClickListener(new TicketClickListener(this, 1));
        imageOne.setOnClickListener(new TicketClickListener(this, 2));
        imageTwo.setOnClickListener(new TicketClickListener(this, 3));
        imageThree.setOnClickListener(new TicketClickListener(this, 4));
        attachmentView.setOnClickListener(new TicketClickListener(this, 5));
        backButton.setOnClickListener(new TicketClickListener(this, 6));
        rateLabel.setOnClickListener(new TicketClickListener(this, 7));
        submitButton.setOnClickListener(new TicketClickListener(this, 8));
        galleryButton.setOnClickListener(new TicketClickListener(this, 9));
        callButton.setOnClickListener(new TicketClickListener(this, 0));

        // Each step has its own try, so a missing user still lets the title and the rest of the
        // screen load.
        try {
            currentUser = User.loadCurrentUser(this);
        } catch (Exception ignored) {
        }

        try {
            currentUser.loadProfilePhoto(this, avatarView, true);
        } catch (Exception ignored) {
        }

        try {
            userNameView.setText(currentUser.getName());
        } catch (Exception ignored) {
        }

        try {
            titleView.setText(getResources().getString(R.string.ticket_detail_page_title));
        } catch (Exception ignored) {
        }

        new BackgroundTask3(this, 7).executeOn(BackgroundTask4.executor, new String[0]);

        // The status panel is visible only for states 0 and 1; any other state hides it.
        if (ticket.getState() == 0 || ticket.getState() == 1) {
            ticketStatusPanel.setVisibility(View.VISIBLE);
        } else {
            ticketStatusPanel.setVisibility(View.GONE);
        }

        // For state 2 the prompt is shown only when AppDatabase reports no rate record for this
        // ticket, and a record is inserted at that moment. If the database call throws, the prompt
        // is shown anyway.
        if (ticket.getState() == 2) {
            try {
                if (!AppDatabase.hasRateManager(ticket)) {
                    AppDatabase.insertRateManager(ticket);
                    ratingPrompt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ratingPrompt.setVisibility(View.VISIBLE);
            }
        } else {
            ratingPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as when the request is interrupted, counts as a denial just like a
        // result other than PERMISSION_GRANTED (0).
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                LocaleUtils2.showMessage(this,
                        getString(R.string.nonaccess_alert_message));
            } else {
                try {
                    ViewHelper.openGallery(this);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Forwards the notification marker so the policy center can apply its own notification
     * handling.
     */
    public final void openPolicyCenter() {
        Intent intent = new Intent(this, PolicyCenterActivity.class);
        intent.putExtra("notification", "ok");
        startActivity(intent);
        overridePendingTransition(R.anim.in_sliding, R.anim.out_sliding);
    }

    /**
     * Needs currentUser to be loaded, because its fields are read without a guard. The sender is a
     * fresh User holding only email, name and photo.
     */
    public final void sendMessage() {
        MessageTicket message = new MessageTicket();
        message.setTextmessage(messageInput.getText().toString());

        User user = new User();
        user.setEmail(currentUser.getEmail());
        user.setName(currentUser.getName());
        user.setPhoto(currentUser.getPhoto());

        message.setUser(user);

        MessageAttachment attachment = new MessageAttachment();
        // One attachment is added to every message, with its content left unset when no image path
        // is pending.
        if (!pendingImagePath.isEmpty()) {
            attachment.setAttachmentcontent(pendingImagePath);
        }
        message.getAttachmentsmessage().add(attachment);

        messages.add(message);
        try {
            messageAdapter.refresh();
        } catch (Exception ignored) {
        }

        // The input, preview, bitmap and pending path are cleared only after the message is
        // queued, so the next message starts empty.
        messageInput.setText("");
        previewContainer.setVisibility(View.GONE);
        selectedBitmap = null;
        pendingImagePath = "";
    }
}

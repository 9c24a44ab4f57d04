package com.example.hmo.bns;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.hmo.bns.models.User;

import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.ThemedActivity;
import unnamed.Toaster;
import unnamed.ViewHelper;

/**
 * New support ticket: a message and one optional picture. Sending runs ActionTask2 kind 7, which
 * uploads the picture, sends the ticket and then opens the policy centre in place of this screen.
 */
public class NewTicket extends ThemedActivity {

    /**
     * Longest side, in pixels, that the picked picture is scaled to.
     */
    public final int maxImageSize = 1024;

    public EditText messageInput;
    public ImageView previewImage;
    public View previewContainer;
    public Bitmap selectedBitmap;
    /**
     * URL of the uploaded picture; empty until the upload, and again when another picture is
     * picked.
     */
    public String imagePath = "";
    public User currentUser;
    public ProgressDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ticket);
        messageInput = findViewById(R.id.new_ticket_message);
        previewContainer = findViewById(R.id.new_ticket_preview_container);
        previewImage = findViewById(R.id.new_ticket_preview_image);
        ImageButton backButton = findViewById(R.id.new_ticket_back);
        ImageButton galleryButton = findViewById(R.id.new_ticket_gallery);
        ImageButton removeImageButton = findViewById(R.id.new_ticket_remove_image);
        View sendButton = findViewById(R.id.new_ticket_send);

        try {
            currentUser = User.loadCurrentUser(this);
        } catch (Exception ignored) {
        }

        backButton.setOnClickListener(v -> finish());
        galleryButton.setOnClickListener(v -> ViewHelper.openGallery(this));
        removeImageButton.setOnClickListener(v -> {
            selectedBitmap = null;
            imagePath = "";
            previewContainer.setVisibility(View.GONE);
        });
        sendButton.setOnClickListener(v -> send());
    }

    /**
     * An empty message shows a notice and sends nothing.
     */
    public final void send() {
        if (messageInput.getText().toString().trim().isEmpty()) {
            Toaster.show(this, getString(R.string.write_something_first), false, null, null);
            return;
        }
        new ActionTask2(this, 7).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            // The longest side becomes maxImageSize and the aspect ratio is kept.
            float scale = (float) maxImageSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
            selectedBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), false);
            imagePath = "";
            previewImage.setImageBitmap(selectedBitmap);
            previewContainer.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

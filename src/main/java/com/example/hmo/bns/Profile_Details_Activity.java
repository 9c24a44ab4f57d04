/*
 * Lets the signed-in user edit their profile; if no user is stored locally, the activity closes
 * before any view is bound. onCreate keeps the account's key pair and gender, binds every view to
 * a public field, and fills the username, email, gender box and photo from the local copy. It then
 * starts ProfileTask 0 on the shared executor to fetch the full profile. Picking a photo returns
 * through onActivityResult, which decodes it into photoBitmap and then starts ProfileTask 1. The
 * tasks, the bio watcher and the save task are each handed the activity itself, so these public
 * fields are the state they share with it.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.models.User;

import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.MultiTextWatcher;
import unnamed.ProfileTask;
import unnamed.ThemedActivity;
import unnamed.ViewHelper;

/**
 * Edit screen of the signed-in user's profile: username (its availability is checked when saving),
 * names, email, phone, bio, description, city, website, job, company, gender and photo; the country,
 * relationship, education, hobbies, birthday and the profile colours are shown as the backend has
 * them. ProfileTask 0 fills the form, a picked photo is uploaded by ProfileTask 1, and the save
 * button validates and sends the form (BackgroundTask3 kind 28).
 */
public class Profile_Details_Activity extends ThemedActivity {
    public User currentUser;
    /**
     * Nothing in this class assigns it; the tasks that receive the activity can reach it.
     */
    public User fetchedUser;
    /**
     * Both keys are copied from the stored user in onCreate and stay empty when the activity
     * closes early for lack of an account.
     */
    public String userKey = "";
    public String sessionToken = "";
    /** Answer of the username check: "1" taken, "bad" check failed. */
    public String usernameStatus;
    /**
     * 1 when the stored user is a woman, else 0; it is set once at creation, separately from the
     * state of genderCheck.
     */
    public int gender = 0;

    /**
     * Holds the decoded picked image; it is assigned before ProfileTask 1 starts, so that task
     * always runs after a successful decode.
     */
    public Bitmap photoBitmap;
    public String photoUrl = "";
    public ImageView photoView;

    public EditText usernameInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText emailInput;
    public EditText phoneInput;
    public EditText bioInput;
    public TextView bioCounter;
    public EditText descriptionInput;
    public EditText cityInput;
    public EditText websiteInput;
    public EditText jobInput;
    public EditText companyInput;
    public CheckBox genderCheck;
    public CheckBox friendRequestCheck;

    public TextView countryText;
    public TextView relationshipText;
    public TextView educationText;
    public TextView hobbiesText;
    public TextView birthdayText;

    public String primaryColor = "";
    public String secondaryColor = "";
    public String primaryColorHex = "";
    public String secondaryColorHex = "";
    public TextView primaryColorText;
    public TextView secondaryColorText;
    public View primaryColorView;
    public View secondaryColorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        // The rest of onCreate depends on this user, so the null check must come before any field
        // is read from it.
        currentUser = User.loadCurrentUser(this);
        // Without a signed-in account there is no profile to edit.
        if (currentUser == null) {
            finish();
            return;
        }
        userKey = currentUser.getPublickey();
        sessionToken = currentUser.getPrivatekey();
        gender = currentUser.isWoman() ? 1 : 0;

        photoView = findViewById(R.id.profile_details_photo);
        usernameInput = findViewById(R.id.profile_details_username);
        firstNameInput = findViewById(R.id.profile_details_first_name);
        lastNameInput = findViewById(R.id.profile_details_last_name);
        emailInput = findViewById(R.id.profile_details_email);
        phoneInput = findViewById(R.id.profile_details_phone);
        bioInput = findViewById(R.id.profile_details_bio);
        bioCounter = findViewById(R.id.profile_details_bio_counter);
        descriptionInput = findViewById(R.id.profile_details_description);
        cityInput = findViewById(R.id.profile_details_city);
        websiteInput = findViewById(R.id.profile_details_website);
        jobInput = findViewById(R.id.profile_details_job);
        companyInput = findViewById(R.id.profile_details_company);
        genderCheck = findViewById(R.id.profile_details_gender_woman);
        friendRequestCheck = findViewById(R.id.profile_details_friend_requests);
        countryText = findViewById(R.id.profile_details_country);
        relationshipText = findViewById(R.id.profile_details_relationship);
        educationText = findViewById(R.id.profile_details_education);
        hobbiesText = findViewById(R.id.profile_details_hobbies);
        birthdayText = findViewById(R.id.profile_details_birthday);
        primaryColorText = findViewById(R.id.profile_details_primary_color_text);
        secondaryColorText = findViewById(R.id.profile_details_secondary_color_text);
        primaryColorView = findViewById(R.id.profile_details_primary_color);
        secondaryColorView = findViewById(R.id.profile_details_secondary_color);

        // These values come from the local copy, so the form shows something before ProfileTask 0
        // has answered.
        usernameInput.setText(currentUser.getName());
        emailInput.setText(currentUser.getEmail());
        genderCheck.setChecked(currentUser.isWoman());
        showUser(currentUser);
        // The watcher receives the activity and the number 6.
        bioInput.addTextChangedListener(new MultiTextWatcher(this, 6));

        findViewById(R.id.profile_details_back).setOnClickListener(v -> finish());
        // The picker's result reaches onActivityResult, which only accepts request code 1.
        photoView.setOnClickListener(v -> ViewHelper.openImagePicker(this));
        findViewById(R.id.profile_details_save).setOnClickListener(
                v -> new BackgroundTask3(28, this, null).executeOnExecutor(BackgroundTask4.executor, new String[0]));

        // This is started last, so every view field is already assigned when the task runs.
        new ProfileTask(this, 0).executeOnExecutor(BackgroundTask4.executor, new String[0]);
    }

    /** Shows the user's photo, or the placeholder of the user's gender. */
    public final void showUser(User user) {
        user.loadProfilePhoto(this, photoView, true);
    }

    /** A photo picked in the gallery (request 1) is shown and uploaded as the new profile photo. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code, a cancelled pick, or a result without a URI returns at once,
        // leaving the current photo and photoBitmap unchanged.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            Uri uri = data.getData();
            // A URI that cannot be opened or decoded throws, and the catch then skips both the
            // preview and the upload.
            photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            photoView.setImageBitmap(photoBitmap);
            // The upload starts only after photoBitmap holds the new image and the preview shows
            // it.
            new ProfileTask(this, 1).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Collects a name, an ID number and a phone number together with a photo, and hands the submission
 * to a background task. onCreate binds the views, opens the keyboard on the name field and wires
 * four buttons to one click listener class, told apart by an integer. It then loads the current
 * user and starts a VerifyProfileTask in mode 0. A picked photo returns through onActivityResult
 * into loadPhoto, which rotates and scales it into selectedBitmap and reveals resultLayout;
 * tragain clears that state again. validateAndSubmit starts the task in mode 2 only after all
 * three text fields pass its checks.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.hmo.bns.models.User;

import okhttp3.OkHttpClient;

import unnamed.BackgroundTask4;
import unnamed.FileUtils;
import unnamed.LocaleUtils2;
import unnamed.ThemedActivity;
import unnamed.Toaster;
import unnamed.VerifyProfileClickListener;
import unnamed.VerifyProfileTask;
import unnamed.ViewHelper;

public class VerifyProfileACtivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;
    public ImageButton backButton;
    public Button submitButton;
    public EditText nameInput;
    public EditText phoneInput;
    public EditText idNumberInput;
    public ImageButton pickImageButton;
    public ImageView photoView;
    public ImageButton nextButton;
    public Bitmap selectedBitmap;
    public ProgressDialog progressDialog;
    public User currentUser;

    public String imagePath = "";
    public String resultText = "";
    public View resultLayout;
    public View inputLayout;
    public View doneLayout;
    public TextView titleText;
    public TextView subtitleText;


    /**
     * Target length in pixels for the longer side of a loaded photo; getResizedSizes scales to it
     * whether the original is larger or smaller.
     */
    public final int maxImageSize = 1024;

    /**
     * Set to 1 by validateAndSubmit when radioOption is checked; nothing in this class sets it
     * back to 0.
     */
    public int radioValue =0;

    public RadioButton radioOption;

    public User profileUser;

    public Button retryButton;



    /**
     * Returns the screen to input mode by hiding the result, dropping the bitmap and clearing the
     * image path and name field; the phone and ID fields keep their text.
     */
    public void tragain (View v){

        resultLayout.setVisibility(View.GONE);
        selectedBitmap = null;
        imagePath = "";
        nameInput.setText("");
        imagePath = "";

        inputLayout.setVisibility(View.VISIBLE);
        doneLayout.setVisibility(View.GONE);


        pickImageButton.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the image pick; a cancelled pick with null data throws inside the try
        // and is swallowed, so the previous photo state stays.
        if (requestCode == 1) {
            try {
                loadPhoto(data.getData());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_verify_address);

        this.backButton = (ImageButton) findViewById(R.id.backButton);
        this.submitButton = (Button) findViewById(R.id.submitBtn);
        this.nameInput = (EditText) findViewById(R.id.editText2);
        this.pickImageButton = (ImageButton) findViewById(R.id.btnPickPhoto);
        this.photoView = (ImageView) findViewById(R.id.ivPhoto);
        this.nextButton = (ImageButton) findViewById(R.id.btnVerifyNext);
        this.resultLayout = findViewById(R.id.resultLayout);
        this.inputLayout = findViewById(R.id.inputLayout);
        this.doneLayout = findViewById(R.id.doneLayout);
        this.titleText = (TextView) findViewById(R.id.tvTitle);
        this.subtitleText = (TextView) findViewById(R.id.tvSubtitle);
        ImageView iconView = (ImageView) findViewById(R.id.ivIcon);
        this.retryButton = (Button) findViewById ( R.id.retryBtn);

        RadioButton proprietorButton = (RadioButton) findViewById(R.id.propriterorerbutton);

        this.radioOption = (RadioButton) findViewById(R.id.studentradiobutton);
        this.phoneInput = (EditText) findViewById(R.id.editText3);
        this.idNumberInput = (EditText) findViewById(R.id.editText4);



        // Resize the window so the on-screen keyboard does not cover the input fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus and keyboard are requested only for an activity that is not finishing, and any
        // failure is ignored.
        if (!isFinishing()) {
            try {
                this.nameInput.requestFocus();
                ((InputMethodManager) getSystemService( INPUT_METHOD_SERVICE)).showSoftInput( this.nameInput, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception ex) {
            }
        }
        // The same listener class serves all four buttons; the second argument, 0 to 3, selects
        // which action it runs.
        this.backButton.setOnClickListener(new VerifyProfileClickListener( this, 0) );
        this.pickImageButton.setOnClickListener(new VerifyProfileClickListener( this, 1) );
        this.submitButton.setOnClickListener(new VerifyProfileClickListener( this, 2) );
        this.nextButton.setOnClickListener(new VerifyProfileClickListener( this, 3) );
        try {
            // If loading fails, currentUser stays null.
            this.currentUser =User.loadCurrentUser(this);
        } catch (Exception e2) {
        }

        // The initial task runs in mode 0 on the shared executor with no string arguments.
        new VerifyProfileTask( this, 0).executeOnExecutor( BackgroundTask4.executor, new String[0]);
    }

    /**
     * Checks the fields in a fixed order: name, ID number, then phone. The first empty one gets an
     * error mark and a toast, and the method returns; only the name field also takes focus. Text
     * made only of spaces counts as filled, since isEmpty does not trim. The mode 2 task starts
     * only when all three fields hold text.
     */
    public static void validateAndSubmit(VerifyProfileACtivity verifyProfileACtivity) {
        if (verifyProfileACtivity.radioOption.isChecked()) {
            verifyProfileACtivity.radioValue = 1;
        }
        if (verifyProfileACtivity.nameInput.getText().toString().isEmpty()) {
            verifyProfileACtivity.nameInput.requestFocus();
            verifyProfileACtivity.nameInput.setError(verifyProfileACtivity.getResources().getString(R.string.text));
            String message = verifyProfileACtivity.getString( R.string.text);
            OkHttpClient httpClient = LocaleUtils2.httpClient;
            Toaster.show( verifyProfileACtivity, message, false, null,null);
            return;
        }

        if (verifyProfileACtivity.idNumberInput.getText().toString().isEmpty()) {
            verifyProfileACtivity.idNumberInput.setError(verifyProfileACtivity.getResources().getString(R.string.text));
            String message = verifyProfileACtivity.getString( R.string.text);
            OkHttpClient httpClient = LocaleUtils2.httpClient;
            Toaster.show( verifyProfileACtivity, message, false, null,null);
            return;
        }
        if (verifyProfileACtivity.phoneInput.getText().toString().isEmpty()) {
            verifyProfileACtivity.phoneInput.setError(verifyProfileACtivity.getResources().getString(R.string.text));
            String message = verifyProfileACtivity.getString( R.string.text);
            OkHttpClient httpClient = LocaleUtils2.httpClient;
            Toaster.show( verifyProfileACtivity, message, false, null,null);
            return;
        }


        new VerifyProfileTask(verifyProfileACtivity, 2).executeOnExecutor(BackgroundTask4.executor, new String[0]);

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        // Request code 1 is the storage permission for picking a photo; an empty result array or a
        // first result other than 0 (granted) counts as a denial and shows a toast.
        if (requestCode == 1) {
            if (iArr.length <= 0 || iArr[0] != 0) {
                LocaleUtils2.showToast( this, getResources().getString( R.string.comment_ttt));
                return;
            }
            try {
                ViewHelper.openImagePicker( this);
            } catch (Exception e) {
            }
        }
    }

    /**
     * First reads the rotation from the media store's orientation column. A failed query, a row
     * count other than one, or a value of 0 or less falls back to the file's EXIF rotation. The
     * bitmap is then decoded, rotated, scaled and shown.
     */
    public final void loadPhoto(Uri uri) {
        int rotation = -1;
        try {
            Cursor query = getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
            if (query.getCount() != 1) {
                query.close();
            } else {
                query.moveToFirst();
                int i3 = query.getInt(0);
                rotation = i3;
                query.close();
            }
        } catch (Exception e) {
            rotation = -1;
        }

        // A stored 0 cannot be told apart from a missing value, so it also triggers the EXIF
        // lookup.
        if (rotation <= 0) {
            rotation = FileUtils.getExifRotation( FileUtils.getFileFromUri( this, getContentResolver(), uri));
        }
        try {
            this.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            int width = this.selectedBitmap.getWidth();
            int height = this.selectedBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate((float) rotation);
            // Creating the bitmap through the rotation matrix swaps width and height for 90 or 270
            // degrees; for example, 3000x4000 rotated by 90 becomes 4000x3000 before scaling.
            this.selectedBitmap = Bitmap.createBitmap(this.selectedBitmap, 0, 0, width, height, matrix, true);
            int[] sizes = getResizedSizes( this.selectedBitmap.getWidth(), this.selectedBitmap.getHeight());
            this.selectedBitmap = Bitmap.createScaledBitmap(this.selectedBitmap, sizes[0], sizes[1], false);
            this.resultLayout.setVisibility(View.VISIBLE);
            this.photoView.setImageBitmap(this.selectedBitmap);
        } catch (Exception ex) {
            // An exception in a later step leaves selectedBitmap as last assigned (possibly the
            // unrotated decode) and does not reveal resultLayout.
            ex.printStackTrace();
        }
    }

    /**
     * Makes the longer side maxImageSize and scales the shorter side in proportion, cutting off
     * the fraction. For example, 3000 wide by 4000 high gives 1024 * 0.75 = 768 by 1024, and 4000
     * by 3000 gives 1024 by 768. A square image gives 1024 by 1024.
     */
    private int[] getResizedSizes(int originalWidth, int originalHeight) {

        int width, height;

        if (originalHeight > originalWidth) {
            width = (int) (this.maxImageSize * ((float) originalWidth / (float) originalHeight));
            height = this.maxImageSize;
        } else if (originalWidth > originalHeight) {
            width = this.maxImageSize;
            height = (int) (this.maxImageSize * ((float) originalHeight / (float) originalWidth));
        } else if (originalHeight == originalWidth) {
            width = this.maxImageSize;
            height = this.maxImageSize;
        } else {
            width = -1;
            height = -1;
        }
        return new int[]{width, height};

    }



}

/*
 * Dialog with a bottom sheet for entering a name, choosing one of two radio buttons and setting an
 * avatar. onCreateDialog needs currentUser to be set beforehand; without it the fragment dismisses
 * itself. Otherwise it configures a window without a title, inflates the layout through
 * DialogUtils2, binds the fields and fills in the name and photo from the user. It then expands
 * the sheet, sends clicks to RegisterClickListener with codes 0 to 4 and sends back presses to
 * DispatchRunnable5 with code 8.
 */
package com.example.hmo.bns.bnsingup;

import com.bumptech.glide.RequestBuilder;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.AppDatabase;
import unnamed.DelayedRunner;
import unnamed.DialogUtils2;
import unnamed.DispatchRunnable5;
import unnamed.LocaleUtils2;
import unnamed.RegisterClickListener;
import unnamed.SharedHelpers;

public class RegisterFragment extends DialogFragment {
    public static final int UNSET = 0;
    public View sheetView;
    /**
     * Must be set before the dialog is created; a null value makes onCreateDialog dismiss the
     * fragment.
     */
    public User currentUser;
    public BottomSheetBehavior sheetBehavior;
    public View cancelButton;
    public View confirmButton;
    public EditText nameInput;
    public TextInputLayout nameLayout;
    public RadioButton femaleButton;
    public RadioButton maleButton;
    public String genderValue = "";
    public ImageView avatarView;
    public String avatarUrl = "";
    public AppCompatImageView editIcon;
    public AppCompatImageView galleryIcon;
    public ProgressBar progressBar;
    public Bitmap avatarBitmap;

    /**
     * Gives an icon the selected background and 6 dp padding. Unit 1 is COMPLEX_UNIT_DIP, so at a
     * density of 2.0 this is 12 px, and at 1.5 it is 9 px after the int cast.
     */
    public final void styleIconButton(AppCompatImageView imageView) {
        imageView.setBackground(getActivity().getDrawable(R.drawable.wt_register_icon_background_selected));
        int paddingPx = (int) TypedValue.applyDimension(1, 6.0f, getResources().getDisplayMetrics());
        imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (currentUser == null) {
            // onCreateDialog must return a dialog, so an empty one is returned after dialog
            // showing is turned off and the fragment is dismissed without state checks.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }

        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        window = dialog.getWindow();
        window.setAttributes(layoutParams);

        // 1 is Window.FEATURE_NO_TITLE, and it has to be requested before the content is inflated
        // below.
        dialog.getWindow().requestFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; it is cleared so the status bar
        // stays visible.
        dialog.getWindow().clearFlags(1024);

        int flags = 16;
        DialogUtils2.configureWindow(0,
                DialogUtils2.inflateContent(dialog, R.layout.register_fragment, -1, -1),
                dialog, 1, flags);

        // Neither back nor an outside touch cancels the dialog; back is handled by the listener
        // set further down.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        sheetView = dialog.findViewById(R.id.register_fragment_layout_bottom_sheet);
        cancelButton = dialog.findViewById(R.id.register_fragment_layout_fields_material_cancel);
        maleButton = dialog.findViewById(R.id.register_fragment_layout_fields_male);
        femaleButton = dialog.findViewById(R.id.register_fragment_layout_fields_female);
        nameInput = dialog.findViewById(R.id.register_edit_text_name);
        progressBar = dialog.findViewById(R.id.comment_signin_register_image_progress);
        editIcon = dialog.findViewById(R.id.register_image_edit_gallery);
        galleryIcon = dialog.findViewById(R.id.register_image_edit_camera);
        confirmButton = dialog.findViewById(R.id.register_fragment_layout_fields_material_signup);
        nameLayout = dialog.findViewById(R.id.register_text_input_name);
        avatarView = dialog.findViewById(R.id.comment_signin_register_image);

        // Failures while filling in the fields are swallowed so the dialog still opens.
        try {
            if (currentUser != null) {
                if (currentUser.getName() != null && !currentUser.getName().isEmpty()) {
                    nameLayout.getEditText().setText(currentUser.getName());
                }

                if (currentUser.getPhoto() != null && !currentUser.getPhoto().isEmpty()) {
                    Context activity = getActivity();
                    // Stops the image load when the fragment has no activity.
                    DelayedRunner.checkNotNull(activity,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    ((RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext()).load(currentUser.getPhoto())
                            .error(R.drawable.core_avatar_placeholder)).circleCrop())
                            .into(avatarView);
                }
            }

        } catch (Exception e) {
        }

        sheetBehavior = BottomSheetBehavior.from(sheetView);
        // 3 expands the sheet, and skipCollapsed makes it go straight from expanded to hidden.
        sheetBehavior.setState(3);
        sheetBehavior.setSkipCollapsed(true);

        cancelButton.setOnClickListener(new RegisterClickListener(this, 0));
        confirmButton.setOnClickListener(new RegisterClickListener(this, 1));
        editIcon.setOnClickListener(new RegisterClickListener(this, 2));
        galleryIcon.setOnClickListener(new RegisterClickListener(this, 3));
        avatarView.setOnClickListener(new RegisterClickListener(this, 4));

        SharedHelpers.setBackPressListener(dialog, new DispatchRunnable5(this, 8));

        // editIcon starts in the selected style; galleryIcon gets the plain background and keeps
        // its padding unchanged.
        styleIconButton(editIcon);
        galleryIcon.setBackground(getActivity().getDrawable(R.drawable.wt_register_icon_background));

        int signUpStep = 9;
        // Step 9 is tracked only once, like step 5 in the follow screen.
        if (!AppDatabase.hasTrackingSignUp(signUpStep)) {
            LocaleUtils2.trackSignUpStep(signUpStep, LocaleUtils2.getUserPrefix(getActivity()) + "_open_sign_up_register");
        }

        return dialog;
    }
}

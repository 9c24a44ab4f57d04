/*
 * A bottom sheet that shows the picture loader layout with rotate-left and rotate-right buttons.
 * Three activity-result launchers are registered as fields: a camera preview, a content picker and
 * a multiple-permission request, each sending its result to PictureLoadCallback with its own code.
 * On view creation it fetches the RoomCreateHolder owned by the host activity under the same key
 * RoomCreateActivity uses, so both screens share one instance and its state. rotateBitmap is a
 * static helper that returns a rotated copy of a bitmap.
 */
package com.example.hmo.bns.rooms.presentation.form;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.Logger2;
import kotlin.jvm.JvmClassMappingKt;
import unnamed.RoomCreateHolder;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppActionRunnable;
import unnamed.PictureLoadCallback;
import unnamed.PictureActionListener;
import androidx.lifecycle.ViewModelStore;
import unnamed.SharedHelpers;

public class DialoguePictureBrowserFragment extends BottomSheetDialogFragment {
    /**
     * The TakePicturePreview contract returns a camera thumbnail as a Bitmap. Registration has to
     * happen before the fragment is created, which is why all three launchers are field
     * initializers.
     */
    public final ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), new PictureLoadCallback(this, 0));

    /**
     * The GetContent contract returns the Uri of the content the user picks, or null if they
     * cancel.
     */
    public final ActivityResultLauncher takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureLoadCallback(this, 1));

    /**
     * The RequestMultiplePermissions contract returns a map from each permission name to whether
     * it was granted.
     */
    public final ActivityResultLauncher cropImageLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PictureLoadCallback(this, 2));

    public RoomCreateHolder viewModel;
    public View rotateLeftView;
    public View rotateRightView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picture_loader, container, false);
        rotateRightView = view.findViewById(R.id.rotate_right_button);
        rotateLeftView = view.findViewById(R.id.rotate_left_button);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The parent of the fragment's view is the bottom sheet container, so this opens the sheet
        // at full height instead of its collapsed peek height.
        BottomSheetBehavior.from((View) requireView().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedHelpers.setViewNavigationListeners(view, new AppActionRunnable(this, 1));
        // View model shared with the host activity
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        // The provider is scoped to the activity's store and not the fragment's, so the instance
        // outlives this dialog.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = JvmClassMappingKt.getKotlinClass(RoomCreateHolder.class);
        String className = modelClass.getQualifiedName();
        if (className != null) {
            // This key has the same form ViewModelProvider.get(Class) builds, so the fragment gets
            // the activity's existing RoomCreateHolder rather than a new one.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), RoomCreateHolder.class);
            // The click listeners are only set once viewModel is assigned, so a rotate click never
            // sees a null view model.
            rotateRightView.setOnClickListener(new PictureActionListener(this, 0));
            rotateLeftView.setOnClickListener(new PictureActionListener(this, 1));
            return;
        }
        Logger2.fail("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Rotates about the origin, and createBitmap shifts the result to fit its bounds with
     * filtering on. For example, 90 degrees on a 400x300 source gives a new 300x400 bitmap, and
     * the source is left as it was.
     */
    public static Bitmap rotateBitmap(Bitmap src, float degree) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}

/*
 * Gathers static helpers for view feedback, drawables, the image and video pickers, camera
 * permissions and argument checks. Several methods named after view state only forward to
 * performFeedback, so calling them gives haptic feedback and changes no visibility or state. The
 * pickers start activities for a result, so the chosen item reaches the calling activity's
 * onActivityResult under the request code used here. The argument checks throw at once and return
 * the value unchanged when it passes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/** View feedback, resources, the media pickers and their permissions, and argument checks. */
public abstract class ViewHelper {

    /** Haptic feedback of the given kind (HapticFeedbackConstants) on a tapped view. */
    public static void performFeedback(View view, int feedback) {
        // A null view is skipped rather than failing, so callers can pass a view that was not
        // found.
        if (view != null) view.performHapticFeedback(feedback);
    }

    public static void performClickFeedback(View view, int feedback) {
        performFeedback(view, feedback);
    }

    /**
     * Despite its name, only gives haptic feedback; the view's state is left as it is.
     */
    public static void setIconState(View view, int feedback) {
        performFeedback(view, feedback);
    }

    public static void applyVisibility(View view, int feedback) {
        performFeedback(view, feedback);
    }

    public static void setViewState(View view, int feedback) {
        performFeedback(view, feedback);
    }

    public static void setEnabledState(View view, int feedback) {
        performFeedback(view, feedback);
    }

    public static void trigger(View view, int feedback) {
        performFeedback(view, feedback);
    }

    public static void handleClick(View view) {
        performFeedback(view, 1);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /**
     * Going through ContextCompat reads the drawable with the context's theme on every API level.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** Opens the system picker for one image; the result comes back with request code 1. */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the choice to items that can be opened as a stream; the chooser
        // gets no title.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The request code is fixed at 1, so the activity must read picked images under 1 and keep
        // 1 free of other requests.
        activity.startActivityForResult(Intent.createChooser(intent, null), 1);
    }

    public static void openGallery(Activity activity) {
        pickImage(activity);
    }

    /**
     * Same as pickImage, so its result also arrives under request code 1.
     */
    public static void openImagePicker(Activity activity) {
        pickImage(activity);
    }

    /** Opens the picker for one video (or records one into {@code output} when {@code fromGallery} is false). */
    public static void pickVideo(Activity activity, Uri output, boolean fromGallery, int requestCode) {
        Intent intent;
        // true picks an existing video; false has the camera record one, writing to output when it
        // is given. The caller's requestCode identifies the result.
        if (fromGallery) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (output != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean allGranted(int[] grantResults) {
        // No results, as when a permission request is cancelled, count as not granted; for example
        // {GRANTED, DENIED} gives false.
        if (grantResults == null || grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** The camera permissions (and storage below Android 10) the app doesn't hold yet. */
    public static String[] missingCameraPermissions(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.CAMERA");
        }
        // The storage write permission is added only below API 29. An empty array means nothing is
        // missing.
        if (Build.VERSION.SDK_INT < 29
                && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return missing.toArray(new String[0]);
    }

    // ---- argument checks ----------------------------------------------------------------------

    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static <T> T requireNonNull(T value, String name) {
        // The name goes into the message, e.g. "photo == null".
        if (value == null) throw new NullPointerException(name + " == null");
        return value;
    }

    public static <T> T notNull(T value, String name) {
        return requireNonNull(value, name);
    }

    public static String requireNotEmpty(String value) {
        // Null counts as empty and throws the same IllegalArgumentException.
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("String must not be empty");
        return value;
    }

    public static void checkState(boolean state) {
        if (!state) throw new IllegalStateException();
    }

    /**
     * The message is the first argument and the condition the second.
     */
    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }
}

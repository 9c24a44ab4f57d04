/*
 * Works in three stages that read and write fields of the fragment: onPrepare checks the name on
 * the main thread and locks the button, runInBackground may upload the avatar, and onResult copies
 * what was gathered into the fragment's current user and starts registration. The name and woman
 * fields carry what onPrepare read over to onResult.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.RegisterFragment;

import java.io.ByteArrayOutputStream;

/**
 * Sign-up button of the register dialog (kind 0). The name must not be empty; the chosen gender
 * and name go into the account, a picture taken or picked is uploaded first and becomes its photo.
 * The account is then registered by BackgroundTask3 (kind 29), which signs it in and closes the
 * dialog.
 */
public final class FontRequestTask extends BackgroundTask4 {
    public final RegisterFragment fragment;
    public final int kind;
    public String name = "";
    public boolean woman;

    public FontRequestTask(RegisterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onPrepare() {
        RegisterFragment fragment = this.fragment;
        this.name = fragment.nameInput.getText().toString().trim();
        if (this.name.isEmpty()) {
            fragment.nameLayout.setError(fragment.getString(R.string.register_name_empty));
            // The task is cancelled before the button is disabled, so the form stays usable;
            // runInBackground then returns at once and onCancelled hides the progress bar.
            cancel(false);
            return;
        }
        fragment.nameLayout.setError(null);
        this.woman = fragment.femaleButton.isChecked();
        fragment.genderValue = this.woman ? "1" : "0";
        fragment.confirmButton.setEnabled(false);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final Object runInBackground(Object[] params) {
        if (isCancelled()) {
            return null;
        }
        RegisterFragment fragment = this.fragment;
        Bitmap bitmap = fragment.avatarBitmap;
        if (bitmap != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The picture is encoded as JPEG at quality 85 and sent as a single Base64 line
                // (NO_WRAP).
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                String url = ServerApi.uploadUserImage(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                // Only an answer starting with http becomes the photo URL. Any other answer, or an
                // exception, leaves avatarUrl as it was, and registration still goes on.
                if (url != null && url.startsWith("http")) {
                    fragment.avatarUrl = url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onResult(Object result) {
        RegisterFragment fragment = this.fragment;
        fragment.confirmButton.setEnabled(true);
        fragment.currentUser.setName(this.name);
        fragment.currentUser.setWoman(this.woman);
        fragment.currentUser.setGenderProfile(fragment.genderValue);
        // avatarUrl must not be null here; when it is empty, the user keeps the photo it already
        // had.
        if (!fragment.avatarUrl.isEmpty()) {
            fragment.currentUser.setPhoto(fragment.avatarUrl);
        }
        new BackgroundTask3(29, fragment, fragment.getActivity()).executeOnExecutor(BackgroundTask4.executor, new String[0]);
    }

    @Override
    public final void onCancelled() {
        try {
            this.fragment.progressBar.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }
}

/*
 * Runs one verification request to verifyProfile.php and then updates the activity's panels from
 * the answer. Only sending shows a progress dialog. That dialog is stored on the activity, and the
 * dialog kept there is the one the answer step dismisses. The background step starts from
 * ServerApi.baseRequest and adds an action plus, for sending, the form fields. The answer step
 * then reads ok and status from the returned JSON.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.VerifyProfileACtivity;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Backend calls of the profile verification form (verifyProfile.php). Kind 0 asks whether the
 * signed-in user already sent a request (status 1: waiting, 2: verified) and then shows the done
 * panel instead of the form. Kind 2 sends the form (name, ID number, phone, kind of applicant and
 * the ID photo) and shows the done panel once it is received.
 */
public final class VerifyProfileTask extends BackgroundTask4 {
    public final VerifyProfileACtivity activity;
    public final int kind;

    public VerifyProfileTask(VerifyProfileACtivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPrepare() {
        VerifyProfileACtivity activity = this.activity;
        // The dialog is not cancellable, so the user cannot dismiss it while the form is on its
        // way; the status query of kind 0 runs without a dialog.
        if (this.kind == 2) {
            try {
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage(activity.getString(R.string.verify_profile_sending));
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final Object runInBackground(Object[] params) {
        VerifyProfileACtivity activity = this.activity;
        JSONObject body = ServerApi.baseRequest(activity);
        try {
            // Any kind other than 0 builds the submit body, so kind 2 lands in the else branch.
            if (this.kind == 0) {
                body.put("action", "status");
            } else {
                body.put("action", "submit");
                body.put("name", activity.nameInput.getText().toString());
                body.put("idnumber", activity.idNumberInput.getText().toString());
                body.put("phone", activity.phoneInput.getText().toString());
                body.put("kind", activity.radioValue);
                Bitmap bitmap = activity.selectedBitmap;
                if (bitmap != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The photo goes as a JPEG at quality 85, Base64 with no line breaks, so it
                    // fits in one JSON string; with no photo, the image key is left out.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    body.put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                }
            }
        } catch (Exception ignored) {
        }
        // A failure while filling the body is ignored, and the request is still sent with the keys
        // put before it.
        return ServerApi.requestApi(activity, "verifyProfile.php", body, false);
    }

    @Override
    public final void onResult(Object result) {
        VerifyProfileACtivity activity = this.activity;
        // The answer can arrive after the screen has closed; in that case nothing is touched.
        if (activity.isFinishing()) {
            return;
        }
        JSONObject answer = (JSONObject) result;
        if (this.kind == 2) {
            try {
                // The dialog is dismissed before the ok check, so it also goes away on an error.
                activity.progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            // A missing ok reads as 0, so a submit counts only when ok is exactly 1.
            if (answer.optInt("ok", 0) != 1) {
                Toaster.show(activity, R.string.status_error, false);
                return;
            }
        }
        int status = answer.optInt("status", 0);
        // A missing or 0 status leaves the form on screen, for either kind.
        if (status == 0) {
            return;
        }
        // Only 2 picks the verified texts; status 1, or any other non-zero value such as 3, shows
        // the waiting texts.
        activity.resultText = status == 2 ? activity.getString(R.string.verify_profile_verified)
                : activity.getString(R.string.verify_profile_waiting);
        activity.inputLayout.setVisibility(View.GONE);
        activity.resultLayout.setVisibility(View.GONE);
        activity.doneLayout.setVisibility(View.VISIBLE);
        activity.titleText.setText(activity.resultText);
        activity.subtitleText.setText(status == 2 ? R.string.verify_profile_verified_sub : R.string.verify_profile_waiting_sub);
    }
}

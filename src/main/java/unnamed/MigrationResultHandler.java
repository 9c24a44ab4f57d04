package unnamed;

import android.content.Context;

import com.example.hmo.bns.bnsingup.GoogleMigrateActivity;

import org.json.JSONObject;

/**
 * The answer to the account move of GoogleMigrateActivity: with the new address the stored user
 * takes it and the screen shows its success state, otherwise its error state.
 */
public final class MigrationResultHandler implements BitmapCallback2 {
    public final GoogleMigrateActivity activity;
    public final Context context;
    public final int kind;

    public MigrationResultHandler(GoogleMigrateActivity activity, Context context, int kind) {
        this.activity = activity;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        GoogleMigrateActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.setBusy(false);
        if (result instanceof JSONObject && ((JSONObject) result).optString("uemail").contains("@")) {
            GoogleMigrateActivity.applyMigratedEmail(this.context, (JSONObject) result);
            activity.showSuccessState();
        } else {
            activity.showErrorState();
        }
    }
}

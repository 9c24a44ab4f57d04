package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.example.hmo.bns.SplashActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * When reading the deep link fails, the app restarts at the splash screen.
 */
public final class SplashRestartListener implements OnFailureListener {
    public final Activity activity;

    public SplashRestartListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception error) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }
}

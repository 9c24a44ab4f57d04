package unnamed;

import android.content.Context;
import android.location.Location;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * The onboarding's posted steps, by kind: 0 finishes (the retry after waiting for towns), 1 asks for
 * the location permission, 2 shows the town step once towns arrive, 3 is the wait limit of the
 * location step (it runs the pending town step if towns are still missing) and 4 looks up the towns
 * near a location fix (a null fix sends the request without coordinates).
 */
public final class StepRunnable implements Runnable {
    public final FirstRunActivity activity;
    public final Location location;
    public final int kind;

    public StepRunnable(FirstRunActivity activity, int kind) {
        this(activity, null, kind);
    }

    public StepRunnable(FirstRunActivity activity, Location location, int kind) {
        this.activity = activity;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FirstRunActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        switch (this.kind) {
            case 0:
                activity.finishOnboarding();
                return;
            case 1:
                activity.permissionPanel.setVisibility(View.VISIBLE);
                activity.logStep("location", "asked");
                ActivityCompat.requestPermissions(activity, new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION}, 7421);
                return;
            case 2:
                if (activity.currentStep > 2) {
                    return;
                }
                activity.currentStep = 2;
                activity.townShown = true;
                activity.setLoading(false);
                activity.permissionPanel.setVisibility(View.GONE);
                activity.deniedPanel.setVisibility(View.GONE);
                activity.welcomePanel.setVisibility(View.VISIBLE);
                activity.logStep("town", "shown");
                if (activity.townsLoaded) {
                    activity.loadTownList();
                }
                return;
            case 3: {
                if (activity.currentStep != 1) {
                    return;
                }
                Runnable pending = activity.pendingTimeout;
                activity.pendingTimeout = null;
                if (pending != null) {
                    pending.run();
                }
                return;
            }
            default: {
                Context appCtx = activity.getApplicationContext();
                BackgroundTasks.runInSerial(new BackgroundTask9(activity, appCtx, this.location, 1),
                        new CallbackDispatcher2(activity, 7));
                return;
            }
        }
    }
}

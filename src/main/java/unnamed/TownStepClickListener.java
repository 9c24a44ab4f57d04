package unnamed;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.hmo.bns.pops.Pop_TownStep;

/**
 * The town step's buttons, by kind: 0 "locate me" (locates at once with a location permission, else
 * asks for it; the answer comes back under request 4711), 1 "skip" (closes the step without a town).
 */
public final class TownStepClickListener implements View.OnClickListener {
    public final Pop_TownStep step;
    public final int kind;

    public TownStepClickListener(Pop_TownStep step, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Pop_TownStep step = this.step;
        switch (this.kind) {
            case 0:
                if (step.getActivity() == null) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(step.getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(step.getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    step.requestLocation();
                } else {
                    step.requestPermissions(new String[]{
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION}, 4711);
                }
                return;
            default:
                step.cancel();
                return;
        }
    }
}

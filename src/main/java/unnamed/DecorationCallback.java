package unnamed;

import android.widget.Toast;

import com.example.hmo.bns.R;
import com.example.hmo.bns.plus.PlusActivity;

/**
 * Answer of the server to a Plus decoration chosen on PlusActivity. When the change failed, the
 * screen selects the decoration that is stored now and says so.
 */
public final class DecorationCallback implements SessionListener {
    public final PlusActivity activity;

    public DecorationCallback(PlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSessionChanged(String eventType, boolean backgroundRetry) {
        PlusActivity activity = this.activity;
        if (backgroundRetry || activity.isFinishing()) {
            return;
        }
        String stored = PlusStatusManager.getDecoration(activity);
        activity.selectOption(stored);
        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}

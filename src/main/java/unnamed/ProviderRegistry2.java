package unnamed;

import android.location.Location;

import com.example.hmo.bns.SelectLocalActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A screen's callback handle: kind 16 holds the new-post screen while its video is compressed
 * (RoomVideoTask reads it back as owner / host); kind 21 receives the device's last location for
 * the local screen. slot and source hold the delegate of the media session callbacks.
 */
public final class ProviderRegistry2 implements OnSuccessListener {
    public final Object target;
    public final Object owner;
    public final Object host;
    public final int kind;
    public Object slot;
    public Object source;

    public ProviderRegistry2(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.host = target;
        this.kind = kind;
    }

    /** Kind 21: the last known location goes to the local screen (null included). */
    @Override
    public void onSuccess(Object result) {
        if (kind == 21) {
            SelectLocalActivity.handleLocation((SelectLocalActivity) target, (Location) result);
        }
    }
}

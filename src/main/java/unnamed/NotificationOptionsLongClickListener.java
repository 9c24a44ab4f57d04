/*
 * Long-press listener that opens the popNotifOptions fragment for one notification shown by a
 * MultiTypeAdapter.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.pops.popNotifOptions;

public final class NotificationOptionsLongClickListener
        implements View.OnLongClickListener {
    public final int kind;
    public final MultiTypeAdapter host;
    public final Notification notification;

    public NotificationOptionsLongClickListener(MultiTypeAdapter host, Notification notification, int kind) {
        this.kind = kind;
        this.host = host;
        this.notification = notification;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            default:
            // Every kind value takes this branch, since default shares the case 0 body.
            case 0: {
                Notification notification = this.notification;
                MultiTypeAdapter adapter = host;
                popNotifOptions fragment = new popNotifOptions();
                fragment.notification = notification;
                // The fragment gets the adapter's items and uses the adapter as its action
                // handler; the adapter's context must be a NotificationActivity, or the cast below
                // throws.
                fragment.extraItems = adapter.items;
                fragment.actionHandler = adapter;
                fragment.show(((NotificationActivity) adapter.context).getFragmentManager(), "");
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        }
    }
}

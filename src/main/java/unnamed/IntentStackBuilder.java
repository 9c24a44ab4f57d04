/*
 * Collects a back stack of Intents for a messaging service and wraps it in one PendingIntent.
 * addParentStack fills the list with the parent activities declared for a target, oldest ancestor
 * first. getPendingIntent turns the list into an activity launch, so at least one intent must be
 * added before it is called. iterator exposes the same list.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.example.hmo.bns.MyFirebaseMessagingService;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStackBuilder implements Iterable {
    // 1: stack of intents (the text and pair kinds are in IntentStackBuilderLib)
    public final int kind;
    public final Object intents;
    public final Object source;

        public IntentStackBuilder(MyFirebaseMessagingService service) {
                this.kind = 1;
                this.intents = new ArrayList();
                this.source = service;
        }

    /**
     * Walks the declared parent chain upward from target; the target itself is not added.
     */
    public void addParentStack(Class<?> target) {
        MyFirebaseMessagingService context = (MyFirebaseMessagingService) this.source;
                ComponentName name = new ComponentName(context, target);
                // Every parent is inserted at this fixed index, so each higher ancestor lands
                // before the nearer one: for target C with parent B and grandparent A, the list
                // gains B, then A in front of it, ending A, B.
                int insertAt = ((ArrayList) this.intents).size();

            try {
                    Intent parent;
                    // The loop ends when AppUtils2.getParentIntentFor returns null, at an activity
                    // with no declared parent.
                    for (parent = AppUtils2.getParentIntentFor(context, name); parent != null; parent = AppUtils2.getParentIntentFor(context, parent.getComponent())) {
                            ((ArrayList) this.intents).add(insertAt, parent);
                    }

            } catch (PackageManager.NameNotFoundException e) {
                    // On a bad component name, parents found before the failure stay in the list.
                    Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                NullCheckHelper.handleException(e);
            }
    }

    public PendingIntent getPendingIntent(final int requestCode) {
        final ArrayList intents1 = (ArrayList) this.intents;
                if (!intents1.isEmpty()) {
                    final Intent[] array = (Intent[]) intents1.toArray((Intent[])new Intent[0]);
                        // The first intent is replaced by a flagged copy, so the Intent stored in
                        // the list is left unchanged.
                        array[0] = new Intent(array[0]).addFlags(268484608);
                    return PendingIntent.getActivities((MyFirebaseMessagingService) source, requestCode, array, 201326592, null);
                }
            // Reached only when no intent was added; null comes back only if throwIllegalState
            // returns.
            Logger2.throwIllegalState("No intents added to TaskStackBuilder; cannot getPendingIntent");
        return null;
    }

        @Override
        public final Iterator iterator() {
                final int kind = this.kind;
                final Object intents1 = this.intents;
            switch (kind) {
                    default: {
                            return ((ArrayList) intents1).iterator();
                    }
            }
        }
}

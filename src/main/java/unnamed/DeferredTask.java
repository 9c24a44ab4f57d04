/*
 * A Runnable whose work is chosen by kind. Kind 0 applies a loaded country list or a chosen
 * position to the stored preferences and then notifies a CountryListener. Kind 22 flushes
 * LaunchTracker's pending work, and any other kind does nothing. The five-argument constructor
 * fills the Object slots that run casts back for kind 0.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Objects;

public final class DeferredTask implements Runnable {
    // Selects which task run() performs: 0 applies the loaded country list, 22 is the idle check of
    // LaunchTracker.
    public final int kind;
    /**
     * Untyped slots read only by kind 0: host is the list, result and config are two contexts, and
     * listener is the callback.
     */
    public final Object host, result, config, listener;
    public final int position;

    public DeferredTask(ArrayList host, Context result, int position, Context config, CountryListener listener) {
        this.kind = 0;
        this.host = host;
        this.result = result;
        this.position = position;
        this.config = config;
        this.listener = listener;
    }

    public DeferredTask(int kind) {
        this.kind = kind;
        this.host = null;
        this.result = null;
        this.config = null;
        this.listener = null;
        this.position = 0;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ArrayList list = (ArrayList) host;
                Context context = (Context) result;
                Context secondContext = (Context) config;
                CountryListener listener = (CountryListener) this.listener;

                Objects.toString(list);

                // CountryPrefs is loaded first because both branches below then read it.
                CountryPrefs.load(context);

                // A positive position picks a country directly, and the code lookup is bounded;
                // with 10 codes, position 12 still stores the position but applies no code.
                if (position > 0) {
                    LocaleUtils2.setPosition(context, position);
                    LocaleUtils2.markUpdated(context);
                    LocaleUtils2.refresh(secondContext);
                    String code = (position > 0 && position < CountryPrefs.codes.length) ? CountryPrefs.codes[position] : null;
                    if (code != null) {
                        FlexAlgorithm.applyCode(context, code);
                    }
                } else if (list.size() >= 2 && CountryPrefs.getEntries(context, LocaleUtils2.getSelection(context)).size() < 2) {
                    CountryPrefs.saveEntries(LocaleUtils2.getSelection(context), context, list);
                }

                // The listener is called on every kind-0 run, whichever branch was taken.
                listener.onComplete();
                return;
            }
            case 22: {
                // The idle check of LaunchTracker: runs the start-up work held back until now.
                LaunchTracker.flushPending();
                return;
            }
        }
    }
}

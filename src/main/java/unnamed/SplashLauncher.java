/*
 * Moves on from the splash screen to the stored intent, using the SplashActivity held as
 * memoryStore's owner. onReady either starts the intent or, when CountryPrefs.shouldSelectEdition
 * says so, runs a MultiTask on a background thread named bn-edition. onDone starts the intent.
 * Both return without acting if the activity is finishing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.hmo.bns.SplashActivity;

public final class SplashLauncher implements ReadyCallback, DoneCallback {

    public final MemoryStore memoryStore;
    public final Intent intent;

    public SplashLauncher(MemoryStore memoryStore, Intent intent) {
        this.memoryStore = memoryStore;
        this.intent = intent;
    }

    @Override
    public void onReady() {
        SplashActivity splashActivity = (SplashActivity) this.memoryStore.owner;
        if (splashActivity.isFinishing()) {
            return;
        }
        if (CountryPrefs.shouldSelectEdition(splashActivity)) {
            // set up the edition on a background thread, then continue through a new launcher
            Handler handler = new Handler(Looper.getMainLooper());
            // MultiTask gets a handler on the main looper and a fresh launcher that shares this
            // store and intent.
            new Thread(new MultiTask(splashActivity.getApplicationContext(), handler, splashActivity, new SplashLauncher(this.memoryStore, this.intent), 2), "bn-edition").start();
        } else {
            splashActivity.startActivity(this.intent);
        }
    }

    @Override
    public void onDone() {
        SplashActivity splashActivity = (SplashActivity) this.memoryStore.owner;
        if (splashActivity.isFinishing()) {
            return;
        }
        splashActivity.startActivity(this.intent);
    }
}

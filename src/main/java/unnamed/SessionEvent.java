package unnamed;

import android.os.Bundle;

/**
 * One event of a browser session: its values, handed to the session when submitted.
 */
public final class SessionEvent {
    public final Bundle values = new Bundle();
    public final Runnable onSubmit;

    public SessionEvent(Runnable onSubmit) {
        this.onSubmit = onSubmit;
    }

    public final SessionEvent put(String key, String value) {
        this.values.putString(key, value);
        return this;
    }

    public final void submit() {
        this.onSubmit.run();
    }
}

/*
 * Routes one incoming value to a LogUtil dispatch call chosen by the kind fixed at construction: 0
 * is a configuration change, 1 is low memory, 2 is a multi-window toggle, and any other kind is
 * picture-in-picture. Every branch first checks isReadyForCallbacks and silently drops the value
 * when it is false. The runtime type of the value must match the kind, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChangeConsumer implements ValueConsumer {
    public final int kind;
    public final LogUtil target;

    public ConfigChangeConsumer(LogUtil target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Configuration configuration = (Configuration) obj;
                if (this.target.isReadyForCallbacks()) {
                    this.target.dispatchConfigurationChanged(false, configuration);
                    return;
                }
                return;
            case 1:
                Integer v = (Integer) obj;
                // Only the value 80 triggers the low-memory dispatch; any other integer is
                // ignored, even when the target is ready.
                if (this.target.isReadyForCallbacks() && v.intValue() == 80) {
                    this.target.dispatchLowMemory(false);
                    return;
                }
                return;
            case 2:
                ToggleState state = (ToggleState) obj;
                if (this.target.isReadyForCallbacks()) {
                    boolean z = state.enabled;
                    this.target.dispatchMultiWindowModeChanged(z);
                    return;
                }
                return;
            // Any kind other than 0, 1 or 2 lands here, so the value must be a PipModeState.
            default:
                PipModeState pipState = (PipModeState) obj;
                if (this.target.isReadyForCallbacks()) {
                    boolean z2 = pipState.active;
                    this.target.dispatchPictureInPictureModeChanged(z2);
                }
        }
    }
}

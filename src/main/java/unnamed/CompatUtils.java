/*
 * Static one-line wrappers over Android framework setters and calls, each passing the caller's
 * object straight through with fixed arguments.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.example.hmo.bns.R;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLSocket;

public abstract class CompatUtils {
    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void setOffloaded(AudioTrack.Builder builder, boolean enabled) {
        builder.setOffloadedPlayback(enabled);
    }

    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes layout_constraintTop_toTopOf as the default style attribute and 0 as the default
        // style resource.
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, R.attr.layout_constraintTop_toTopOf, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindServiceCompat(Context context, Intent intent, ExecutorService executorService, ServiceConnection connection) {
        // Flag 1 is Context.BIND_AUTO_CREATE; connection callbacks run on the given executor, and
        // the result is bindService's success flag.
        return context.bindService(intent, 1, executorService, connection);
    }

    public static void allowCapturePolicy(AudioAttributes.Builder builder) {
        // 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL, so other apps may capture this audio.
        builder.setAllowedCapturePolicy(1);
    }
}

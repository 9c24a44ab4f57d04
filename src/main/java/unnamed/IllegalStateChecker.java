package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Small callbacks, one kind each: 28 pads a sheet's content by the system bars (edge to edge on
 * Android 15), 9 ends a background refresh that needs no follow-up, 6 logs the revenue of a
 * banner. Also the throws of states that can't happen.
 */
public final class IllegalStateChecker implements OnApplyWindowInsetsListener, BitmapCallback2, OnPaidEventListener {
    public final int kind;

    public IllegalStateChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /** Kind 9: the refresh ran; nothing waits for its result. */
    @Override
    public void onComplete(Object result) {
    }

    /** Kind 6: a banner earned revenue. */
    @Override
    public void onPaidEvent(AdValue value) {
        android.util.Log.d("BNAds", "banner paid event: " + value.getValueMicros() + " " + value.getCurrencyCode());
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }

    public static void rethrow(Exception e) {
        throw new IllegalStateException(e);
    }

    /** A wait was interrupted: the thread keeps its interrupt flag. */
    public static void handleInterrupt(InterruptedException e) {
        Thread.currentThread().interrupt();
    }
}

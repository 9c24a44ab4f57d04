package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.hmo.bns.plus.PlusActivity;

/**
 * Sends the user to the Plus page when a Plus-only action was refused; from names the action
 * ("lock", ...) that the Plus page reports with its purchase taps.
 */
public final class PlusPrompt {
    private PlusPrompt() {
    }

    public static void show(Context context, String from) {
        try {
            Intent intent = new Intent(context, PlusActivity.class);
            intent.putExtra("from", from);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}

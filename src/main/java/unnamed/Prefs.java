package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

/**
 * The reels preferences, and the nickname that guests comment under.
 */
public final class Prefs {
    public static SharedPreferences get(Context context) {
        return context.getApplicationContext().getSharedPreferences("reels", Context.MODE_PRIVATE);
    }

    /** A guest without a nickname may pick one; signed-in users comment under their name. */
    public static boolean canChooseNick(Activity activity) {
        return User.loadCurrentUser(activity) == null && get(activity).getString("nick", "").isEmpty();
    }

    /** Asks for a nickname: onSaved runs once one is stored, onCancel when the user backs out. */
    public static void showNickDialog(Activity activity, Runnable onSaved, Runnable onCancel) {
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.reels_nick_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String nick = input.getText().toString().trim();
                    if (nick.isEmpty()) {
                        onCancel.run();
                        return;
                    }
                    get(activity).edit().putString("nick", nick).apply();
                    onSaved.run();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.run())
                .setOnCancelListener(dialog -> onCancel.run())
                .show();
    }
}

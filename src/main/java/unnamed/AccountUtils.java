package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

/**
 * The signed-in account as the notifications screen greets it: the notifications-off card is
 * personalized with the account's first name.
 */
public abstract class AccountUtils {
    // The signed-in user, or null.
    public static User getPrimaryAccount(Context context) {
        return User.loadCurrentUser(context);
    }

    // The first word of the account's name, or "" without an account or a name.
    public static String formatName(User account) {
        if (account == null || account.getName() == null) return "";
        String name = account.getName().trim();
        int space = name.indexOf(' ');
        return space > 0 ? name.substring(0, space) : name;
    }
}

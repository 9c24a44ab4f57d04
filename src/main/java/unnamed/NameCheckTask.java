package unnamed;

import java.util.Random;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Checks on the server whether a display name is free (kind 0). The answer is
 * {"status": "ok" | "taken" | "invalid", "suggest": name}: a name with fewer than three letters or
 * digits is invalid; a taken name comes with a free variant of it as the suggestion.
 */
public final class NameCheckTask implements Callable {
    public final String name;
    public final int kind;
    public final String accountName;
    public final String defaultName;

    public NameCheckTask(String name, int kind, String accountName, String defaultName) {
        this.name = name;
        this.kind = kind;
        this.accountName = accountName;
        this.defaultName = defaultName;
    }

    public static int countLettersOrDigits(String text) {
        return text == null ? 0 : (int) text.chars().filter(Character::isLetterOrDigit).count();
    }

    public static boolean isTaken(String name) throws Exception {
        return ServerApi.checkUsernameExists(name, "") == 1;
    }

    @Override
    public final Object call() throws Exception {
        JSONObject body = new JSONObject();
        String name = this.name == null ? "" : this.name.trim();
        if (countLettersOrDigits(name) < 3) {
            // The account's own name, else the default one, is offered instead.
            String base = countLettersOrDigits(this.accountName) >= 3 ? this.accountName : this.defaultName;
            body.put("status", "invalid");
            body.put("suggest", base == null ? "" : base);
            return body;
        }
        if (!isTaken(name)) {
            body.put("status", "ok");
            body.put("suggest", name);
            return body;
        }
        // A taken name gets a number appended; up to five numbers are tried.
        String base = name.length() > 26 ? name.substring(0, 26).trim() : name;
        Random random = new Random();
        String suggest = "";
        for (int i = 0; i < 5; i++) {
            String candidate = base + " " + (random.nextInt(900) + 100);
            if (!isTaken(candidate)) {
                suggest = candidate;
                break;
            }
        }
        body.put("status", "taken");
        body.put("suggest", suggest);
        return body;
    }
}

/*
 * Sorts list items by one rule chosen through a kind number given at construction. compare
 * switches on that number, casts both items to the type the rule expects, and returns the usual
 * negative, zero or positive result, so each instance serves one Collections.sort call.
 */
package unnamed;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.TabsNavigation;
import com.example.hmo.bns.models.User;

import org.json.JSONObject;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

/**
 * The app's list orders, one kind each: replies oldest first (2, 14, 17), comments newest first
 * (9), comments by score (11), countries by name or likers likes first (4), keywords by ratio (5),
 * phone codes by country name (13), map entries by key (20, 21), tabs by their saved order (22).
 */
public final class CommentComparator implements Comparator {
    /**
     * A kind with no case makes every pair compare equal.
     */
    public final int kind;

    public CommentComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Either comment model gives its id, and any other object counts as 0, so such objects tie
     * with each other.
     */
    private static int commentId(Object o) {
        if (o instanceof Comment) return ((Comment) o).getId();
        if (o instanceof PostComment) return ((PostComment) o).getId();
        return 0;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 2:
            case 14:
            case 17:
                return Integer.compare(commentId(first), commentId(second));
            case 9:
                // The arguments are swapped so that higher ids come first: for ids 7 and 3,
                // Integer.compare(3, 7) is negative, which puts 7 first.
                return Integer.compare(commentId(second), commentId(first));
            case 11:
                // The arguments are swapped again, so scores 5 and 9 sort as 9, 5.
                return Integer.compare(((Comment) second).getScore(), ((Comment) first).getScore());
            case 4:
                // Two users sort by their reaction type, lowest first. Any other pair is read as
                // countries and sorted by title with the default locale's collator.
                if (first instanceof User && second instanceof User) {
                    return Integer.compare(((User) first).getReactionType(), ((User) second).getReactionType());
                }
                return Collator.getInstance().compare(String.valueOf(((CountryModel) first).getTitle()),
                        String.valueOf(((CountryModel) second).getTitle()));
            case 5:
                // A keyword with no ratio counts as 0, so it sorts after every keyword with a
                // positive ratio.
                return Double.compare(((JSONObject) second).optDouble("ratio", 0), ((JSONObject) first).optDouble("ratio", 0));
            case 13:
                return Collator.getInstance().compare(String.valueOf(((PhoneCodeItem) first).countryName),
                        String.valueOf(((PhoneCodeItem) second).countryName));
            case 20:
            case 21:
                return ((Comparable) ((Map.Entry) first).getKey()).compareTo(((Map.Entry) second).getKey());
            case 22:
                return Integer.compare(((TabsNavigation) first).getOrdertab(), ((TabsNavigation) second).getOrdertab());
            default:
                return 0;
        }
    }
}

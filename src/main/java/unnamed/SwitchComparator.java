package unnamed;

import com.example.hmo.bns.models.Comment;

import java.util.Comparator;

/**
 * Comparator chosen by kind. Kind 4 orders comments by their likes, most liked first.
 */
public final class SwitchComparator implements Comparator {
    public final int kind;

    public SwitchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 4:
            default:
                return Integer.compare(((Comment) second).getLikecomment(), ((Comment) first).getLikecomment());
        }
    }
}

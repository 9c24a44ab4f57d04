package unnamed;

import com.example.hmo.bns.models.Comment;

import java.util.Comparator;

/**
 * Orders the replies of a comment thread oldest first, by comment id (kind 3).
 */
public final class SubCommentComparator implements Comparator {
    public final int kind;

    public SubCommentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((Comment) first).getId(), ((Comment) second).getId());
    }
}

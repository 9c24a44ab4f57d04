/*
 * Holds public counters, flags and maps, including scores keyed by user id. setState keeps the
 * counters for states 1, 2 and 3 and their total in step with the current state. getScore reads
 * from the scores map.
 */
package unnamed;

import com.example.hmo.bns.models.User;

import java.util.HashMap;

public final class UserStateCounters {
    public int stateOneCount;
    public String label = "";
    public RoomInfo room;
    public DuelInfo duel;
    public boolean scoresEnabled;
    public int position;
    public int rank;
    public int state = 0;
    public int total;
    public int stateTwoCount;
    public int stateThreeCount;
    public long timestamp;
    public int level;
    public boolean finished;
    public final HashMap scores = new HashMap<>();
    public final HashMap pending = new HashMap<>();
    public final HashMap seen = new HashMap<>();
    public boolean bookmarked;
    public long duelStartedAt;
    public int duelStatus, topComment, first, commentCount;
    public final HashMap notes = new HashMap<>(), reputations = new HashMap<>();

    // moves this entry to a new state and keeps the per-state counts in sync
    public final void setState(int state) {
        // The old state's counter drops by one first; state values outside 1 to 3 touch no
        // counter.
        if (this.state == 1) {
            stateOneCount -= 1;
        }

        if (this.state == 2) {
            stateTwoCount -= 1;
        }

        if (this.state == 3) {
            stateThreeCount -= 1;
        }

        this.state = state;
        if (this.state == 1) {
            stateOneCount += 1;
        }

        if (this.state == 2) {
            // Subtracting -1 adds one. Moving from 1 to 2 lowers stateOneCount and raises
            // stateTwoCount, leaving total unchanged, while moving from 0 to 2 raises total by
            // one.
            stateTwoCount -= -1;
        }

        if (this.state == 3) {
            stateThreeCount -= -1;
        }

        total = stateOneCount + stateTwoCount + stateThreeCount;
    }

    public final int getScore(User user) {
        // The score counts as 0 when scores are disabled, when the user or its id is null, or when
        // the id has no entry.
        if (!scoresEnabled) {
            return 0;
        }
        Integer score = null;
        if (user != null && user.getId() != null) {
            score = (Integer) scores.get(user.getId());
        }

        return score == null ? 0 : score;
    }
}

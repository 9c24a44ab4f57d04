package unnamed;

import com.example.hmo.bns.rooms.model.State;

/**
 * What a room form shows after a request: a state (loading, success, error) or a message to show
 * (a string resource), one of the two.
 */
public final class LoadState {
    public final State state;
    public final int messageRes;

    public LoadState(State state) {
        this.state = state;
        this.messageRes = 0;
    }

    public LoadState(int messageRes) {
        this.state = State.NON;
        this.messageRes = messageRes;
    }
}

package unnamed;

import com.example.hmo.bns.ReadNewsActivity;

/** Reports a failed article load of the reader: ReelsCallback kind 5 shows its error message. */
public final class ReadNewsErrorCallback {
    public final ReadNewsActivity activity;

    public ReadNewsErrorCallback(ReadNewsActivity activity) {
        this.activity = activity;
    }
}

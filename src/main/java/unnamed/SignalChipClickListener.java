package unnamed;

import com.example.hmo.bns.MySignalsActivity;

import org.json.JSONObject;

/**
 * A suggested signal chip of the signals screen (mode 1 "more", mode 2 "popular"): a tap keeps the
 * suggestion as one of the reader's signals (vote 1 on its key).
 */
public final class SignalChipClickListener implements Runnable {
    public final MySignalsActivity activity;
    public final JSONObject item;
    public final int mode;

    public SignalChipClickListener(MySignalsActivity activity, JSONObject item, int mode) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void run() {
        this.activity.vote(1, this.item.optString("key"));
    }
}

package unnamed;

import android.view.View;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * A tap on a reel shown outside the reels screen: 1 a reel card of the news feed (its promoted
 * form counted apart), 7 a reel of the feed's rail. The reels screen opens on that reel.
 */
public final class ReelClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object extra;
    public final ReelItem reel;
    public final int kind;

    public ReelClickListener(Object adapter, Object extra, ReelItem reel, int kind) {
        this.adapter = adapter;
        this.extra = extra;
        this.reel = reel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ReelsActivity.open(view.getContext(), this.reel, Boolean.TRUE.equals(this.extra) ? "feed_card_ad" : "feed_card");
                return;
            case 7:
                ReelsActivity.open(view.getContext(), this.reel, "feed_rail");
                return;
            default:
        }
    }
}

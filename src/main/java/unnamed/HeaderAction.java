package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.FollowingActivity;

/**
 * The action button of a feed section header (FeedRowBinders.bindSectionHeader): kind 9, on the
 * local tab, opens the town choice; kind 8, on the following tab, opens what the reader follows.
 */
public final class HeaderAction implements View.OnClickListener {
    public final int kind;

    public HeaderAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        try {
            if (this.kind == 9) {
                context.startActivity(new Intent(context, Favorite_locale.class));
            } else {
                context.startActivity(new Intent(context, FollowingActivity.class));
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Handles SourceProfileActivity clicks by kind, using the activity's source. Kind 0 finishes the
 * screen, kind 1 toggles following and redraws the button, and any other kind opens a share
 * chooser titled with the source name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.SourceProfileActivity;
import com.example.hmo.bns.models.Source;

/**
 * Clicks of SourceProfileActivity: 0 (toolbar navigation) closes the screen, 1 follows or
 * unfollows the source, 2 shares the source's name and address.
 */
public final class SourceProfileClickListener implements View.OnClickListener {
    public final SourceProfileActivity activity;
    public final int kind;

    public SourceProfileClickListener(SourceProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SourceProfileActivity activity = this.activity;
        Source source = activity.source;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                try {
                    // The new state is the inverse of isFollowed, so a followed source becomes
                    // unfollowed; a failure is swallowed and the button is still refreshed below.
                    Source.updateSource(activity, source, !source.isFollowed(activity));
                } catch (Exception ignored) {
                }
                activity.updateFollowButton();
                return;
            default:
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, source.getName());
                    // The shared text is the name and the address joined by one space, so name A
                    // and address B give "A B".
                    intent.putExtra(Intent.EXTRA_TEXT, source.getName() + " " + source.getUrl());
                    activity.startActivity(Intent.createChooser(intent, source.getName()));
                } catch (Exception ignored) {
                }
                return;
        }
    }
}

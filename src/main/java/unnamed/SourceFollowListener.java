/*
 * Saves a follow or unfollow choice for a source row through Source.updateSource, using the
 * adapter's activity. It then shows only the button for the opposite action.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.models.Source;

/**
 * Follow (0) and unfollow (other kinds) buttons of a source row: saves the choice and swaps the
 * two buttons.
 */
public final class SourceFollowListener implements View.OnClickListener {
    public final MultiTypeAdapter3 adapter;
    public final View followButton;
    public final View unfollowButton;
    public final Source source;
    public final int kind;

    public SourceFollowListener(MultiTypeAdapter3 adapter, View followButton, View unfollowButton, Source source, int kind) {
        this.adapter = adapter;
        this.followButton = followButton;
        this.unfollowButton = unfollowButton;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        boolean follow = this.kind == 0;
        Source.updateSource(this.adapter.activity, this.source, follow);
        // Kind 0 follows, so the follow button hides and unfollow shows; any other kind unfollows,
        // and the reverse holds.
        this.followButton.setVisibility(follow ? View.GONE : View.VISIBLE);
        this.unfollowButton.setVisibility(follow ? View.VISIBLE : View.GONE);
    }
}

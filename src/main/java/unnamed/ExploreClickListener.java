package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.MultiSearchACtivity;

/**
 * Explore's taps: kind 4 is the search field (target the screen), kind 5 the "see all" of the
 * wall section (target the section adapter), which switches to the wall tab.
 */
public final class ExploreClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ExploreClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 4) {
            ExploreActivity activity = (ExploreActivity) this.target;
            activity.startActivity(new Intent(activity, MultiSearchACtivity.class));
            return;
        }
        ExploreActivity activity = (ExploreActivity) ((ExploreAdapter) this.target).data;
        activity.switchTab("wall");
    }
}

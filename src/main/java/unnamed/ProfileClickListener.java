package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.Profile_Details_Activity;
import com.example.hmo.bns.R;

/**
 * Opens the profile details screen with a slide-in transition, then removes the adapter item at
 * the position captured when the listener was created. Any failure while starting the activity or
 * casting the context is swallowed, and the item is removed either way.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final int position;

    public ProfileClickListener(NewsFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NewsFeedAdapter adapter = this.adapter;
        Context context = adapter.context;
        LocaleUtils2.prepareNavigation(context);
        try {
            context.startActivity(new Intent(context, Profile_Details_Activity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception ignored) {
        }
        adapter.removeItem(this.position);
    }
}

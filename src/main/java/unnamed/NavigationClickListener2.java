/*
 * Click listener that sends a tap to one of four destinations, chosen by the action code fixed at
 * construction. It uses the stored Context to start activities or show a section.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DebatesActivity;
import com.example.hmo.bns.Favorite_locale;

import java.util.ArrayList;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final Context context;
    public final int action;

    public NavigationClickListener2(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = context;
        // Action 0 opens debates, 1 opens favorites, 2 opens the town_line section, and anything
        // else calls ContextLauncher.launch.
        switch (action) {
            case 0:
                ArrayList cachedDebates = DebatesActivity.cachedDebates;
                // Only the debates launch is guarded. An exception there is swallowed, while
                // starting the favorites screen can still throw.
                try {
                    ctx.startActivity(new Intent(ctx, DebatesActivity.class));
                } catch (Exception e) { }
                break;
            case 1:
                ctx.startActivity(new Intent(ctx, Favorite_locale.class));
                break;
            case 2:
                // The context is cast to Activity, so action 2 needs an Activity context.
                DialogUtils.showSection((Activity) ctx, "town_line", true);
                break;
            default:
                ContextLauncher.launch(ctx);
        }
    }
}

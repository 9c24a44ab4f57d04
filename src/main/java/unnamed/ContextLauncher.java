package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.hmo.bns.CityHubActivity;

/** Opens the hub of the reader's own town (the city saved in the settings). */
public final class ContextLauncher {
    public static void launch(Context context) {
        Intent intent = new Intent(context, CityHubActivity.class);
        intent.putExtra("city", LocaleUtils2.getSavedCity(context));
        context.startActivity(intent);
    }
}

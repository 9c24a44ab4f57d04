package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.hmo.bns.plus.PlusActivity;

/**
 * The Plus card of the More screen (MultiTypeAdapter mode 6): 0 (the card) opens the Plus
 * screen, 1 (manage, shown to subscribers) opens the store's subscription page.
 */
public final class PlusRowClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int kind;

    public PlusRowClickListener(MultiTypeAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = (Context) this.adapter.context;
        if (this.kind == 1) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/account/subscriptions?sku=plus&package=" + context.getPackageName())));
            return;
        }
        context.startActivity(new Intent(context, PlusActivity.class));
    }
}

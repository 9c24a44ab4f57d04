package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The Plus card of the settings list: the card (kind 0) and its manage button (1) open the Plus
 * page, which offers the purchase or manages the subscription.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final MixedListAdapter adapter;
    public final int kind;

    public HeaderClickListener(MixedListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PlusPrompt.show((Context) adapter.host, kind == 0 ? "settings" : "settings_manage");
    }
}

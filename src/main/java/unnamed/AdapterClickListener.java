package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.pops.pop_serach_friends;

/**
 * List-level buttons of a people list (ContentListAdapter): kind 1 (a stacked avatar) and kind 2
 * (the actions row) open the people search to find more people, kind 0 (the actions row's share
 * button) shares an invitation to the app.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final ContentListAdapter adapter;
    public final int kind;

    public AdapterClickListener(ContentListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        switch (this.kind) {
            case 0: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, context.getString(com.example.hmo.bns.R.string.people_invite_text));
                context.startActivity(Intent.createChooser(share, null));
                break;
            }
            case 1:
            case 2:
            default:
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    new pop_serach_friends().show(((Activity) context).getFragmentManager(), "");
                }
        }
    }
}

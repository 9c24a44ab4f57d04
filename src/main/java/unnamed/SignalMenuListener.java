package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.example.hmo.bns.MySignalsActivity;

/**
 * The menu of one signal row (ClickActionListener mode 1): the chosen entry (1 make public,
 * 9 delete, 10 edit keywords, 11 make private) is sent as the vote on the row's signal key.
 */
public final class SignalMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MySignalsActivity activity;
    public final String type;
    public final String key;
    public final int id;

    public SignalMenuListener(MySignalsActivity activity, String type, String key, int id) {
        this.activity = activity;
        this.type = type;
        this.key = key;
        this.id = id;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.vote(item.getItemId(), this.key);
        return true;
    }
}

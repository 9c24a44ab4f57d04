package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Kind 5: a source row of the reels "more" sheet. The option is {title, url}; a tap closes the
 * sheet and opens the source's page.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Context context;
    public final BottomSheetDialog dialog;
    public final String[] option;
    public final int kind;

    public OptionClickListener(Context context, BottomSheetDialog dialog, String[] option, int kind) {
        this.context = context;
        this.dialog = dialog;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception ignored) {
        }
        if (this.option.length > 1 && this.option[1] != null && !this.option[1].isEmpty()) {
            LocaleUtils2.openLink(this.context, this.option[1]);
        }
    }
}

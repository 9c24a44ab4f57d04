/*
 * Click handler for the update-app popup: both kinds open the store page and then dismiss the
 * popup, and kind 0 also saves false as the update prompt flag.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.pop_update_app;

public final class UpdateAppClickListener implements View.OnClickListener {

    public final int kind;
    public final pop_update_app popup;

    public UpdateAppClickListener(pop_update_app pop_update_appVar, int i) {
        this.kind = i;
        this.popup = pop_update_appVar;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        pop_update_app pop_update_app = this.popup;
        switch (i) {
            case 0:
                int i2 = pop_update_app.DEFAULT_STYLE;
                // Failures from the store or the flag are swallowed, so dismiss still runs.
                try {
                    LocaleUtils2.openStorePage(pop_update_app.getActivity());
                    // Runs only if opening the store succeeded, since an exception skips the rest
                    // of the try block.
                    LocaleUtils2.saveUpdatePromptFlag(pop_update_app.getActivity(), Boolean.FALSE);
                } catch (Exception unused) {
                }
                pop_update_app.dismiss();
                return;
            default:
                int i3 = pop_update_app.DEFAULT_STYLE;
                try {
                    LocaleUtils2.openStorePage(pop_update_app.getActivity());
                } catch (Exception unused2) {
                }
                pop_update_app.dismiss();
                return;
        }
    }
}

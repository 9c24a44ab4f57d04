/*
 * Click handler for the page-loader choices dialog. Kind 0 only dismisses it; any other kind reads
 * which of three options is checked, starts a BackgroundTask with that choice on the dialog's
 * activity, and dismisses.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.pops.pop_pageloader_choices;

import okhttp3.OkHttpClient;

public final class PageLoaderChoiceListener implements View.OnClickListener {
    public final int kind;
    public final pop_pageloader_choices dialog;

    public PageLoaderChoiceListener(pop_pageloader_choices dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        pop_pageloader_choices dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                try {
                    // The first checked option wins, in order first, second, third; if none is
                    // checked, selectedChoice keeps its previous value. Any exception is swallowed
                    // and the dialog is still dismissed.
                    if (dialog.firstChoice.isChecked()) {
                        dialog.selectedChoice = 0;
                    } else if (dialog.secondChoice.isChecked()) {
                        dialog.selectedChoice = 1;
                    } else if (dialog.thirdChoice.isChecked()) {
                        dialog.selectedChoice = 2;
                    }
                    int choice = dialog.selectedChoice;
                    Activity activity = dialog.getActivity();
                    OkHttpClient okHttpClient = AppSettings.httpClient;
                    new BackgroundTask(activity, choice, 2).start();
                } catch (Exception e) {}
                dialog.dismiss();
                return;
        }
    }
}

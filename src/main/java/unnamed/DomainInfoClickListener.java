package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.pop_domain_info;

/**
 * Clicks of pop_domain_info: 0 opens the content's link with the preferred browser, any other
 * kind closes the dialog. Both dismiss it.
 */
public final class DomainInfoClickListener implements View.OnClickListener {
    public final pop_domain_info dialog;
    public final int kind;

    public DomainInfoClickListener(pop_domain_info dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        pop_domain_info dialog = this.dialog;
        switch (this.kind) {
            case 0:
                try {
                    AppSettings.openUrlWithBrowser(dialog.getActivity(), 0, dialog.userContent.getLinkUrl());
                } catch (Exception ignored) {
                }
            default:
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
        }
    }
}

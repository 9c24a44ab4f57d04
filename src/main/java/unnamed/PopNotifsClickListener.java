/*
 * Click handler for the notification-mode dialog. Kinds 0 to 2 highlight one of three options,
 * show its description and remember its mode name. Kind 3 saves the remembered mode and closes the
 * dialog, and any other kind closes it without saving.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.PopNotifsRequest;

public final class PopNotifsClickListener implements View.OnClickListener {
    public final int kind;
    public final PopNotifsRequest request;

    public PopNotifsClickListener(PopNotifsRequest popNotifsRequest, int i) {
        this.kind = i;
        this.request = popNotifsRequest;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PopNotifsRequest popNotifsRequest = this.request;
        switch (i) {
            case 0:
                // In each case the option for the chosen mode is passed first and the other two
                // after it.
                PopNotifsRequest.selectOption(popNotifsRequest.curatedOption, popNotifsRequest.informedOption, popNotifsRequest.instantOption);
                popNotifsRequest.descriptionText.setText("Text1");
                popNotifsRequest.selectedMode = "curated";
                return;
            case 1:
                PopNotifsRequest.selectOption(popNotifsRequest.informedOption, popNotifsRequest.curatedOption, popNotifsRequest.instantOption);
                popNotifsRequest.descriptionText.setText("Text2");
                popNotifsRequest.selectedMode = "informed";
                return;
            case 2:
                PopNotifsRequest.selectOption(popNotifsRequest.instantOption, popNotifsRequest.curatedOption, popNotifsRequest.informedOption);
                popNotifsRequest.descriptionText.setText("Text3");
                popNotifsRequest.selectedMode = "instant";
                return;
            case 3:
                // Saves whatever selectedMode holds; if no option was clicked, that is the initial
                // value set by PopNotifsRequest.
                LocaleUtils2.saveNotificationMode(popNotifsRequest.getActivity(), popNotifsRequest.selectedMode);
                popNotifsRequest.dialog.dismiss();
                return;
            default:
                // Dismisses without saving, so a mode that was clicked but not saved is discarded.
                popNotifsRequest.dialog.dismiss();
                return;
        }
    }
}

/*
 * Handles the two buttons of the popup for typing another report reason. Code 0 submits the typed
 * text and closes the popup, or shows a prompt when the text is empty; any other code only
 * dismisses.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.Pop_News_otherreason;

import okhttp3.OkHttpClient;

public final class OtherReasonClickListener implements View.OnClickListener {
    public final Pop_News_otherreason popup;
    public final int action;

    public OtherReasonClickListener(Pop_News_otherreason pop_News_otherreason, int i) {
        this.action = i;
        this.popup = pop_News_otherreason;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Pop_News_otherreason pop_News_otherreason = this.popup;
        switch (i) {
            case 0:
                try {
                    // isEmpty does not trim, so text made only of spaces counts as a reason and is
                    // submitted.
                    if (!pop_News_otherreason.reasonInput.getText().toString().isEmpty()) {
                        Pop_News_otherreason.submitReason(pop_News_otherreason, pop_News_otherreason.reasonInput.getText().toString());
                        pop_News_otherreason.dismiss();
                        pop_News_otherreason.getActivity().getWindow().setSoftInputMode(3);
                        return;
                    }
                    Activity activity = pop_News_otherreason.getActivity();
                    String string = pop_News_otherreason.getActivity().getString(R.string.Next_pleasereason);
                    OkHttpClient httpClient = LocaleUtils2.httpClient;
                    Toaster.show(activity, string, false, null, null);
                    return;
                } catch (Exception e) {
                    // Any failure while submitting, dismissing or toasting shows a generic error
                    // through the clicked view's context rather than through the popup's activity.
                    LocaleUtils2.showError(view.getContext(), view.getContext().getString(R.string.Nextproblemoc_up));
                    return;
                }
            default:
                pop_News_otherreason.dismiss();
                return;
        }
    }
}

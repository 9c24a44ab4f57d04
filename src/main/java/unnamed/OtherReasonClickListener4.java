/*
 * Handles clicks in the other-reason report dialog, with the action chosen by kind. Kind 0 submits
 * the typed reason: it reports the reason and dismisses the dialog, or shows a toast if nothing
 * was typed. Every other kind only dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.pop_post_other_reason;

import okhttp3.OkHttpClient;

public final class OtherReasonClickListener4 implements View.OnClickListener {
    public final int kind;
    public final pop_post_other_reason dialog;

    public OtherReasonClickListener4(pop_post_other_reason dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                try {
                    // Empty input shows a prompt toast and keeps the dialog open. Whitespace-only
                    // text counts as non-empty and is reported.
                    if (!dialog.reasonInput.getText().toString().isEmpty()) {
                        dialog.report(dialog.reasonInput.getText().toString());
                        dialog.dismiss();
                        dialog.getActivity().getWindow().setSoftInputMode(3);
                    } else {
                        Activity activity = dialog.getActivity();
                        String message = dialog.getActivity().getString(R.string.write_something_first);
                        OkHttpClient client = LocaleUtils2.httpClient;
                        Toaster.show(activity, message, false, null, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    LocaleUtils2.showToast(view.getContext(), view.getContext().getString(R.string.error_try_again));
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}

/*
 * Handles the submit and cancel buttons of the other-reason dialog. Mode 0 checks the typed
 * reason, shows a message, starts a background report for the dialog's user, and dismisses; any
 * other mode just dismisses. Exceptions in the submit path become an error toast instead of
 * propagating.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.Pop_User_OtherReason;

import okhttp3.OkHttpClient;

public final class OtherReasonClickListener3 implements View.OnClickListener {
    public final int mode;
    public final Pop_User_OtherReason dialog;

    public OtherReasonClickListener3(Pop_User_OtherReason pop_User_OtherReason, int i) {
        this.mode = i;
        this.dialog = pop_User_OtherReason;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        Pop_User_OtherReason pop_User_OtherReason = this.dialog;
        switch (i) {
            case 0: {
                try {
                    // An empty reason shows a prompt toast and keeps the dialog open for another
                    // try.
                    if (pop_User_OtherReason.reasonInput.getText().toString().isEmpty()) {
                        Activity activity = pop_User_OtherReason.getActivity();
                        String message = pop_User_OtherReason.getActivity().getString(R.string.plzFillInput);
                        OkHttpClient okHttpClient = LocaleUtils2.httpClient;
                        Toaster.show(activity, message, false, null, null);
                    } else {
                        String string2 = pop_User_OtherReason.reasonInput.getText().toString();
                        LocaleUtils2.showMessage(pop_User_OtherReason.getActivity(), pop_User_OtherReason.getActivity().getResources().getString(R.string.user_login_message_9711));
                        try {
                            Activity activity = pop_User_OtherReason.getActivity();
                            User user = pop_User_OtherReason.user;
                            boolean cacheEnabled = AreclipseApi.cacheEnabled;
                            // Without a user nothing is sent, but the dialog still closes.
                            if (user != null) {
                                new ReportOrEditThread(activity, user, string2).start();
                            }
                        } catch (Exception e) {
                        }
                        // Errors while starting the thread are ignored above, so the dialog is
                        // still dismissed.
                        pop_User_OtherReason.dismiss();
                        // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the keyboard hidden
                        // after the dialog closes.
                        pop_User_OtherReason.getActivity().getWindow().setSoftInputMode(3);
                    }
                } catch (Exception unused) {
                    // The clicked view's context is used, so the toast does not depend on
                    // getActivity, which may be the call that failed.
                    LocaleUtils2.showErrorToast(view.getContext(), view.getContext().getString(R.string.errorMessage));
                }
                return;
            }
            default: {
                pop_User_OtherReason.dismiss();
                return;
            }
        }
    }
}

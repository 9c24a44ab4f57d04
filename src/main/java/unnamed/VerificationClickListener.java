package unnamed;

import unnamed.AddCommentPopHolder;
import android.view.View;

import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;

/**
 * Buttons of the email code screen: 0 closes it, 1 checks the typed code, 2 (the resend text) and 3
 * (the resend button) mail a new code to the same address.
 */
public final class VerificationClickListener implements View.OnClickListener {
    public final SignUpEmailVerificationActivity activity;
    public final int kind;

    public VerificationClickListener(SignUpEmailVerificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SignUpEmailVerificationActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.submitCode();
                return;
            default:
                new AddCommentPopHolder(8, activity, activity.email).execute(new String[0]);
        }
    }
}

package unnamed;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.SignUpEmailActivity;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;

/**
 * Buttons of the email entry screen: 0 goes on to the code screen with the typed address (an
 * address that is not one gets an error on the field), 1 goes back.
 */
public final class EmailClickListener implements View.OnClickListener {
    public final SignUpEmailActivity activity;
    public final int kind;

    public EmailClickListener(SignUpEmailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SignUpEmailActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                String email = activity.emailInput.getText().toString().trim();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.emailInput.setError(activity.getString(R.string.signup_email_invalid));
                    activity.emailInput.requestFocus();
                    return;
                }
                Intent intent = new Intent(activity, SignUpEmailVerificationActivity.class);
                intent.putExtra("com.example.hmo.bns.KEY_AUTH_EMAIL", email);
                activity.startActivity(intent);
                return;
            }
            default:
                SignUpEmailActivity.performBackPressed(activity);
        }
    }
}

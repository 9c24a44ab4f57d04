package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.rooms.PleaseSignupActivity;

/**
 * Clicks of the rooms sign-up wall. kind 0 is the toolbar's back arrow, kind 1 the sign-up button,
 * which opens the sign-up screen marked as coming from rooms, with this screen's extras (room id,
 * shared-room flag) passed on.
 */
public final class PleaseSignupClickListener implements View.OnClickListener {
    public final int kind;
    public final PleaseSignupActivity activity;

    public PleaseSignupClickListener(PleaseSignupActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PleaseSignupActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                Intent intent = new Intent(activity, SignUpActivity.class);
                if (activity.getIntent().getExtras() != null) {
                    intent.putExtras(activity.getIntent().getExtras());
                }
                intent.putExtra("fromrooms", "ok");
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}

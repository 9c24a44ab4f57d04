package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.SignUpPhoneFragment;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.example.hmo.bns.phones.PhoneCodesDialogFragment;

/**
 * Buttons of the phone entry dialog: 0 closes it, 1 opens the list of country codes (the choice is
 * written back through the picker's pendingRequest), 2 sends a code to the number typed, with the
 * country code in front, in the phone code dialog.
 */
public final class PhoneClickListener implements View.OnClickListener {
    public final SignUpPhoneFragment fragment;
    public final int kind;

    public PhoneClickListener(SignUpPhoneFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SignUpPhoneFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.dismiss();
                return;
            case 1: {
                PhoneCodesDialogFragment picker = new PhoneCodesDialogFragment();
                picker.pendingRequest = new MultiTask2(11, fragment, picker);
                picker.show(((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager(), "PhoneCodesDialogFragment");
                return;
            }
            default: {
                String digits = fragment.phoneLayout.getEditText().getText().toString().replaceAll("[^0-9]", "");
                // A leading trunk zero is dropped, as the country code replaces it.
                while (digits.startsWith("0")) {
                    digits = digits.substring(1);
                }
                if (digits.length() < 4) {
                    fragment.phoneLayout.setError(fragment.getString(R.string.error_invalid_phone_number));
                    return;
                }
                SignupPhoneVerificationFragment verification = new SignupPhoneVerificationFragment();
                verification.phoneNumber = fragment.phoneCode + digits;
                verification.phoneFragment = fragment;
                verification.show(fragment.getFragmentManager(), "SignupPhoneVerificationFragment");
            }
        }
    }
}

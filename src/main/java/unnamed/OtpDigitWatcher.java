/*
 * A TextWatcher for one box of a six-box verification code, used by the email activity when mode
 * is 0 and by the phone fragment for any other mode. onTextChanged stores the typed character in
 * the owner's digits map under the box index, or removes it. It then moves focus to the next or
 * previous box, submits after the last box and restyles the box. beforeTextChanged highlights a
 * box that already holds one character before it changes. Every styling and map step runs inside a
 * try that swallows exceptions, so a failure there never interrupts typing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public final class OtpDigitWatcher implements TextWatcher {
    public final int mode;
    public final Object owner;
    public final EditText editText;
    public final TextInputLayout layout;
    /**
     * Position of this box, from 0 to 5; it is the key in the digits map and picks the
     * neighbouring box in codeLayouts.
     */
    public final int index;

    /**
     * The owner must match the mode: a SignUpEmailVerificationActivity for mode 0, otherwise a
     * SignupPhoneVerificationFragment. The casts sit outside the try blocks, so a mismatch throws
     * ClassCastException from the callback.
     */
    public OtpDigitWatcher(Object obj, EditText editText, TextInputLayout textInputLayout, int index, int i) {
        this.mode = i;
        this.owner = obj;
        this.editText = editText;
        this.layout = textInputLayout;
        this.index = index;
    }

    private final void onEditableUpdate(Editable editable) {
    }

    private final void onEditableReset(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                final SignUpEmailVerificationActivity activity3 = (SignUpEmailVerificationActivity) this.owner;

                try {

                    // Reads the box's text before the edit is applied, so a box that is about to
                    // have its digit replaced or deleted gets the active look.
                    if (this.editText.getText().length() == 1) {
                        this.layout.setBoxBackgroundColor(activity3.getResources().getColor(R.color.colorPrimary));
                        this.editText.setTextColor(activity3.getResources().getColor(R.color.colorAccent));
                        this.layout.setBoxStrokeWidth(2);

                    }

                } catch (Exception e) {
                }
                break;
            default:

                SignupPhoneVerificationFragment phoneVerificationFragment = (SignupPhoneVerificationFragment) this.owner;

                try {
                    if (this.editText.getText().length() == 1) {
                        // getActivity() is null once the fragment is detached; the
                        // NullPointerException is caught, so the styling is skipped.
                        this.layout.setBoxBackgroundColor(phoneVerificationFragment.getActivity().getResources().getColor(R.color.colorPrimary));
                        this.editText.setTextColor(phoneVerificationFragment.getActivity().getResources().getColor(R.color.colorAccent));
                        this.layout.setBoxStrokeWidth(2);

                    }

                } catch (Exception e) {
                }

        }

    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                final SignUpEmailVerificationActivity activity = (SignUpEmailVerificationActivity) this.owner;
                // One map shared by all six watchers of the owner; each watcher writes only its
                // own index.
                final HashMap<Integer, Character> digits = activity.digits;
                try {
                    // Exactly one character counts as a digit. Empty text or a pasted run of
                    // several characters takes the else branch, which clears this box's entry and
                    // moves focus back.
                    if (charSequence.length() == 1) {
                        // Clears any error shown on this box as soon as a digit is typed.
                        this.layout.setError(null);
                        digits.put(this.index, Character.valueOf(charSequence.charAt(0)));
                        // Boxes 0 to 4 pass focus forward: typing in box 2 focuses codeLayouts[3].
                        // Box 5 submits instead.
                        if (this.index + 1 < 6) {
                            ViewUtils.focus(activity.codeLayouts[this.index + 1], activity);
                        } else
                            activity.submitCode();  //digits complete, then submit
                    } else {   //The content is empty
                        digits.remove(this.index);
                        // Clearing box 0 leaves focus where it is, since there is no earlier box.
                        if (this.index - 1 >= 0) {
                            ViewUtils.focus(activity.codeLayouts[this.index - 1], activity);
                        }
                    }
                    // A filled box without focus gets the disabled background, no stroke and light
                    // text. Every other state gets the primary background, stroke 2 and accent
                    // text.
                    if (charSequence.length() == 1 && !this.layout.isFocused()) {
                        this.layout.setBoxBackgroundColor(activity.getResources().getColor(R.color.colorDisabled));
                        this.layout.setBoxStrokeWidth(0);
                        this.editText.setTextColor(activity.getResources().getColor(R.color.colorTextLight));

                    } else {

                        this.layout.setBoxBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        this.layout.setBoxStrokeWidth(2);
                        this.editText.setTextColor(activity.getResources().getColor(R.color.colorAccent));

                    }
                    if (charSequence.length() == 1 && this.layout.isFocused()) {
                        this.layout.setBoxBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        this.layout.setBoxStrokeWidth(2);
                        this.editText.setTextColor(activity.getResources().getColor(R.color.colorAccent));

                    }
                } catch (Exception e) {
                }
                break;
            default:

                final SignupPhoneVerificationFragment phoneVerificationFragment = (SignupPhoneVerificationFragment) this.owner;
                final HashMap<Integer, Character> digits2 = phoneVerificationFragment.digits;

                try {
                    if (charSequence.length() == 1) {
                        this.layout.setError(null);
                        digits2.put(this.index, charSequence.charAt(0));
                        if (this.index + 1 < 6) {
                            ViewUtils.focus(phoneVerificationFragment.codeLayouts[this.index + 1], phoneVerificationFragment.getActivity());
                        } else if (!phoneVerificationFragment.listenerAdded) {
                            phoneVerificationFragment.submitCode();  //digits complete, then submit
                        }
                    } else {   //The content is empty
                        digits2.remove(this.index);
                        if (this.index - 1 >= 0) {
                            ViewUtils.focus(phoneVerificationFragment.codeLayouts[this.index - 1], phoneVerificationFragment.getActivity());
                        }
                    }
                    if (charSequence.length() == 1 && !this.layout.isFocused()) {
                        this.layout.setBoxBackgroundColor(phoneVerificationFragment.getActivity().getResources().getColor(R.color.colorDisabled));
                        this.layout.setBoxStrokeWidth(0);
                        this.editText.setTextColor(phoneVerificationFragment.getActivity().getResources().getColor(R.color.colorTextLight));

                    } else {

                        this.layout.setBoxBackgroundColor(phoneVerificationFragment.getActivity().getResources().getColor(R.color.colorPrimary));
                        this.layout.setBoxStrokeWidth(2);
                        this.editText.setTextColor(phoneVerificationFragment.getActivity().getResources().getColor(R.color.colorAccent));

                    }
                    if (charSequence.length() == 1 && this.layout.isFocused()) {
                        this.layout.setBoxBackgroundColor(phoneVerificationFragment.getActivity().getResources().getColor(R.color.colorPrimary));
                        this.layout.setBoxStrokeWidth(2);
                        this.editText.setTextColor(phoneVerificationFragment.getActivity().getResources().getColor(R.color.colorAccent));

                    }
                } catch (Exception e) {
                }

        }

    }
}

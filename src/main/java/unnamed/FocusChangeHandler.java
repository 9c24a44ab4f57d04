/*
 * Restyles a one-character code input box when its focus changes. Colors come from a
 * SignUpEmailVerificationActivity in mode 0, or from a SignupPhoneVerificationFragment's host
 * activity in any other mode. Each change first clears the layout's error. It then picks one of
 * three looks from the focus state and the text length: filled, focused and empty, or focused and
 * filled. Any exception raised while styling is swallowed.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.google.android.material.textfield.TextInputLayout;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
   public final Object target;
   public final TextInputLayout layout;
   public final EditText editText;
   /**
    * Mode 0 treats target as the email activity; any other value treats it as the phone fragment.
    */
   public final int mode;

   public FocusChangeHandler(Object target, TextInputLayout layout, EditText editText, int mode) {
      this.mode = mode;
      this.target = target;
      this.layout = layout;
      this.editText = editText;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      int mode = this.mode;
      EditText editText = this.editText;
      TextInputLayout tier = this.layout;
      Object target;
      int defaultN;
      int focusedN;
      switch (mode) {
         case 0:
            target = this.target;
            defaultN = SignUpEmailVerificationActivity.DEFAULT;
            // This cast sits outside the try block, so a target of another type throws out of the
            // handler.
            SignUpEmailVerificationActivity emailVerificationActivity = (SignUpEmailVerificationActivity) target;
            focusedN = R.color.surface_background;

            try {
               tier.setError(null);
               // Leaving a box that holds exactly one character gives it an accent background, the
               // filled text color and no stroke.
               if (!hasFocus && this.editText.getText().length() == 1) {
                  tier.setBoxBackgroundColor(emailVerificationActivity.getResources().getColor(R.color.brand_accent));
                  editText.setTextColor(emailVerificationActivity.getResources().getColor(R.color.otp_text_filled));
                  tier.setBoxStrokeWidth(0);
               } else if (hasFocus && this.editText.getText().length() == 0) {
                  tier.setBoxBackgroundColor(emailVerificationActivity.getResources().getColor(R.color.surface_background));
                  int strokeColorRes = R.color.otp_box_stroke;
                  tier.setBoxStrokeColorStateList(ActivityCompat.getColorStateList(emailVerificationActivity, strokeColorRes));
                  editText.setTextColor(emailVerificationActivity.getResources().getColor(R.color.otp_text_focused));
                  tier.setBoxStrokeWidth(2);
               } else if (hasFocus && this.editText.getText().length() == 1) {
                  tier.setBoxBackgroundColor(emailVerificationActivity.getResources().getColor(focusedN));
                  tier.setBoxStrokeColor(emailVerificationActivity.getResources().getColor(R.color.brand_accent));
                  editText.setTextColor(emailVerificationActivity.getResources().getColor(R.color.otp_text_focused));
                  tier.setBoxStrokeWidth(2);
               }
               // When focus leaves an empty box, or the text is longer than one character, no
               // branch matches and only the error clear takes effect.
               break;
            } catch (Exception ignored) {
               // Returning from the catch leaves in place whatever styling calls had already run.
               return;
            }
         default:
            target = this.target;
            defaultN = SignupPhoneVerificationFragment.DEFAULT;
            // As in mode 0, this cast is outside the try block and is not caught.
            SignupPhoneVerificationFragment verificationFragment = (SignupPhoneVerificationFragment) target;
            focusedN = R.color.surface_background;

            // Applies the same three styling cases as mode 0, with every color resolved through
            // the fragment's host activity.
            try {
               tier.setError(null);
               if (!hasFocus && this.editText.getText().length() == 1) {
                  tier.setBoxBackgroundColor(verificationFragment.getActivity().getResources().getColor(R.color.brand_accent));
                  editText.setTextColor(verificationFragment.getActivity().getResources().getColor(R.color.otp_text_filled));
                  tier.setBoxStrokeWidth(0);
               } else if (hasFocus && this.editText.getText().length() == 0) {
                  tier.setBoxBackgroundColor(verificationFragment.getActivity().getResources().getColor(R.color.surface_background));
                  int strokeColorRes = R.color.otp_box_stroke;
                  tier.setBoxStrokeColorStateList(ActivityCompat.getColorStateList(verificationFragment.getActivity(), strokeColorRes));
                  editText.setTextColor(verificationFragment.getActivity().getResources().getColor(R.color.otp_text_focused));
                  tier.setBoxStrokeWidth(2);
               } else if (hasFocus && this.editText.getText().length() == 1) {
                  tier.setBoxBackgroundColor(verificationFragment.getActivity().getResources().getColor(focusedN));
                  tier.setBoxStrokeColor(verificationFragment.getActivity().getResources().getColor(R.color.brand_accent));
                  editText.setTextColor(verificationFragment.getActivity().getResources().getColor(R.color.otp_text_focused));
                  tier.setBoxStrokeWidth(2);
               }
            } catch (Exception ignored) {
            }
      }
   }
}

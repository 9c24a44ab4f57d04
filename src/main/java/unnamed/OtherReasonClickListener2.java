/*
 * Handles clicks in the free-text report dialog. Kind 0 submits the reason, and any other kind
 * only dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.Pop_OtherReason;

import okhttp3.OkHttpClient;

public final class OtherReasonClickListener2 implements View.OnClickListener {
   public final int kind;
   public final Pop_OtherReason dialog;

   public OtherReasonClickListener2(Pop_OtherReason dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            Pop_OtherReason dialog = this.dialog;
            try {
               // A non-empty reason is reported with the dialog's content type. The dialog then
               // closes and the keyboard is hidden with mode 3 (SOFT_INPUT_STATE_ALWAYS_HIDDEN).
               // An empty reason shows a toast and leaves the dialog open.
               if (!dialog.reasonInput.getText().toString().isEmpty()) {
                  Pop_OtherReason.reportAndRemove(dialog, dialog.reasonInput.getText().toString(), dialog.contentType);
                  dialog.dismiss();
                  dialog.getActivity().getWindow().setSoftInputMode(3);
               } else {
                  Activity activity = dialog.getActivity();
                  String reasonRequired = dialog.getActivity().getString(R.string.write_something_first);
                  OkHttpClient client = LocaleUtils2.httpClient;
                  Toaster.show(activity, reasonRequired, false, null, null);
               }
            } catch (Exception e) {
               e.printStackTrace();
               String err = view.getContext().getString(R.string.error_try_again);
               LocaleUtils2.showMessage(view.getContext(), err);
            }
            return;
         default:
            this.dialog.dismiss();
      }
   }
}

/*
 * Handles the two buttons of a contact popup, chosen by mode. Mode 0 passes the entered subject
 * and message to a started ContactMessageSender, confirms with a toast and closes the popup; any
 * other mode only closes it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.contactUs;

import okhttp3.OkHttpClient;

public final class ContactSubmitListener implements View.OnClickListener {

    public final int mode;
    public final contactUs contact;

    public ContactSubmitListener(contactUs contact, int mode) {
        this.mode = mode;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                try {
                    // An empty message is refused with a warning and the popup stays open; because
                    // the text is not trimmed, whitespace alone counts as text.
                    if (!contact.commentInput.getText().toString().isEmpty()) {
                        Activity activity = contact.getActivity();
                        String subject = contact.headerInput.getText().toString();
                        String message = contact.commentInput.getText().toString();
                        boolean unused1 = NewsApi.cacheEnabled;
                        new ContactMessageSender(activity, subject, message).start();
                        LocaleUtils2.showToast(contact.getActivity(), contact.getActivity().getString(R.string.contact_message_sent));
                        contact.dismiss();
                    } else {
                        OkHttpClient unused2 = LocaleUtils2.httpClient;
                        Toaster.show(contact.getActivity(), contact.getActivity().getString(R.string.write_something_first), false, null, null);
                    }
                } catch (Exception e) {
                    // Any exception in the send branch shows an error toast built from the clicked
                    // view's context rather than the popup's activity.
                    LocaleUtils2.showToast(view.getContext(), view.getContext().getString(R.string.error_try_again));
                }
                break;
            default:
                contact.dismiss();
                break;
        }
    }
}

// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform), because the UMP SDK is not served
// here: the form that asks the user for consent (see UserMessagingPlatform).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

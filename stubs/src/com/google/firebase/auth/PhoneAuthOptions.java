// Stand-in for com.google.firebase.auth.PhoneAuthOptions (Firebase Auth), because firebase-auth is not served
// here: the phone number to verify and whom to tell.
package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;

/**
 * Unlike the Firebase Auth class, this stub has no multi-factor session or hint setters, so
 * build() always demands a phone number, where the real builder also accepts a session in its
 * place.
 */
public final class PhoneAuthOptions {
    final FirebaseAuth auth;
    final String phoneNumber;
    final long timeoutMillis;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(Builder builder) {
        this.auth = builder.auth;
        this.phoneNumber = builder.phoneNumber;
        this.timeoutMillis = builder.timeoutMillis;
        this.callbacks = builder.callbacks;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static final class Builder {
        private final FirebaseAuth auth;
        private String phoneNumber;
        private Long timeoutMillis;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        public Builder(FirebaseAuth auth) {
            if (auth == null) throw new NullPointerException("FirebaseAuth instance cannot be null");
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            this.timeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder setActivity(Activity activity) {
            // No reCAPTCHA page is opened here, so the code is "sent" without the activity.
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            // Every request sends a fresh code here, so a resend needs nothing from the earlier one.
            return this;
        }

        public PhoneAuthOptions build() {
            if (callbacks == null) throw new NullPointerException("You must specify callbacks on your PhoneAuthOptions.");
            if (timeoutMillis == null) throw new NullPointerException("You must specify an auto-retrieval timeout.");
            if (timeoutMillis < 0 || timeoutMillis > TimeUnit.SECONDS.toMillis(120)) {
                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            }
            if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
                throw new IllegalArgumentException("You must specify a phone number.");
            }
            return new PhoneAuthOptions(this);
        }
    }
}

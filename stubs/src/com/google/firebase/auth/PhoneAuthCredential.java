// Stand-in for com.google.firebase.auth.PhoneAuthCredential (Firebase Auth), because firebase-auth is not
// served here: a verification id from PhoneAuthProvider.verifyPhoneNumber with the SMS code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return PhoneAuthProvider.PROVIDER_ID;
    }

    public String getSmsCode() {
        return smsCode;
    }

    /** No SMS goes out here, so the code the user typed is accepted; the id must be one that was handed out. */
    @Override
    FirebaseUser identify(FirebaseAuth auth) throws FirebaseAuthException {
        String phoneNumber = auth.phoneNumberOf(verificationId);
        if (phoneNumber == null) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid.");
        }
        return new FirebaseUser(FirebaseAuth.uidFor(PhoneAuthProvider.PROVIDER_ID, phoneNumber),
                PhoneAuthProvider.PROVIDER_ID, phoneNumber, null, null, null);
    }
}

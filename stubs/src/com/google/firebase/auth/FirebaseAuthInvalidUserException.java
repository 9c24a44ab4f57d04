// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException (Firebase Auth), because
// firebase-auth is not served here: an account that is disabled or no longer exists.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}

// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException (Firebase Auth), because
// firebase-auth is not served here: a credential already linked to another account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}

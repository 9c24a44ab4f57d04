// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth), because firebase-auth is not served
// here: what FirebaseAuth.signInWithCredential signs in with.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }

    public abstract String getProvider();

    /** The user this credential names, or an exception saying why it names none. */
    abstract FirebaseUser identify(FirebaseAuth auth) throws FirebaseAuthException;
}

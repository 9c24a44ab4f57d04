// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth), because firebase-auth is not served here:
// the outcome of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

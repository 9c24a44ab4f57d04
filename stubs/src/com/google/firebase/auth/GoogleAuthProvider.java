// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth), because firebase-auth is not
// served here. The credential signs in the Google account that its ID token names: the token is a JWT whose
// payload claims carry the account ("sub", "email", "name", "picture"), as Google ID tokens do. No Google server
// is reached, so the token's signature is not checked here.
package com.google.firebase.auth;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential() {
            @Override
            public String getProvider() {
                return PROVIDER_ID;
            }

            @Override
            FirebaseUser identify(FirebaseAuth auth) throws FirebaseAuthException {
                JSONObject claims = claimsOf(idToken);
                String email = claims.optString("email", "");
                String subject = claims.optString("sub", email);
                if (subject.isEmpty()) {
                    throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                            "The supplied auth credential names no account.");
                }
                return new FirebaseUser(FirebaseAuth.uidFor(PROVIDER_ID, subject), PROVIDER_ID, null,
                        email.isEmpty() ? null : email, claims.optString("name", null), claims.optString("picture", null));
            }
        };
    }

    private static JSONObject claimsOf(String idToken) throws FirebaseAuthException {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        try {
            if (parts.length < 2) throw new IllegalArgumentException("not a JWT");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired.");
        }
    }
}

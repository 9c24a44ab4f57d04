// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth), because firebase-auth is not served
// here. It signs in the identity the user gives: the phone number typed (with whatever SMS code the user types,
// as no SMS is sent here) or the account named in a Google ID token. The signed-in user is kept in the app's
// private preferences across restarts until signOut(). The app's own server still registers the account.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final String PREFS = "com.google.firebase.auth.standin";

    private static FirebaseAuth instance;
    private static FirebaseApp instanceApp;

    private final SharedPreferences prefs;
    /** Verification ids handed out by PhoneAuthProvider.verifyPhoneNumber, with the number each was sent to. */
    private final Map<String, String> verifications = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(uid, prefs.getString("provider", null), prefs.getString("phone", null),
                    prefs.getString("email", null), prefs.getString("name", null), prefs.getString("photo", null));
        }
    }

    /** The instance of the default FirebaseApp; like the real one, it fails when Firebase is not initialised. */
    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instanceApp != app) {
            instance = new FirebaseAuth(app.getApplicationContext());
            instanceApp = app;
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Completes on the main looper, as the real sign-in does, with the user the credential names. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) throw new NullPointerException("credential cannot be null");
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                FirebaseUser user = credential.identify(this);
                setCurrentUser(user);
                result.setResult(() -> user);
            } catch (FirebaseAuthException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    public synchronized void signOut() {
        currentUser = null;
        prefs.edit().clear().apply();
    }

    synchronized String startPhoneVerification(String phoneNumber) {
        String verificationId = UUID.randomUUID().toString();
        verifications.put(verificationId, phoneNumber);
        return verificationId;
    }

    synchronized String phoneNumberOf(String verificationId) {
        return verifications.get(verificationId);
    }

    private synchronized void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        prefs.edit()
                .putString("uid", user.getUid())
                .putString("provider", user.getProviderId())
                .putString("phone", user.getPhoneNumber())
                .putString("email", user.getEmail())
                .putString("name", user.getDisplayName())
                .putString("photo", user.getPhotoUrlString())
                .apply();
    }

    /** The same identity always gets the same 28-character uid. */
    static String uidFor(String provider, String identity) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((provider + ":" + identity).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

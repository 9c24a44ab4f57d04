// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth), because firebase-auth is not served
// here: the signed-in identity, as the user gave it (phone number, or the account named by a Google ID token).
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String providerId;
    private final String phoneNumber;
    private final String email;
    private final String displayName;
    private final String photoUrl;

    FirebaseUser(String uid, String providerId, String phoneNumber, String email, String displayName, String photoUrl) {
        this.uid = uid;
        this.providerId = providerId;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }

    String getProviderId() {
        return providerId;
    }

    String getPhotoUrlString() {
        return photoUrl;
    }
}

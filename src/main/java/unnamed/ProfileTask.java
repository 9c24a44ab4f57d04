/*
 * Background work for the profile details screen, chosen by mode. Mode 0 fetches the current
 * user's profile and fills the form. Any other mode uploads the chosen photo and syncs the new
 * URL. doInBackground stores its result in activity fields (fetchedUser or photoUrl) and
 * onPostExecute reads them back, so both must run with the same mode and in that order. Errors are
 * ignored throughout; a failed step only leaves fields or views unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.example.hmo.bns.Profile_Details_Activity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.io.ByteArrayOutputStream;

public final class ProfileTask extends BackgroundTask4 {

    public final Profile_Details_Activity activity;

    public final int mode;

    private void resetState() {}

    private void releaseResources() {}

    public ProfileTask(Profile_Details_Activity activity, int mode)
    {
        this.mode = mode;
        this.activity=activity;
    }


    @Override
    public Object doInBackground(Object[] params) {
        // Only 0 selects the fetch. Every other value, not just 1, takes the upload path.
        switch (mode) {
            case 0: {
                // FETCH USER
                try {
                    // If the call throws, the assignment is skipped and fetchedUser keeps its
                    // earlier value. When that value is null, onPostExecute uses its fallback
                    // branch.
                    activity.fetchedUser =
                            ServerApi.fetchUserInfo(
                                    activity.currentUser.getId()
                            );
                } catch (Exception ignored) {}
                break;
            }
            default: {
                // UPLOAD PHOTO
                try {
                    Bitmap bmp = activity.photoBitmap;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 100 is full JPEG quality. The bytes are then Base64-encoded with
                    // DEFAULT flags, which insert line breaks, before upload.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    String encodedImage =
                            Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                    // If any step throws, photoUrl keeps its previous value.
                    activity.photoUrl=ServerApi.uploadUserImage(encodedImage);
                } catch (Exception ignored) {}
                break;
            }
        }
        // Always null. Results reach onPostExecute only through the activity fields.
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                // POST-PROCESS USER DATA
                if (activity.fetchedUser != null) {

                    try { activity.primaryColor =
                            activity.fetchedUser.getPrimarycolor(); } catch (Exception ignored) {}

                    try { activity.secondaryColor =
                            activity.fetchedUser.getSecondarycolor(); } catch (Exception ignored) {}

                    try {
                        // The text and hex value are set before parsing, so a colour that cannot
                        // be parsed still shows as text while the swatch stays unchanged.
                        // Color.parseColor throws IllegalArgumentException on such input.
                        activity.primaryColorText.setText(
                                activity.fetchedUser.getPrimarycolor());
                        activity.primaryColorHex =
                                activity.fetchedUser.getPrimarycolor();
                        activity.primaryColorView.setBackgroundColor(
                                Color.parseColor(
                                        activity.fetchedUser.getPrimarycolor()));
                    } catch (Exception ignored) {}

                    try {
                        activity.secondaryColorText.setText(
                                activity.fetchedUser.getSecondarycolor());
                        activity.secondaryColorHex =
                                activity.fetchedUser.getSecondarycolor();
                        activity.secondaryColorView.setBackgroundColor(
                                Color.parseColor(
                                        activity.fetchedUser.getSecondarycolor()));
                    } catch (Exception ignored) {}

                    try {
                        // A blank colour shows the select-colour prompt instead. A null colour
                        // throws here, and then no prompt is shown.
                        if (activity.primaryColor.trim().isEmpty()) {
                            activity.primaryColorText.setText(
                                    activity.getResources().getString(
                                            R.string.select_color));
                        }
                    } catch (Exception ignored) {}

                    try {
                        if (activity.secondaryColor.trim().isEmpty()) {
                            activity.secondaryColorText.setText(
                                    activity.getResources().getString(
                                            R.string.select_color));
                        }
                    } catch (Exception ignored) {}

                    try {
                        // The fetched name is used when it is not empty. An empty name falls back
                        // to the current user's name.
                        if (!activity.fetchedUser.getName().isEmpty()) {
                            if (activity.fetchedUser != null) {
                                activity.usernameInput.setText(
                                        activity.fetchedUser.getName());
                            } else {
                                activity.usernameInput.setText(
                                        activity.currentUser.getName());
                            }
                        } else {
                            activity.usernameInput.setText(
                                    activity.currentUser.getName());
                        }
                    } catch (Exception ignored) {}

                    try {
                        activity.phoneInput.setText(
                                activity.fetchedUser.getPhone());
                    } catch (Exception ignored) {}

                    try {
                        // The box is only ever checked, never unchecked, so a false value leaves
                        // its existing state.
                        if (activity.fetchedUser.getRecievefriendshiprequest()) {
                            activity.friendRequestCheck.setChecked(true);
                        }
                    } catch (Exception ignored) {}

                    try {
                        // An empty photo on the fetched user shows the current user instead.
                        if (activity.fetchedUser.getPhoto().isEmpty()) {
                            activity.showUser(activity.currentUser);
                        } else {
                            activity.showUser(activity.fetchedUser);
                        }
                    } catch (Exception ignored) {}

                    try { activity.emailInput.setText(
                            activity.fetchedUser.getEmail()); }
                    catch (Exception ignored) {}

                    try { activity.emailInput.setText(
                            activity.fetchedUser.getEmail()); }
                    catch (Exception ignored) {}

                    try { activity.bioInput.setText(
                            activity.fetchedUser.getBio()); }
                    catch (Exception ignored) {}

                    try { activity.cityInput.setText(
                            activity.fetchedUser.getCity()); }
                    catch (Exception ignored) {}

                    try { activity.countryText.setText(activity.fetchedUser.getUcountry()); }
                    catch (Exception ignored) {}

                    try { activity.jobInput.setText(activity.fetchedUser.getWork()); }
                    catch (Exception ignored) {}

                    try { activity.relationshipText.setText(activity.fetchedUser.getRelationship()); }
                    catch (Exception ignored) {}

                    try { activity.educationText.setText(activity.fetchedUser.getEduvation()); }
                    catch (Exception ignored) {}

                    try { activity.hobbiesText.setText(activity.fetchedUser.getHobbies()); }
                    catch (Exception ignored) {}

                    try { activity.birthdayText.setText(activity.fetchedUser.getBithday()); }
                    catch (Exception ignored) {}

                } else {
                    // With no fetched profile, the form is filled from the locally loaded current
                    // user. All these steps share one try block, so the first failure skips the
                    // rest.
                    try {
                        activity.usernameInput.setText(activity.currentUser.getName());
                        activity.currentUser.loadProfilePhoto(
                                activity, activity.photoView,true);
                        if (activity.currentUser.getRecievefriendshiprequest()) {
                            activity.friendRequestCheck.setChecked(true);
                        }
                        if (activity.currentUser.getLoginwith().contains("@")) {
                            activity.emailInput.setText(
                                    activity.currentUser.getLoginwith());
                        } else {
                            activity.phoneInput.setText(
                                    activity.currentUser.getLoginwith());
                        }
                    } catch (Exception ignored) {}
                }
                break;
            }
            default: {
                try {
                    // Only a URL starting with http: or https: counts as a successful upload. A
                    // null photoUrl throws, the exception is ignored, and nothing is synced.
                    if (activity.photoUrl.startsWith("http:") || activity.photoUrl.startsWith("https:")) {
                        new SyncWorker(
                                activity, activity.photoUrl, 5).start();
                        // The stored user is reloaded and given the new photo before it is sent,
                        // so the sync carries the uploaded URL.
                        User newUser = User.loadCurrentUser(activity);
                        newUser.setPhoto(activity.photoUrl);
                        ServerApi.startUserSync(activity, newUser);
                    }
                } catch (Exception ignored) {}
                break;
            }
        }
    }

    @Override
    public void onPreExecute() {
        // Neither mode prepares anything before the background step.
        switch (mode) {
            case 0: {


                break;
            }
            case 1: {


                break;
            }
        }
    }
}

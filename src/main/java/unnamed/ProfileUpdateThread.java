/*
 * Posts the signed-in user's edited profile as one JSON body. The body holds the values captured
 * by the constructor plus the device's current language and country. Any exception, whether from
 * building the JSON or from the request, is swallowed, and the server's answer is never read, so a
 * failed update leaves no trace.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Sends the edited profile of the signed-in user (Profile_Details_Activity) on its own thread:
 * town, user name, bio, e-mail, description, phone, web site, first and last name, job, company
 * and gender, signed with the user's keys. The form does not wait for the answer.
 */
public final class ProfileUpdateThread extends Thread {
    /**
     * Used only to look up the language and country when run executes.
     */
    public final Context context;
    /**
     * All values are fixed at construction, so a thread sends exactly what the form held when it
     * was created.
     */
    public final String city, userName, bio, email, description, phone, website, firstName, job, lastName, company, userKey, token;
    public final int gender;

    public ProfileUpdateThread(Context context, String city, String userName, String bio, String email, String description,
                               String phone, String website, String firstName, String job, String lastName, String company,
                               String userKey, String token, int gender) {
        this.context = context;
        this.city = city;
        this.userName = userName;
        this.bio = bio;
        this.email = email;
        this.description = description;
        this.phone = phone;
        this.website = website;
        this.firstName = firstName;
        this.job = job;
        this.lastName = lastName;
        this.company = company;
        this.userKey = userKey;
        this.token = token;
        this.gender = gender;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("token", this.token);
            body.put("key", this.userKey);
            body.put("city", this.city);
            body.put("username", this.userName);
            body.put("bio", this.bio);
            body.put("email", this.email);
            body.put("description", this.description);
            body.put("phone", this.phone);
            body.put("website", this.website);
            body.put("firstname", this.firstName);
            body.put("job", this.job);
            body.put("lastname", this.lastName);
            body.put("company", this.company);
            body.put("gender", this.gender);
            // Language and country are read when the thread runs, not taken from the form.
            body.put("langue", LocaleUtils2.getLanguage(this.context));
            body.put("country", LocaleUtils2.getCountry(this.context));
            // The return value is discarded.
            ServerApi.postServerData("https://api.newsfeed.example/data/gen03/v01/updateProfile.php", body, Boolean.FALSE, 10);
        } catch (Exception ignored) {
        }
    }
}

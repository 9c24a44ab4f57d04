/*
 * Runs one background server task per thread, chosen by mode. Mode 0 syncs the account and then
 * starts follow-up threads, modes 1 and 2 post one request each, and every other mode fetches the
 * user's settings and stores them. Each request is a JSON object posted with ServerApi, and each
 * branch catches any Exception inside run, so a failed task ends quietly. Mode 0 starts another
 * UserSetupThread with mode 3, which runs the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.hmo.bns.models.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserSetupThread extends Thread {

    public final int mode;
    public final Context context;
    public final User user;

    /**
     * This two-argument form always runs mode 1.
     */
    public UserSetupThread(Context context, User user) {
        this.mode = 1;
        this.context = context;
        this.user = user;
    }

    /**
     * Konstruktor utama, digunakan untuk tugas latar belakang.
     *
     * @param mode    Kode yang menentukan tipe tugas (0, 1, 2, atau 3 dalam kasus ini).
     * @param context Konteks Android, untuk mengakses SharedPreferences, dll.
     * @param user    Objek User dengan informasi yang relevan.
     */
    public UserSetupThread(int mode, Context context, User user) {
        this.mode = mode;
        this.user = user;
        this.context = context;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        Context applicationContext = this.context;
        User currentUser = this.user;
        // The default label sits before case 0 but matches only modes other than 0, 1 and 2; each
        // branch ends with break or return, so none falls through.
        switch (currentMode) {
            case 1: {
                String getPrivatekey;
                Boolean useCache;
                try {

                        // The stored user's private key goes under "email", while the public key
                        // of the user passed in goes under "token"; if the stored user cannot be
                        // loaded, the exception skips the post.
                        getPrivatekey = User.loadCurrentUser(applicationContext).getPrivatekey();
                        useCache = ServerApi.cacheEnabled;

                        // buat nilai dari public key user dan product edisi lokal
                        JSONObject jsonObject = new JSONObject();

                        // A JSONException while filling the object is ignored, so the post still
                        // goes out with the fields set before it.
                        try {
                            jsonObject.put("email", getPrivatekey);
                            jsonObject.put("token", currentUser.getPublickey());
                            // The edition carries the language from LocaleUtils2.getLanguage; mode
                            // 2 sends the same token and email pairing without it.
                            jsonObject.put("edition", LocaleUtils2.getLanguage(applicationContext));
                        } catch (JSONException je) { }
                       ServerApi.postServerData("https://api.news.example/data/gen03/v01/sendnotification.php", jsonObject, Boolean.FALSE, 10);

                } catch (Exception ex) {
                }
                break;
            }
            case 2: {
                Boolean useCache;
                try {
                    useCache = ServerApi.cacheEnabled;

                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("token", currentUser.getPublickey());
                        jsonObject.put("email", User.loadCurrentUser(applicationContext).getPrivatekey());
                    } catch (JSONException je) { }
                    //// kirim nilai-nilai ke server
                    ServerApi.postServerData("https://api.news.example/data/gen03/v01/deleteconversation.php", jsonObject, Boolean.FALSE, 10);

                } catch (Exception ex) {
                }
                break;
            }
            default: {
                String privateKey;
                boolean cacheEnabled;
                try {

                    cacheEnabled = ServerApi.cacheEnabled;

                    JSONArray json;

                    JSONObject jsonObject = new JSONObject();

                    try {
                        // The default branch sends the given user's private key as the token,
                        // whereas modes 1 and 2 send the public key.
                        jsonObject.put("token", currentUser.getPrivatekey());
                    } catch (JSONException je) { }

                    // privateKey here holds the raw response body, which is parsed below as the
                    // settings list.
                    privateKey = ServerApi.postServerData("https://api.news.example/data/gen03/v01/getuserDataSettings.php", jsonObject, Boolean.FALSE, 10);


                    // The response must parse as a JSON array of objects with an "id" and a string
                    // "value"; a parse error ends the loop and leaves the settings saved so far in
                    // place.
                    json = new JSONArray(privateKey);

                    for (int i = 0; i < json.length(); i++) {

                        JSONObject arr = json.getJSONObject(i);

                        SettingItem itemsetting = new SettingItem();
                        // Each setting is keyed by its id, read with getInt, so an id that is not
                        // numeric also ends the loop.
                        itemsetting.settingId = arr.getInt("id");

                        // Only the exact string "true" enables a setting; "TRUE", "1" or any other
                        // value disables it.
                        if (arr.getString("value").equals("true")) {
                            itemsetting.enabled = true;
                        } else {
                            itemsetting.enabled = false;
                        }

                        itemsetting.saveEnabled(applicationContext, itemsetting.enabled);

                    }

                } catch (Exception ex) {
                }

                break;
            }
            case 0: {

                try {

                    // An empty email or name ends the task before any request; a null one throws,
                    // and the outer catch ends the task the same way.
                    if (currentUser.getEmail().isEmpty() || currentUser.getName().isEmpty()) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("email", currentUser.getEmail());
                    jsonObject.put("username", currentUser.getName());
                    jsonObject.put("userphoto", currentUser.getPhoto());
                    jsonObject.put("userwoman", currentUser.isWoman());
                    jsonObject.put("source", 1);
                    jsonObject.put("langue", LocaleUtils2.getLanguage(applicationContext));
                    jsonObject.put("country", LocaleUtils2.getCountry(applicationContext));
                    jsonObject.put("fcm", AppSettings.getFcmToken(applicationContext));
                    jsonObject.put("key", "");

                    try {
                        // A logging failure is swallowed so it cannot stop the sync.
                        LocaleUtils2.log(jsonObject.toString());
                    } catch (Exception e) { }

                    try {
                        //// kirim nilai-nilai ke server untuk mendapatkan kunci pribadi
                        String privateKey = ServerApi.syncAccount(currentUser, jsonObject);
                        // The response must contain u_private, u_public and isSpammer, and only an
                        // isSpammer of 1 marks a spammer. On any failure the stored user data is
                        // cleared and the thread ends before the later steps run.
                        JSONObject j = new JSONObject(privateKey);

                        currentUser.setPrivatekey(j.getString("u_private"));
                        currentUser.setPublickey(j.getString("u_public"));
                        currentUser.setSpammer(Integer.parseInt(j.getString("isSpammer")) == 1);

                        //// simpan semua kunci
                        User.saveUserToPrefs(applicationContext, currentUser);

                    } catch (Exception ex) {
                        User.clearUserData(applicationContext);
                        return;
                    }

                    try {

                        // The profile check uses the private key that the sync just stored on
                        // currentUser.
                        String privatekey = currentUser.getPrivatekey();
                        String returnedString;
                        JSONObject json = new JSONObject();

                        try {
                            json.put("token", privatekey);
                        } catch (JSONException je) { }

                        try {
                            returnedString = ServerApi.postServerData("https://api.news.example/data/gen03/v01/check_complte_profile.php", json, Boolean.FALSE, 10);
                        } catch (Exception eex) {
                            returnedString = null;
                        }

                        // If the post throws, returnedString stays null and this equals call
                        // throws, so the surrounding catch skips the profile handler, just as any
                        // reply other than "1" does.
                        if (returnedString.equals("1")) {
                          LocaleUtils2.handleCompleteProfile(applicationContext);
                        }

                    } catch (Exception ex) {
                    }

                    try {
                        // The mode 3 thread runs the default branch and reloads the settings with
                        // the new private key, in parallel with the work below.
                        UserSetupThread runner2 = new UserSetupThread(3, applicationContext, currentUser);
                        runner2.start();
                    } catch (Exception ex) {
                    }

                    // This saves the user again, after a successful sync.
                    try {
                        User.saveUserToPrefs(applicationContext, currentUser);
                    } catch (Exception ex) {
                    }

                    // The follow-up workers start as SyncWorker modes 0, 1, 2, 3, 4, 7 and 6, plus
                    // BackgroundTaskThread modes 2 and 3. Each start has its own try, so one
                    // failure does not stop the rest, and because they run concurrently the order
                    // they start in is not the order they finish in.
                    try {
                        String userPrivateKey = currentUser.getPrivatekey();
                        SyncWorker runner = new SyncWorker(userPrivateKey, applicationContext, 0);
                        runner.start();
                    } catch (Exception ex) {
                    }

                    try {
                       String userPrivateKey = currentUser.getPrivatekey();
                       SyncWorker runner = new SyncWorker(userPrivateKey, applicationContext, 1);
                       runner.start();
                    } catch (Exception ex) {
                    }

                    try {
                        BackgroundTaskThread runner = new BackgroundTaskThread(applicationContext, 2);
                        runner.start();
                    } catch (Exception ex) {
                    }

                    try {
                        BackgroundTaskThread runner = new BackgroundTaskThread(applicationContext, 3);
                        runner.start();
                    } catch (Exception ex) {
                    }

                    try {
                        String userPrivateKey = currentUser.getPrivatekey();
                        SyncWorker runner2 = new SyncWorker(userPrivateKey, applicationContext, 2);
                        runner2.start();
                    } catch (Exception ex) {
                    }

                    try {
                        String userPrivateKey = currentUser.getPrivatekey();
                        SyncWorker runner2 = new SyncWorker(userPrivateKey, applicationContext, 3);
                        runner2.start();
                    } catch (Exception ex) {
                    }

                    try {
                        String userPrivateKey = currentUser.getPrivatekey();
                        SyncWorker runner3 = new SyncWorker(userPrivateKey, applicationContext, 4);
                        runner3.start();
                    } catch (Exception ex) {
                    }

                    try {
                        String userPrivateKey = currentUser.getPrivatekey();
                        SyncWorker runner4 = new SyncWorker(userPrivateKey, applicationContext, 7);
                        runner4.start();
                    } catch (Exception ex) {
                    }

                    try {
                        String userPrivateKey = currentUser.getPrivatekey();
                        SyncWorker runner3 = new SyncWorker(userPrivateKey, applicationContext, 6);
                        runner3.start();
                    } catch (Exception ex) {
                    }
                    // loggedin becomes true only after a successful sync, since an empty field or
                    // a failed sync returns earlier; commit writes synchronously, which blocks
                    // only this background thread.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
                    //// enregistrer une valeur de loggedin à true
                    editor.putBoolean("loggedin", true);
                    editor.commit();
                } catch (Exception ex) {
                }


                break;
            }

        }
    }
}

/*
 * Holds a user's profile and keeps the signed-in account in the default SharedPreferences and the
 * local app database. saveUserToPrefs writes the account keys, and loadCurrentUser reads them back
 * into a fresh User. hasLoggedInUser, isSameAccount and bindUserViews build on that loaded user,
 * and clearUserData removes the same keys and empties the local tables. Instance methods record
 * block and ban entries in AppDatabase.database and then start sync threads. applyJsonFields and
 * getDecorationText feed the plus badge and decoration text that bindUserViews shows, and
 * loadProfilePhoto loads the avatar with Glide.
 */
package com.example.hmo.bns.models;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.google.firebase.auth.FirebaseAuth;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import unnamed.AccountCleaner;
import unnamed.ThemedActivity;
import unnamed.BackgroundWorker;
import unnamed.UserSyncThread;
import unnamed.AreclipseApi;
import unnamed.AppDatabase;
import unnamed.PlusStatusManager;
import unnamed.AdViewBinder;
import unnamed.LocaleUtils2;

/**
 * Serializable user profile whose fields mostly start as empty strings or zero, so their getters
 * return non-null values before any setter runs. The exceptions are user, userInstallSource and
 * userInstallTime, which are null until set. plus and deco are set only from JSON through
 * applyJsonFields.
 */
public class User implements Serializable {
    /**
     * Java serialization checks this value, so changing it makes User objects serialized earlier
     * fail to deserialize.
     */
    public static final long serialVersionUID = 490444917L;
    private boolean allowfollowyou;
    private boolean isHasAccount;
    private int itemlike;
    /**
     * Seconds since the epoch: isOnline compares it with currentTimeMillis divided by 1000.
     */
    private int lastconnect;
    private User user;
    private String userInstallSource;
    private Long userInstallTime;
    /**
     * Kept as text; getId reports "0" when it is empty, and hasLoggedInUser and isSameAccount
     * treat "0" as no account.
     */
    private String id = "";
    private String name = "";
    private String photo = "";
    private String email = "";
    private String country = "";
    private int totalcomment = 0;
    private int totallike = 0;
    private boolean woman = false;
    private ArrayList<NewsFeed> newsfeeds = new ArrayList<NewsFeed>();
    private int totalposts = 0;
    private int totalfollowers = 0;
    private int totalfollowing = 0;
    private int totalcomments = 0;
    private int trustLevel = 0;
    private int verified = 0;
    private int score = 0;
    private String temps = "0";
    private int reactionType = 0;
    private int karma = 0;
    private int totaldislike = 0;
    private int type = 0;
    private String phone = "";
    private String bio = "";
    private String useremail = "";
    private String city = "";
    private String ucountry = "";
    private String bithday = "";
    private String relationship = "";
    private String eduvation = "";
    private String hobbies = "";
    private String work = "";
    private int friendship = 0;
    private int usersender = -1;
    private String userContent = "";
    private String photoUserContent = "";
    private int typeContent = 0;
    private String tempsContent = "0";
    private ArrayList<User> userlist = new ArrayList<User>();
    private String genderProfile = "0";
    private int activenotif = 1;
    private String publickey = "";
    private String privatekey = "";
    private boolean isSpammer = false;
    private boolean recievefriendshiprequest = false;
    /**
     * Exposed only through getPopularitySign, which reduces it to 1 or -1; setPopularitySign
     * stores the raw value.
     */
    private int userpopularity = 0;
    private int mykarma = 0;
    private ArrayList<User> followerslist = new ArrayList<User>();
    private ArrayList<Topic> followedtopics = new ArrayList<Topic>();
    private String primarycolor = "#D32F2F";
    private String secondarycolor = "#F44336";
    private String loginwith = "";
    /**
     * Transient, so Java serialization skips it, and a deserialized User holds null here rather
     * than "" because field initializers do not run on deserialization.
     */
    public transient String generatedfirebaseToken = "";
    private boolean plus = false;
    /**
     * Empty unless applyJsonFields found a value; getDecorationText then falls back to
     * PlusStatusManager for the signed-in plus user.
     */
    private String deco = "";

    /**
     * Rebuilds the signed-in account from the preference keys that saveUserToPrefs writes, plus
     * the "userspammer" flag. Returns null when no complete account is stored or when reading the
     * preferences throws.
     */
    public static User loadCurrentUser(Context context) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            User user2 = new User();
            // The default "0" matches what getId reports for an empty id, so a missing id never
            // counts as a logged-in user.
            user2.id = preferences.getString("subuserid", "0");
            user2.name = preferences.getString("subusername", "");
            user2.privatekey = preferences.getString("uprivatekey", "");
            user2.publickey = preferences.getString("upublickey", "");
            user2.photo = preferences.getString("subuserphoto", "");
            user2.email = preferences.getString("subuseremail", "");
            user2.woman = preferences.getBoolean("subusergender", false);
            user2.verified = preferences.getInt("subuserverified", 0);
            user2.isSpammer = preferences.getInt("userspammer", 0) == 1;
            // All three values must be non-empty; a stored id and photo without a private key
            // still yield null.
            if (!user2.name.isEmpty() && !user2.email.isEmpty() && !user2.privatekey.isEmpty()) {
                return user2;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Adds up the Score column of TrackEngagement3g for rows whose User column equals this user's
     * public key, and returns 0 whenever the query or the parse fails.
     */
    public static int getEngagementScore(User user) {
        Cursor query = null;
        int totalScore = 0;
        try {
            query = AppDatabase.database.rawQuery("SELECT SUM(Score) as totalscore FROM TrackEngagement3g WHERE TrackEngagement3g.User= ?", new String[]{user.getPublickey()});
            if (query.moveToNext()) {
                // SUM over zero matching rows gives NULL, so getString returns null, parseInt
                // throws, and the catch below returns 0.
                totalScore = Integer.parseInt(query.getString(query.getColumnIndexOrThrow("totalscore")));
            }
        } catch (Exception e) {
            if (query != null) {
                query.close();
            }
            return 0;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
        // On the normal path the cursor is closed here; both catch branches close it themselves
        // before leaving.
        query.close();
        return totalScore;
    }

    /**
     * A null stored user makes getId throw, which lands in the catch. An id of "0" or a
     * non-numeric id also gives false, so only a positive numeric id counts.
     */
    public static boolean hasLoggedInUser(Context context) {
        try {
            User user = loadCurrentUser(context);
            return Integer.parseInt(user.getId()) > 0;
        } catch (Exception ignored) {
            return false;
        }
    }

    // Matches by e-mail first, then by public key, then by a non-zero id
    public static boolean isSameAccount(Context context, User user) {
        try {
            User loadAccount = loadCurrentUser(context);
            if (loadAccount == null || user == null) {
                return false;
            }
            String currentEmail = loadAccount.email;
            String otherEmail = user.email;
            if (currentEmail != null && otherEmail != null && !currentEmail.trim().isEmpty()
                    && currentEmail.trim().equalsIgnoreCase(otherEmail.trim())) {
                return true;
            }
            String currentKey = loadAccount.publickey;
            String otherKey = user.publickey;
            // Keys of four characters or fewer are never trusted as a match, so two short or empty
            // keys cannot make the accounts look the same.
            if (currentKey != null && otherKey != null && currentKey.length() > 4 && currentKey.equals(otherKey)) {
                return true;
            }
            String currentId = loadAccount.getId();
            String otherId = user.getId();
            // An empty or "0" current id ends the check as no match, even when the other user's id
            // is also "0".
            if (currentId == null || otherId == null || currentId.isEmpty() || "0".equals(currentId)) {
                return false;
            }
            return currentId.equals(otherId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Joins the itemlike values of the listed users with commas. For three users with 3, 7 and 9
     * it returns "3,7,9"; an empty list returns "".
     */
    public static String joinItemLikes(ArrayList arrayList) {
        int size = arrayList.size();
        String itemslike = "";
        int index = 0;
        while (index < size) {
            User user = (User) arrayList.get(index);
            index++;
            try {
                // The first value goes in without a comma, so the result never starts with a
                // separator.
                if (itemslike.isEmpty()) {
                    itemslike = itemslike + user.itemlike;
                } else {
                    itemslike = itemslike + "," + user.itemlike;
                }
            } catch (Exception e) {
            }
        }
        return itemslike;
    }

    /**
     * Starts a BackgroundWorker with 0 and the given activity and returns at once, without waiting
     * for it to finish.
     */
    public static void runSyncTask(ThemedActivity themedActivity) {
        boolean cacheEnabled = AreclipseApi.cacheEnabled;
        new BackgroundWorker(0, themedActivity).start();
    }

    // Accepts true, 1, "1" and "true" as set
    public static boolean parseBooleanFlag(Object value) {
        // Numbers are truncated by intValue, so 1.7 counts as set while 2 does not. Strings are
        // trimmed first, so " TRUE " is set, and null or any other type gives false.
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() == 1;
        if (value instanceof String) {
            String text = ((String) value).trim();
            return "1".equals(text) || "true".equalsIgnoreCase(text);
        }
        return false;
    }

    /**
     * Fills the plus badge and decoration text inside a list or profile row. A missing view is
     * skipped, and any exception leaves the row as it was.
     */
    public static void bindUserViews(View root, User user) {
        if (root == null) return;
        try {
            Context context = root.getContext();
            // me is true only when plus is active on this device and the shown user is the
            // signed-in account, so other users never borrow the local plus state.
            boolean me = user != null && PlusStatusManager.isPlusActive(context) && isSameAccount(context, user);
            View plusView = root.findViewById(R.id.item_user_isplus);
            if (plusView instanceof ImageView) {
                // A null user hides the badge rather than leaving it in whatever state a recycled
                // row had.
                AdViewBinder.setVisible((ImageView) plusView, user != null && user.canShowPlus(context, me));
            }
            View decoView = root.findViewById(R.id.item_user_deco);
            if (decoView != null) AdViewBinder.setText(decoView, user == null ? "" : user.getDecorationText(context, me));
        } catch (Exception ignored) {
        }
    }

    /**
     * Signs the account out locally: removes the stored account keys, empties the per-user tables
     * and the saved primary city, and calls AccountCleaner.clearAll if an account had been stored.
     */
    public static void clearUserData(Context context) {
        boolean isAccountChanged = false;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Read before the keys are removed below; checking afterwards would always find them
            // empty, and clearAll would never run.
            if (!preferences.getString("uprivatekey", "").isEmpty() || !preferences.getString("subuseremail", "").isEmpty()) {
                isAccountChanged = true;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("subuserid");
            editor.remove("subusername");
            editor.remove("subuserphoto");
            editor.remove("subuseremail");
            editor.remove("subusergender");
            editor.remove("subuserverified");
            editor.remove("uprivatekey");
            editor.remove("upublickey");
            editor.remove("userspammer");
            // commit writes synchronously, so a loadCurrentUser call right after this returns
            // null.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each stage has its own try, so a failure on one table does not keep the preferences or
        // primaryCity from being cleared. A failed DELETE still skips the remaining tables of this
        // block.
        try {
            AppDatabase.database.execSQL("DELETE FROM followinguser ");
            AppDatabase.database.execSQL("DELETE FROM Engagements ");
            AppDatabase.database.execSQL("DELETE FROM EngagementsTopics ");
            AppDatabase.database.execSQL("DELETE FROM bannedaUsers ");
            AppDatabase.database.execSQL("DELETE FROM blockedUsers ");
            AppDatabase.database.execSQL("DELETE FROM TrackNews ");
            AppDatabase.database.execSQL("DELETE FROM TrackNewsTopics ");
            AppDatabase.database.execSQL("DELETE FROM FollowingSourcesGo ");
            AppDatabase.database.execSQL("DELETE FROM FollowingTopicsGo ");
            AppDatabase.database.execSQL("DELETE FROM FollowingLocalsGo ");
            AppDatabase.database.execSQL("DELETE FROM SavedNewsGo ");
            AppDatabase.database.execSQL("DELETE FROM TrackEngagement3g ");
        } catch (Exception e2) {
        }
        try {
            OkHttpClient httpClient = LocaleUtils2.httpClient;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.remove("primaryCity");
            editor.commit();
        } catch (Exception e) {
        }
        // Only an actual stored account triggers the wider cleanup, so signing out twice calls
        // clearAll at most once.
        if (isAccountChanged) {
            AccountCleaner.clearAll();
        }
    }

    /**
     * Stores the given user as the signed-in account. A spammer is not stored: only the spam flag
     * is set through LocaleUtils2. Any exception, including a null user, leaves the method
     * silently.
     */
    public static void saveUserToPrefs(Context context, User user) {
        try {
            if (user.isSpammer) {
                LocaleUtils2.setSpamFlag(context, true);
                return;
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            // Snapshot of the stored account, taken before the edits below are committed. On a
            // first sign-in it is "||||" because every key is missing.
            String oldIfExist = preferences.getString("subuserid", "") + "|" + preferences.getString("uprivatekey", "") + "|" + preferences.getString("subusername", "") + "|" + preferences.getString("subuserphoto", "") + "|" + preferences.getString("subuseremail", "");
            editor.putString("uprivatekey", user.privatekey);
            editor.putString("upublickey", user.publickey);
            editor.putString("subuserid", user.getId());
            editor.putString("subusername", user.name);
            editor.putString("subuserphoto", user.photo);
            editor.putString("subuseremail", user.email);
            editor.putBoolean("subusergender", user.woman);
            editor.putInt("subuserverified", user.verified);
            editor.commit();
            // Built in the same field order as the snapshot, so the two strings are equal only
            // when id, private key, name, photo and email are all unchanged.
            String newCombo = user.getId() + "|" + user.privatekey + "|" + user.name + "|" + user.photo + "|" + user.email;
            if (!oldIfExist.equals(newCombo)) {
                AccountCleaner.clearAll();
            }
        } catch (Exception ignored) {
        }
    }

    public final String getSecondarycolor() {
        return this.secondarycolor;
    }

    public final void setMykarma(int k) {
        this.mykarma = k;
    }

    public final String getTemps() {
        return this.temps;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getTotalcomment() {
        return this.totalcomment;
    }

    public final void setPhone(String text) {
        this.phone = text;
    }

    public final int getTotaldislike() {
        return this.totaldislike;
    }

    public final void setPhoto(String photo) {
        this.photo = photo;
    }

    public final int getTotalfollowers() {
        return this.totalfollowers;
    }

    public final void setPrimarycolor(String primarycolor) {
        this.primarycolor = primarycolor;
    }

    public final int getTotalfollowing() {
        return this.totalfollowing;
    }

    public final void setPrivatekey(String text) {
        this.privatekey = text;
    }

    public final int getTotallike() {
        return this.totallike;
    }

    public final void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public final int getTrustLevel() {
        return this.trustLevel;
    }

    public final void setReactionType(int reactionType) {
        this.reactionType = reactionType;
    }

    public final int getType() {
        return this.type;
    }

    public final void setRecievefriendshiprequest(boolean recievefriendshiprequest) {
        this.recievefriendshiprequest = recievefriendshiprequest;
    }

    public final String getUcountry() {
        return this.ucountry;
    }

    public final void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setSecondarycolor(String text) {
        this.secondarycolor = text;
    }

    public final String getUserInstallSource() {
        return this.userInstallSource;
    }

    public final void setSpammer(boolean spammer) {
        this.isSpammer = spammer;
    }

    public final void setTemps(String text) {
        this.temps = text;
    }

    public final String getUseremail() {
        return this.useremail;
    }

    public final void setTotalcomment(int totalcomments) {
        this.totalcomment = totalcomments;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in this user.
     */
    public final ArrayList getUserlist() {
        return this.userlist;
    }

    /**
     * Zero counts as positive: a popularity of 0 gives 1, and only negative values give -1.
     */
    public final int getPopularitySign() {
        if (this.userpopularity > -1) {
            return 1;
        }
        return -1;
    }

    public final void setTotalcomments(int totalcomments) {
        this.totalcomments = totalcomments;
    }

    public final int getUsersender() {
        return this.usersender;
    }

    public final void setTotaldislike(int itemdislike) {
        this.totaldislike = itemdislike;
    }

    public final String getWork() {
        return this.work;
    }

    public final void setTotalfollowers(int totalfollowers) {
        this.totalfollowers = totalfollowers;
    }

    public final boolean getAllowfollowyou() {
        return this.allowfollowyou;
    }

    public final void setTotalfollowing(int totalfollowing) {
        this.totalfollowing = totalfollowing;
    }

    public final void setTotallike(int itemlike) {
        this.totallike = itemlike;
    }

    // Online means a connection within the last five minutes
    public final boolean isOnline() {
        try {
            // lastconnect is in seconds. With now at 1,000,000 s, a lastconnect of 999,800 is
            // above 999,700 and counts as online, while 999,700 itself does not.
            if (this.lastconnect > (System.currentTimeMillis() / 1000L) - 300L) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public final void setTotalposts(int totalposts) {
        this.totalposts = totalposts;
    }

    public final void setTrustLevel(int trust) {
        this.trustLevel = trust;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final boolean isPlus() {
        return this.plus;
    }

    public final void setTypeContent(int type) {
        this.typeContent = type;
    }

    public final boolean getRecievefriendshiprequest() {
        return this.recievefriendshiprequest;
    }

    public final void setUcountry(String ucountry) {
        this.ucountry = ucountry;
    }

    /**
     * Despite the name, this reports whether this user is in the blocked list through
     * AppDatabase.isUserBlocked, and gives false if the lookup throws.
     */
    public final boolean isStoredLocally(Context context) {
        try {
            // Called before the static database helpers are used; its return value is not needed
            // here.
            AppDatabase.getInstance(context);
            return AppDatabase.isUserBlocked(this);
        } catch (Exception e) {
            return false;
        }
    }

    public final void setUser(User user) {
        this.user = user;
    }

    /**
     * Records this user's public key in the bannMe3g table. Failures are printed or swallowed, and
     * the caller is not told.
     */
    public final void addToBannedList(Context context) {
        try {
            AppDatabase.getInstance(context);
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("userid", this.getPublickey());
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so banning the same key
                // twice replaces the row instead of raising an error.
                AppDatabase.database.insertWithOnConflict("bannMe3g", null, contentValues, 5);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    public final boolean isWoman() {
        return this.woman;
    }

    public final void setUserInstallSource(String userInstallSource) {
        this.userInstallSource = userInstallSource;
    }

    /**
     * Adds this user's public key to blockedUsers and then starts a UserSyncThread. blockUser
     * passes 0 and 0, where unblockUser passes 1 and 0.
     */
    public final void blockUser(Context context) {
        try {
            AppDatabase.getInstance(context);
            try {
                // The existence check avoids a second row, and CONFLICT_REPLACE also covers a
                // duplicate key.
                if (!AppDatabase.isUserBlocked(this)) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("u_publicKey", this.publickey);
                    AppDatabase.database.insertWithOnConflict("blockedUsers", null, contentValues, 5);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            boolean cacheEnabled = AreclipseApi.cacheEnabled;
            // Runs even when the local insert failed, because that failure is caught by the inner
            // try.
            new UserSyncThread(context, this, 0, 0).start();
        } catch (Exception e) {
        }
    }

    public final void setUserInstallTime(Long userInstallTime) {
        this.userInstallTime = userInstallTime;
    }

    public final int getActivenotif() {
        return this.activenotif;
    }

    public final void setUseremail(String useremail) {
        this.useremail = useremail;
    }

    public final String getBio() {
        return this.bio;
    }

    public final void setPopularitySign(int userpopularity) {
        this.userpopularity = userpopularity;
    }

    public final String getBithday() {
        return this.bithday;
    }

    public final void setUsersender(int usersender) {
        this.usersender = usersender;
    }

    // Users with public keys on both sides compare by key, otherwise by id
    @Override
    public final boolean equals(Object obj) {
        try {
            // Two users with different non-empty keys are unequal even if their ids match.
            if (!this.publickey.isEmpty() && !((User) obj).publickey.isEmpty()) {
                if (this.publickey.equals(((User) obj).publickey)) {
                    return true;
                }
                return false;
            }
        } catch (Exception ignored) {
        }
        if (this.getId().equals(((User) obj).getId())) {
            return true;
        }
        return false;
    }

    public final String getCity() {
        return this.city;
    }

    /**
     * Loads this user's photo into the view as a 96×96 circle, using the gender placeholder while
     * it loads. Any failed check throws on purpose and jumps to the catch, which shows the generic
     * avatar instead. uromphoto allows a fallback to the Firebase account photo and overrides the
     * isSyncEnabled check.
     */
    public final void loadProfilePhoto(Context context, ImageView imageView, boolean uromphoto) {
        String profilePhoto;
        int defaultImg;
        try {
            profilePhoto = this.photo;
            if (uromphoto && (profilePhoto.isEmpty() || profilePhoto.equals("null"))) {
                // Fall back to the photo of the signed-in Firebase account
                Uri photoUri = FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl();
                // A signed-out Firebase session or a missing photo URL throws here, which leads to
                // the generic placeholder.
                profilePhoto = photoUri.toString();
            }
            // The literal text "null" is treated like an empty value, so it is never passed to
            // Glide as a URL.
            if (profilePhoto.isEmpty() || profilePhoto.equals("null")) {
                throw new Exception();
            }
            boolean woman = this.woman;
            // When isSyncEnabled is true, only the uromphoto path loads a remote image; every
            // other call shows the generic avatar.
            if (LocaleUtils2.isSyncEnabled(context) && !uromphoto) {
                throw new Exception();
            }
            if (woman) {
                defaultImg = R.drawable.avatar_placeholder_woman;
            } else {
                defaultImg = R.drawable.avatar_placeholder_man;
            }
        } catch (Exception e) {
            try {
                // Clearing cancels any pending Glide load for this view, so a recycled view cannot
                // later receive another user's photo.
                Glide.with(context).clear(imageView);
            } catch (Exception e3) {
            }
            try {
                imageView.setImageResource(R.drawable.ic_avatar_placeholder);
                return;
            } catch (Exception e4) {
                try {
                    imageView.setImageResource(R.drawable.ic_avatar_placeholder);
                    return;
                } catch (Exception e2) {
                    return;
                }
            }
        }
        try {
            // AUTOMATIC disk caching and the fixed 96×96 override let repeated list rows reuse one
            // small cached bitmap.
            Glide.with(context).load(profilePhoto).apply(((RequestOptions) ((RequestOptions) ((RequestOptions) (new RequestOptions()).override(96, 96)).placeholder(defaultImg)).circleCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } catch (Exception e) {
        }
    }

    public final void markVerified() {
        // Sets the level to 2; getVerified returns the raw value, and saveUserToPrefs stores it
        // under "subuserverified".
        this.verified = 2;
    }

    public final int getVerified() {
        return this.verified;
    }

    public final String getEduvation() {
        return this.eduvation;
    }

    // Reads the flags from the object itself and from its nested author and user objects
    public final void applyJsonProfile(JSONObject json) {
        // applyJsonFields only ever turns plus on and replaces deco with a valid value. A nested
        // object can add these flags but never clear what the outer object set.
        try {
            applyJsonFields(json);
            applyJsonFields(json.optJSONObject("author"));
            applyJsonFields(json.optJSONObject("user"));
        } catch (Exception ignored) {
        }
    }

    public final void setWoman(boolean woman) {
        this.woman = woman;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * A null object is ignored, which lets applyJsonProfile pass absent "author" or "user" objects
     * straight through.
     */
    public final void applyJsonFields(JSONObject json) {
        if (json == null) return;
        // A present but false "plus" leaves the current value untouched rather than resetting it.
        if (json.has("plus") && parseBooleanFlag(json.opt("plus"))) {
            this.plus = true;
        }
        String deco = json.optString("deco", "");
        // deco is replaced only when AdViewBinder.validLength returns non-zero for it; otherwise
        // the earlier value stays.
        if (AdViewBinder.validLength(deco) != 0) {
            this.deco = deco;
        }
    }

    public final void setWork(String work) {
        this.work = work;
    }

    public final ArrayList getFollowedtopics() {
        return this.followedtopics;
    }

    /**
     * The user's own decoration wins. An empty one is replaced by the locally stored decoration
     * only for the signed-in user with plus active, and a null from either source becomes "".
     */
    public final String getDecorationText(Context context, boolean isLoggedInUser) {
        String d = deco != null ? deco : "";
        if (d.isEmpty() && isLoggedInUser && PlusStatusManager.isPlusActive(context)) {
            d = PlusStatusManager.getDecoration(context);
        }
        return d == null ? "" : d;
    }

    public final ArrayList getFollowerslist() {
        return this.followerslist;
    }

    public final void setActivenotif(int activenotif) {
        this.activenotif = activenotif;
    }

    /**
     * The server flag alone is enough; without it the badge shows only for the signed-in account
     * while plus is active locally.
     */
    public final boolean canShowPlus(Context context, boolean isMe) {
        if (plus) return true;
        return isMe && PlusStatusManager.isPlusActive(context);
    }

    public final int getFriendship() {
        return this.friendship;
    }

    public final void setAllowfollowyou(boolean allowfollowyou) {
        this.allowfollowyou = allowfollowyou;
    }

    /**
     * Removes every blockedUsers row holding this public key, then starts a UserSyncThread with 1
     * and 0. The thread starts even if the delete failed.
     */
    public final void unblockUser(Activity activity) {
        try {
            AppDatabase.getInstance(activity);
            try {
                AppDatabase.database.execSQL("DELETE FROM blockedUsers WHERE u_publicKey=?", new Object[]{this.publickey});
            } catch (Exception e2) {
            }
            boolean cacheEnabled = AreclipseApi.cacheEnabled;
            new UserSyncThread(activity, this, 1, 0).start();
        } catch (Exception e) {
        }
    }

    public final String getGenderProfile() {
        return this.genderProfile;
    }

    public final void setBio(String bio) {
        this.bio = bio;
    }

    public final String getHobbies() {
        return this.hobbies;
    }

    public final void setBithday(String bithday) {
        this.bithday = bithday;
    }

    /**
     * Maps an empty id to "0", so callers can parse or compare the result without checking for
     * empty text.
     */
    public final String getId() {
        if (this.id.isEmpty()) {
            return "0";
        }
        return this.id;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final int getKarma() {
        return this.karma;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final int getLastconnect() {
        return this.lastconnect;
    }

    public final void setEduvation(String eduvation) {
        this.eduvation = eduvation;
    }

    public final String getLoginwith() {
        return this.loginwith;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getName() {
        return this.name;
    }

    public final void setFriendship(int friendlevel) {
        this.friendship = friendlevel;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setGenderProfile(String gender) {
        this.genderProfile = gender;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final void markHasAccount() {
        this.isHasAccount = true;
    }

    public final String getPrimarycolor() {
        return this.primarycolor;
    }

    public final void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public final String getPrivatekey() {
        return this.privatekey;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getPublickey() {
        return this.publickey;
    }

    public final void setItemlike(int itemlike) {
        this.itemlike = itemlike;
    }

    public final int getReactionType() {
        return this.reactionType;
    }

    public final void setKarma(int karma) {
        this.karma = karma;
    }

    public final String getRelationship() {
        return this.relationship;
    }

    public final void setLastconnect(int last) {
        this.lastconnect = last;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setLoginwith(String loginwith) {
        this.loginwith = loginwith;
    }
}

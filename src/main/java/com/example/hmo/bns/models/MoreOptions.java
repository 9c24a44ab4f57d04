/*
 * Builds the ordered rows for the "more" screen: action tiles plus section headers. Each
 * MoreOptions carries an id, a type code, a title, a description, icon and background resources,
 * and optionally a dialog fragment to show. createMoreOptions clears the shared static list and
 * builds every candidate tile. It then appends rows in display order. Some rows depend on the
 * current user, a days count, stored feature flags or the edition index. Header rows come from
 * createOption, which gives them negative ids and types 9001 or 9002.
 */
package com.example.hmo.bns.models;

import android.app.DialogFragment;

import com.example.hmo.bns.MoreActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.privacyPolicy;
import com.example.hmo.bns.pops.shareApp;
import com.example.hmo.bns.pops.smartAppReviewSteps;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import unnamed.LocaleUtils2;
import unnamed.PlusStatusManager;
import unnamed.ReelsGate;

public class MoreOptions implements Serializable {

    private int id = 0;

    private String title = "";

    private String description = "";

    private int icon = 0;

    /**
     * Codes used below are 1, 11, 55, 66, 77, 88, 99, 222, 333, 9001, 9002 and 9003. Several tiles
     * share a type, so type alone does not identify a tile.
     */
    private int type = 0 ;

    private boolean active    = true;

    private boolean payed = false;

    private String toastActive = "Enabled successfully";

    private String toastDesactive = "Disabled with success";

    /**
     * Dialog to open for a tile. The share, privacy and rate tiles reuse static instances held by
     * their dialog classes, so every call hands out the same fragment objects. The disclaimer tile
     * gets a new one on each call.
     */
    private DialogFragment classIntent = null ;

    private Class classGo =  null;

    private int background = 0;

    // Serializable
    public static final long serialVersionUID = 4843631L;

    /**
     * The list that createMoreOptions returns; the same object is handed out each time, and it is
     * rebuilt on every call.
     */
    public static final ArrayList options = new ArrayList();

    static {
        new ArrayList();
    }

    /**
     * days has one effect: a signed-in user with days above 1000 gets the tile with id 333.
     * content supplies the strings and is the context for the user, plus-status, edition and reels
     * lookups.
     */
    public static ArrayList createMoreOptions(MoreActivity content, int days) {
        // Clearing first stops a second call from appending a second full set of rows.
        options.clear();

        MoreOptions moreoptions8 = new MoreOptions();
        moreoptions8.id = 99;
        moreoptions8.type = 99;
        moreoptions8.title = content.getString(R.string.report_problem);
        moreoptions8.description = content.getString(R.string.report_to_admin_description);
        moreoptions8.background = R.drawable.more_tile_bg_blue;
        moreoptions8.icon = R.drawable.ic_contact;

        content.getString(R.string.firebase_ads_banner_id_long);
        content.getString(R.string.firebase_ads_banner_id);

        MoreOptions moreoptions7 = new MoreOptions();
        moreoptions7.id = 55;
        moreoptions7.type = 55;

        moreoptions7.title = content.getString(R.string.app_privacy);
        moreoptions7.description = content.getString(R.string.app_privacy_desc);
        moreoptions7.background = R.drawable.more_tile_bg_blue;
        moreoptions7.icon = R.drawable.ic_more_horiz_black_24dp;

        MoreOptions moreoptions6 = new MoreOptions();
        moreoptions6.id = 66;
        moreoptions6.type = 66;
        moreoptions6.title = content.getString(R.string.more_my_towns);
        moreoptions6.description = content.getString(R.string.contact_us_desc);
        moreoptions6.background = R.drawable.more_tile_bg_blue;
        moreoptions6.icon = R.drawable.ic_chat_black_24dp;

        MoreOptions moreoptions5 = new MoreOptions();
        moreoptions5.id = 77;
        moreoptions5.type = 77;
        moreoptions5.title = content.getString(R.string.more_saved);
        moreoptions5.description = content.getString(R.string.settings_desc);
        moreoptions5.background = R.drawable.more_tile_bg_blue;
        moreoptions5.icon = R.drawable.ic_bookmark_filled;

        MoreOptions moreoptions4 = new MoreOptions();
        moreoptions4.id = 11;
        moreoptions4.type = 11;
        moreoptions4.title = content.getString(R.string.profile);
        moreoptions4.description = content.getString(R.string.profile_desc);
        moreoptions4.background = R.drawable.more_tile_bg_blue;
        moreoptions4.icon = R.drawable.userprofile;

        MoreOptions moreoptions3 = new MoreOptions();
        moreoptions3.id = 12;
        // Shares type 11 with the profile tile and differs from it only by id (12 versus 11).
        moreoptions3.type = 11;
        moreoptions3.title = content.getString(R.string.more_my_comments);
        moreoptions3.description = content.getString(R.string.saved_desc);
        moreoptions3.background = R.drawable.more_tile_bg_purple;
        moreoptions3.icon = R.drawable.ic_settings;

        content.getString(R.string.firebase_ads_banner_saved_id_long);
        content.getString(R.string.firebase_ads_banner_saved_id);
        // logged out user
        content.getString(R.string.logged_out);
        content.getString(R.string.log_out_desc);

        MoreOptions moreoptions2 = new MoreOptions();
        moreoptions2.id = 1;
        moreoptions2.type = 1;
        moreoptions2.title  = content.getString(R.string.more_settings);
        moreoptions2.description = content.getString(R.string.last_time_article);
        moreoptions2.background = R.drawable.more_tile_bg_green;
        moreoptions2.icon = R.drawable.ic_notifications;

        content.getString(R.string.firebase_ads_toggle_id_long);
        content.getString(R.string.firebase_ads_toggle_id);

        MoreOptions moreoptions = new MoreOptions();
        moreoptions.id = 333;
        moreoptions.type = 333;

        moreoptions.title = content.getString(R.string.live_scores);
        moreoptions.description = content.getString(R.string.live_scores_desc);
        moreoptions.background = R.drawable.more_tile_bg_green;

        moreoptions.icon = R.drawable.ic_event_note_black_24dp;

        MoreOptions moreoptionss = new MoreOptions();
        moreoptionss.id = 222;
        moreoptionss.type = 222;
        moreoptionss.title = content.getString(R.string.item_hajj);
        moreoptionss.description = content.getString(R.string.item_hajj_desc);
        moreoptionss.background = R.drawable.more_tile_bg_green;
        moreoptionss.icon = R.drawable.ic_mosque_black_24dp;

        MoreOptions moreoptions1 = new MoreOptions();
        moreoptions1.id = 2;
        // The share, privacy, disclaimer and rate tiles all use id 2 and type 1. They can be told
        // apart only by their other fields or their position.
        moreoptions1.type = 1;
        moreoptions1.title = content.getString(R.string.share);
        moreoptions1.description = content.getString(R.string.share_desc);
        moreoptions1.icon = R.drawable.ic_share_black_24dp;
        moreoptions1.background = R.drawable.more_tile_bg_orange;
        // Lazily creates the shared share dialog once; later calls reuse it.
        if (shareApp.instance == null)
        {
            shareApp.instance = new shareApp();
        }

        moreoptions1.classIntent = shareApp.instance;

        MoreOptions moreoptions0 = new MoreOptions();
        moreoptions0.id = 2;
        moreoptions0.type = 1;
        moreoptions0.title = content.getString(R.string.privacy);
        moreoptions0.description = content.getString(R.string.privacy_desc);
        moreoptions0.icon = R.drawable.ic_lock_outline_black_24dp;
        moreoptions0.background = R.drawable.more_tile_bg_teal;
        // If creating the dialog throws, the exception is swallowed and classIntent stays null for
        // this tile.
        try {
            if (privacyPolicy.instance == null) {
                privacyPolicy.instance = new privacyPolicy();
            }
            moreoptions0.classIntent = privacyPolicy.instance;
        }catch (Exception e){
        }

        MoreOptions disclaimerOption = new MoreOptions();
        disclaimerOption.id = 2;
        disclaimerOption.type = 1;
        disclaimerOption.title = content.getString(R.string.disclaimer);
        disclaimerOption.description = content.getString(R.string.disclaimer_desc);
        disclaimerOption.icon = R.drawable.ic_lock_open_black_24dp;
        disclaimerOption.background = R.drawable.more_tile_bg_grey;
        try {
            // A separate privacyPolicy with its own url, so the disclaimer reuses the dialog class
            // but not the privacy tile's instance.
            privacyPolicy disclaimPolicy = new privacyPolicy();
            disclaimPolicy.url = "https://news.example/disclaimer/";
            disclaimerOption.classIntent = disclaimPolicy;
        }catch (Exception e){
        }
        MoreOptions oo = new MoreOptions();
        oo.id = 2;
        oo.type = 1;
        oo.title = content.getString(R.string.rate);
        oo.description = content.getString(R.string.rate_desc);
        oo.icon = R.drawable.ic_rate_review_black_24dp;
        oo.background = R.drawable.carrefouryellom;
        if (smartAppReviewSteps.instance == null)
        {
            smartAppReviewSteps.instance = new smartAppReviewSteps();
        }
        oo.classIntent = smartAppReviewSteps.instance;


        MoreOptions aboutOption = new MoreOptions();
        aboutOption.id = 3;
        aboutOption.type = 1;
        aboutOption.title = content.getString(R.string.about);
        aboutOption.description = content.getString(R.string.about_desc);
        aboutOption.icon = R.drawable.ic_info_black_24dp;
        aboutOption.background = R.drawable.more_tile_bg_grey;

        MoreOptions versionOption = new MoreOptions();
        versionOption.id = 4;
        versionOption.type = 1;
        versionOption.title = content.getString(R.string.version);
        versionOption.description = content.getString(R.string.version_desc);
        versionOption.icon = R.drawable.ic_edit_note;
        versionOption.background = R.drawable.carrefouryello;

        // Not wrapped in try, so an exception here propagates to the caller before any row is
        // added. A null result selects the signed-out rows.
        User user = User.loadCurrentUser(content);

        // First row: createOption gives id -9002, type 9002 and an empty title.
        options.add(createOption(9002, ""));

        // Id 9100 with type 9003. The description switches between the active and the non-active
        // plus text according to isPlusActive.
        MoreOptions option_premium = new MoreOptions();
        option_premium.id = 9100;
        option_premium.type = 9003;
        option_premium.title = PlusStatusManager.getPlusTitle(content);
        boolean isPlusAct = PlusStatusManager.isPlusActive(content);
        option_premium.description = content.getString(isPlusAct ? R.string.plus_desc_active : R.string.plus_desc_more);
        option_premium.icon = R.drawable.ic_premium;

        options.add( option_premium );

        options.add(createOption(9001, content.getString(R.string.alert_title)));

        options.add(moreoptions6);
        options.add(moreoptions7);
        // The edition tile (id and type 88) is added only when editions are enabled.
        if (SuperFeedUtils.isEditionEnabled(content)) {
            MoreOptions editionMenu = new MoreOptions();
            editionMenu.id = 88;
            editionMenu.type = 88;
            editionMenu.title = content.getString(R.string.item_edition);
            editionMenu.description = content.getString(R.string.item_edition_desc);
            editionMenu.background = R.drawable.more_tile_bg_blue;
            editionMenu.icon = R.drawable.ic_edition;
            options.add(editionMenu);
        }
        options.add(moreoptions5);

        // The reels tile reuses type 77 from the saved tile and differs only by id (78).
        if (ReelsGate.readStoredEnabled(content)) {
            MoreOptions reelsMenu = new MoreOptions();
            reelsMenu.id = 78;
            reelsMenu.type = 77;
            reelsMenu.title = content.getString(R.string.item_reels);
            reelsMenu.description = content.getString(R.string.item_reels_desc);
            reelsMenu.background = R.drawable.more_tile_bg_blue;
            reelsMenu.icon = R.drawable.ic_bookmark_filled;
            options.add(reelsMenu);
        }
        // Collects the account section. A signed-in user with days 1500 gets ids 99, 333, 11 and
        // 12, in that order. A null user gets only id 11.
        ArrayList scores = new ArrayList();
        if (user != null) {
            scores.add(moreoptions8);
            if (days > 1000) {
                scores.add(moreoptions);
            }
        }

        // Reading the shared client makes sure its holder class is initialised
        OkHttpClient httpClient = LocaleUtils2.httpClient;
        // Added in every case, so scores is never empty after this line.
        scores.add(moreoptions4);
        if (user != null) {
            scores.add(moreoptions3);
        }
        // Because the profile tile is always in scores, this check always passes, and the account
        // header is always added.
        if (!scores.isEmpty()) {
            options.add(createOption(9001, content.getString(R.string.more_section_account)));
            options.addAll(scores);
        }
        // Next come the local header, then the tiles with ids 1 and 2 (share and rate). After them
        // come the legal header, then about (id 3), privacy and disclaimer.
        options.add(createOption(9001, content.getString(R.string.local)));
        options.add(moreoptions2);
        options.add(moreoptions1);
        options.add(oo);
        options.add(createOption(9001, content.getString(R.string.legal_dec)));
        options.add(aboutOption);
        options.add(moreoptions0);
        options.add(disclaimerOption);
        // The tile built from the item_hajj strings appears only when the edition index is 7.
        if (LocaleUtils2.getEditionIndex(content) == 7){
            options.add(moreoptionss);
        }

        // A final header with an empty title, followed by the version tile (id 4) as the last row.
        options.add(createOption(9001, ""));
        options.add(versionOption);



        return options;
    }

    /**
     * Makes a header or separator row carrying only a title. For example, id 9001 becomes id -9001
     * with type 9001. Negative ids never clash with the positive tile ids, but all 9001 headers
     * share the id -9001.
     */
    public static MoreOptions createOption(int id, String title)
    {
        MoreOptions option = new MoreOptions();
        option.id = 0 - id;
        option.type = id;
        option.title = title;
        return option;
    }

    public final DialogFragment getClassIntent() {
        return this.classIntent;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }
}

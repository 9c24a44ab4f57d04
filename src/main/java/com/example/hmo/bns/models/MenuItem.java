/*
 * Builds the entries for the navigation menu. Each MenuItem holds an id, a localised label, a
 * drawable icon and a badge count. createMenuItems creates eleven items, tries to load the current
 * user, and then adds them in a fixed order. Which items appear depends only on whether that user
 * is non-null. Callers read items back through the getters, since no setters exist.
 */
package com.example.hmo.bns.models;

import android.app.Activity;
import android.content.Context;

import com.example.hmo.bns.R;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuItem implements Serializable {

    private int id;
    private String name;
    private int icon;
    /**
     * Defaults to 0. Only the profile, saved and coupon items get another value, copied from the
     * counts passed to createMenuItems.
     */
    private int badge = 0 ;

    private Activity activity;

    // Serializable
    public static final long serialVersionUID = 4343631L;


    /**
     * locals becomes the badge of the profile item (id 1), shares the badge of the saved item (id
     * 2), and roleState the badge of the item with id 11. List order differs from id order: for a
     * loaded user, the first entry has id 10 and the last has id 9.
     */
    public static ArrayList createMenuItems(Context context, int locals, int shares, int roleState) {

        ArrayList menuItems = new ArrayList();

        MenuItem profil = new MenuItem();
        profil.id = 1;
        profil.name = context.getResources().getString(R.string.profile);
        profil.icon = R.drawable.userprofile;
        profil.badge = locals;

        MenuItem saved = new MenuItem();
        saved.id = 2;
        saved.name = context.getResources().getString(R.string.menu_notifications);
        saved.icon = R.drawable.ic_menu_saved;
        saved.badge = shares;

        MenuItem home = new MenuItem();
        home.id = 5;
        home.icon = R.drawable.ic_home;
        home.name = context.getResources().getString(R.string.home);

        MenuItem settings = new MenuItem();
        settings.id = 3;
        settings.icon = R.drawable.ic_settings;
        settings.name = context.getResources().getString(R.string.more_my_comments);

        // If logged out you can search only

        MenuItem notification = new MenuItem();
        notification.id = 4;
        notification.icon = R.drawable.ic_notifications;
        notification.name = context.getResources().getString(R.string.more_settings);

        MenuItem signout = new MenuItem();
        signout.id = 6;
        signout.icon = R.drawable.ic_exit_to_app;
        signout.name = context.getResources().getString(R.string.menu_write_post);

        MenuItem signin = new MenuItem();
        signin.id = 7;
        signin.icon = R.drawable.ic_vpn_key_black_24dp;
        signin.name = context.getResources().getString(R.string.signup_in);

        MenuItem requestrole = new MenuItem();
        requestrole.id = 8;
        requestrole.name = context.getResources().getString(R.string.requestrole);
        requestrole.icon = R.drawable.ic_verified_role;

        MenuItem writer = new MenuItem();
        writer.id = 9;
        writer.name = context.getResources().getString(R.string.writer_posting);
        writer.icon = R.drawable.ic_edit_note;

        MenuItem contact = new MenuItem();
        contact.id = 10;
        contact.icon = R.drawable.ic_open_in_new_black_24dp;
        contact.name = context.getResources().getString(R.string.menu_profile_details);

        MenuItem coupon = new MenuItem();
        coupon.id = 11;
        coupon.icon = R.drawable.ic_contact;
        coupon.name = context.getResources().getString(R.string.report_problem);
        coupon.badge = roleState;


        context.getResources().getString(R.string.my_account);
        // Starts from a fresh User. If loadCurrentUser throws, the exception is swallowed and user
        // stays non-null, so the full menu is still built. Only a null return from loadCurrentUser
        // gives the short menu.
        User user = new User();
        try {
            user = User.loadCurrentUser(context);
        }catch (Exception e){
        }

        // With a user, nine items go in here, in this order: ids 10, 7, 8, 6, 1, 2, 5, 3, 11. Then
        // id 4 and id 9 follow, for eleven in total.
        if (user != null) {
            menuItems.add(contact);
            menuItems.add(signin);
            menuItems.add(requestrole);
            menuItems.add(signout);
            menuItems.add(profil);
            menuItems.add(saved);
            menuItems.add(home);
            menuItems.add(settings);
            menuItems.add(coupon);
        }
        // Added whether or not a user exists, so a null user yields a one-item list holding only
        // id 4.
        menuItems.add(notification);

        // The writer item comes after id 4, so it is last in the full menu.
        if (user != null){
            menuItems.add(writer);
        }

        return menuItems;
    }

    public final int getBadge() {
        return this.badge;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getIcon() {
        return this.icon;
    }
}

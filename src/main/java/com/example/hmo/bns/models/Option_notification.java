/*
 * Describes one entry of a two-item option list that createOptions builds from the calling
 * activity. Each call clears the shared static list and adds two new entries, with ids and types 1
 * and 2, icons, and strings fetched through the activity. It returns that same list object, so
 * every caller shares one list that the next call rewrites.
 */
package com.example.hmo.bns.models;

import android.app.Activity;

import com.example.hmo.bns.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Option_notification implements Serializable{
    public static final long serialVersionUID = 4543631L;
    /**
     * Raw-typed list shared by all callers; each createOptions call clears and refills it.
     */
    public static final ArrayList optionNotifications = new ArrayList();

    private int id=0;
    private int icon=0;
    private String title="";
    private String description="";
    private int type=0;

    /**
     * Get description
     *
     * @return description
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Get icon
     *
     * @return icon
     */
    public final int getIcon() {
        return icon;
    }

    /**
     * Get id
     *
     * @return id
     */
    public final int getId() {
        return id;
    }

    /**
     * Get title
     *
     * @return title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Get type
     *
     * @return type
     */
    public final int getType() {
        return type;
    }

    /**
     * Type equals id for both entries, and entry 1 comes first, so index 0 is id 1. The activity
     * must be non-null for the string lookups.
     */
    public static ArrayList createOptions(Activity activity) {
        optionNotifications.clear();
        Option_notification option = new Option_notification();
        option.id = 1;
        option.icon = R.drawable.ic_backup_white;
        option.title = activity.getString(R.string.upper_autosave);
        option.description = activity.getString(R.string.lower_changetunedescr);
        option.type = 1;
        optionNotifications.add(option);
        option = new Option_notification();
        option.id = 2;
        option.icon = R.drawable.ic_mynews_white;
        option.title = activity.getString(R.string.action_cancel);
        option.description = activity.getString(R.string.lower_selectmediadescr);
        option.type = 2;
        optionNotifications.add(option);
        return optionNotifications;
    }
}

/*
 * Describes one entry of a two-item option list that createOptions builds from the calling
 * activity. Each call clears the shared static list and adds two new entries, with ids and types 2
 * and 3, icons, and strings fetched through the activity. It returns the same list object every
 * time, so earlier references see the rebuilt contents.
 */
package com.example.hmo.bns.models;

import android.app.Activity;

import com.example.hmo.bns.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Option_messaging implements Serializable {
    public static final long serialVersionUID = 4533631L;
    /**
     * Raw-typed list shared by all callers; its contents are replaced on each createOptions call.
     */
    public static final ArrayList optionMessagings = new ArrayList();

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
     * Ids start at 2 here, so list position is id minus two: index 0 holds id 2 and index 1 holds
     * id 3. Each type equals its id.
     */
    public static ArrayList createOptions(Activity activity) {
        optionMessagings.clear();
        Option_messaging option = new Option_messaging();
        option.id = 2;
        option.icon = R.drawable.ic_menu_delete;
        option.title = activity.getString(R.string.upper_autosave);
        option.description = activity.getString(R.string.lower_changegallerydescr);
        option.type = 2;
        optionMessagings.add(option);
        option = new Option_messaging();
        option.id = 3;
        option.icon = R.drawable.ic_mynews_white;
        option.title = activity.getString(R.string.menu_cancel);
        option.description = activity.getString(R.string.lower_selectmediadescr);
        option.type = 3;
        optionMessagings.add(option);
        return optionMessagings;
    }
}

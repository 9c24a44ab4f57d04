/*
 * Describes one entry of a two-item option list that createOptions builds from the calling
 * activity. Each call clears the shared static list and adds two new entries, with ids and types 1
 * and 2, icons, and strings fetched through the activity. It returns that same list, so any
 * earlier reference to it sees the new contents.
 */
package com.example.hmo.bns.models;

import android.app.Activity;

import com.example.hmo.bns.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Option_message implements Serializable {
    public static final long serialVersionUID = 4523631L;
    /**
     * Raw-typed list shared by all callers; each createOptions call replaces its contents.
     */
    public static final ArrayList optionMessages = new ArrayList();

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
     * Each entry's type equals its id, so callers can branch on either. Entry 1 is added first, so
     * list position is id minus one. The activity must be non-null for the string lookups.
     */
    public static ArrayList createOptions(Activity mainActivity) {
        optionMessages.clear();
        Option_message option = new Option_message();
        option.id = 1;
        option.icon = R.drawable.ic_backup_white;
        option.title = mainActivity.getString(R.string.upper_autosave);
        option.description = mainActivity.getString(R.string.delete_conversation_sub);
        option.type = 1;
        Option_message.optionMessages.add(option);
        option = new Option_message();
        option.id = 2;
        option.icon = R.drawable.ic_mynews_white;
        option.title = mainActivity.getString(R.string.action_cancel);
        option.description = mainActivity.getString(R.string.lower_selectmediadescr);
        option.type = 2;
        Option_message.optionMessages.add(option);
        return optionMessages;
    }
}

/*
 * Describes one selectable notification-frequency choice and builds the fixed set of three choices
 * from the calling NotifBnFrequency activity. buildFrequencies empties the shared static list,
 * fills it with new entries whose title and description come from the activity's getString, and
 * returns that same list object. Every caller therefore holds one list, and the next call rewrites
 * it. Fields have no setters, so instances get their values only inside this class.
 */
package com.example.hmo.bns.models;

import com.example.hmo.bns.NotifBnFrequency;
import com.example.hmo.bns.R;

import java.io.Serializable;
import java.util.ArrayList;

public class NotifBnFreq implements Serializable {
    public static final long serialVersionUID = 4513631L;
    /**
     * Raw-typed and shared by all callers. Each buildFrequencies call clears it first, so it holds
     * only the latest three entries instead of piling up repeats.
     */
    public static final ArrayList notifBnFreqs = new ArrayList<>();

    private int id=0;
    private int icon=0;
    private int background=0;
    private String title="";
    private String description="";

    /**
     * Get background
     *
     * @return background
     */
    public final int getBackground() {
        return background;
    }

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
     * Entries are added in id order 1, 2, 3, so an entry's list position is its id minus one. The
     * activity must be non-null, because every title and description is fetched through it.
     */
    public static ArrayList buildFrequencies(NotifBnFrequency activity) {
        notifBnFreqs.clear();
        NotifBnFreq notifBnFreq = new NotifBnFreq();
        notifBnFreq.id = 1;
        notifBnFreq.title = activity.getString(R.string.lower_retard);
        notifBnFreq.description = activity.getString(R.string.lower_lowerretarddescr);
        notifBnFreq.icon = R.drawable.ic_notifbnfrequency_slow;
        notifBnFreq.background = R.drawable.clock;
        notifBnFreqs.add(notifBnFreq);

        notifBnFreq = new NotifBnFreq();
        notifBnFreq.id = 2;
        notifBnFreq.title = activity.getString(R.string.upper_normal);
        notifBnFreq.description = activity.getString(R.string.lower_uppernormaldescr);
        notifBnFreq.icon = R.drawable.ic_notifbnfrequency_normal;
        notifBnFreq.background = R.drawable.nbnfreqbackgroundnormal;
        notifBnFreqs.add(notifBnFreq);

        notifBnFreq = new NotifBnFreq();
        notifBnFreq.id = 3;
        notifBnFreq.title = activity.getString(R.string.upper_urgent);
        notifBnFreq.description = activity.getString(R.string.lower_upperurgentdescr);
        notifBnFreq.icon = R.drawable.ic_notifbnfrequency_urgent;
        notifBnFreq.background = R.drawable.nbnfreqbackgroundextreme;
        notifBnFreqs.add(notifBnFreq);

        return notifBnFreqs;
    }
}

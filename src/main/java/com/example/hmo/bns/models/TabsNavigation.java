/*
 * Describes one navigation tab and builds the reader's tab bar. buildTabs refills a static list
 * with the fixed tabs, which carry negative ids. getTabs copies that list, adds topic and custom
 * tabs from AppDatabase, drops hidden and duplicate tabs, applies any stored order, and sorts by
 * ordertab. A tab's identity is the triple of id, topic flag and custom flag, which equals,
 * hashCode and getTabs' duplicate and stored-order checks all rely on.
 */
package com.example.hmo.bns.models;

import androidx.appcompat.app.AppCompatActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.util.SuperFeedUtils;

import unnamed.AppDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;


public class TabsNavigation implements Serializable {
    public static final long serialVersionUID = 4563631;
    private int id = 0;
    private String title = "";
    /**
     * Shared by every caller. buildTabs clears and refills it and returns this same instance, so a
     * list obtained earlier changes whenever buildTabs runs again.
     */
    public static final ArrayList<TabsNavigation> tabList= new ArrayList<>();
    private boolean isactive = false;
    private boolean ishide = false;
    private int ordertab = 0;
    private int type = 0;
    private boolean istopic = false, iscustomTab = false;
    /**
     * No initializers, so both are 0 until their setters run.
     */
    private int countrytab,languetab;
    private String keywords = "", linkweb = "";

    /**
     * Child list for this tab; the getter hands out this live list rather than a copy.
     */
    private ArrayList<TabsNavigation> tabs = new ArrayList<>();


    public static ArrayList<TabsNavigation> buildTabs(AppCompatActivity con) {
// Clearing first keeps repeated calls from stacking a second set of fixed tabs onto the shared
// list.
tabList.clear();
        TabsNavigation tab1 = new TabsNavigation();
        tab1.setId(-1);
        tab1.setActive(true);
        tab1.setHide(false);
        tab1.setOrdertab(0);
        tab1.setTitle(con.getString(R.string.lbl_homes));

        TabsNavigation tab2 = new TabsNavigation();
        tab2.setId(-2);
        tab2.setHide(false);
        tab2.setOrdertab(1);
        tab2.setTitle(con.getString(R.string.lbl_itopic));

        TabsNavigation tab3 = new TabsNavigation();
        tab3.setId(-3);
        tab3.setHide(false);
        tab3.setOrdertab(2);
        tab3.setTitle(con.getString(R.string.lbl_countries));

        TabsNavigation tab4 = new TabsNavigation();
        tab4.setId(-4);
        tab4.setHide(false);
        tab4.setOrdertab(3);
        tab4.setTitle(con.getString(R.string.lbl_langues));

        TabsNavigation tab5 = new TabsNavigation();
        tab5.setId(-5);
        tab5.setHide(false);
        tab5.setOrdertab(4);
        tab5.setTitle(con.getString(R.string.lbl_rubyoutube));

        TabsNavigation tab0 = new TabsNavigation();
        tab0.setId(-6);
        tab0.setHide(false);
        tab0.setOrdertab(2);
        tab0.setTitle(con.getString(R.string.lbl_custom_tab));

        tabList.add(tab1);
        boolean showFollowing = false;
        try {
            // The following tab appears only when the edition is enabled and the config key
            // following_tab is 1, which is also its value when absent. Any exception while reading
            // the config leaves the tab out.
            showFollowing = SuperFeedUtils.isEditionEnabled(con) && SuperFeedUtils.loadConfig(con).optInt("following_tab", 1) == 1;
        } catch (Exception ignored) {}
        if (showFollowing) {
            TabsNavigation tabFollowing = new TabsNavigation();
            tabFollowing.setId(-7);
            tabFollowing.setHide(false);
            // Shares ordertab 0 with the home tab. Because it is added right after home and the
            // sort in getTabs is stable, it lands second: home (0), following (0), topics (1),
            // countries (2), languages (3), videos (4).
            tabFollowing.setOrdertab(0);
            tabFollowing.setTitle(con.getString(R.string.lbl_following_tab));
            tabList.add(tabFollowing);
        }
        tabList.add(tab2);
        tabList.add(tab3);

        tabList.add(tab4);
        tabList.add(tab5);

        return tabList;
    }

    /**
     * The tabs the reader keeps, in the reader's order: the fixed tabs, the topic tabs and the
     * custom tabs, without the hidden ones. A tab stored in Tabs takes its stored order; the others
     * keep their default order.
     */
    public static ArrayList<TabsNavigation> getTabs(AppCompatActivity con) {
        // The database instance is obtained before the static AppDatabase queries below run.
        AppDatabase.getInstance(con);
        // Copied so that adding topic and custom tabs does not grow the static tabList.
        ArrayList<TabsNavigation> all = new ArrayList<>(buildTabs(con));
        try {
            // Each source has its own try, so a failing query only leaves out that group of tabs.
            all.addAll(AppDatabase.getTopicTabs());
        } catch (Exception ignored) {
        }
        try {
            all.addAll(AppDatabase.getCustomTabs(con));
        } catch (Exception ignored) {
        }
        ArrayList<TabsNavigation> stored = new ArrayList<>();
        try {
            stored.addAll(AppDatabase.getTabs());
        } catch (Exception ignored) {
        }
        ArrayList<TabsNavigation> kept = new ArrayList<>();
        for (TabsNavigation tab : all) {
            // contains goes through equals, so a tab already kept with the same id, topic flag and
            // custom flag is skipped. A topic tab and a fixed tab that share an id are still
            // distinct.
            if (kept.contains(tab) || AppDatabase.isTabHidden(tab)) {
                continue;
            }
            // If several stored rows match, the last one's order wins. This writes into the tab
            // object itself, which for fixed tabs is the same object held in the static tabList.
            for (TabsNavigation row : stored) {
                if (row.equals(tab)) {
                    tab.setOrdertab(row.getOrdertab());
                }
            }
            kept.add(tab);
        }
        // Collections.sort is stable, so tabs with equal ordertab keep the order in which they
        // were added.
        java.util.Collections.sort(kept, (a, b) -> Integer.compare(a.getOrdertab(), b.getOrdertab()));
        return kept;
    }

    public final void setTitle(String str) {
        this.title = str;


    }

    public final void setType(int i) {
        this.type = i;
    }

    public final int getCountrytab() {
        return this.countrytab;
    }

    public final int getId() {
        return this.id;
    }

    public final String getKeywords() {
        return this.keywords;
    }

    public final int getLanguetab() {
        return this.languetab;
    }

    public final String getLinkweb() {
        return this.linkweb;
    }

    public final int getOrdertab() {
        return this.ordertab;
    }

    public final ArrayList<TabsNavigation> getTabs() {
        return this.tabs;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isActive() {
        return this.isactive;
    }

    public final boolean isCustomTab() {
        return this.iscustomTab;
    }

    public final boolean isHide() {
        return this.ishide;
    }

    /** 1 for the home tab (id -1), which keeps its first place and shows no move arrows; else 0. */
    public final int getPinned() {
        return this.id == -1 ? 1 : 0;
    }

    public final boolean isLive() {
        return this.islive;
    }

    public final boolean isTopic() {
        return this.istopic;
    }

    public final void setCountrytab(int i) {
        this.countrytab = i;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setActive(boolean z) {
        this.isactive = z;
    }

    public final void setCustomTab() {
        this.iscustomTab = true;
    }

    public final void setHide(boolean z) {
        this.ishide = z;
    }

    public final void setLive(boolean z) {
        this.islive = z;
    }

    public final void setTopic(boolean z) {
        this.istopic = z;
    }

    public final void setKeywords(String str) {
        this.keywords = str;
    }

    public final void setLanguetab(int i) {
        this.languetab = i;
    }

    public final void setLinkweb(String str) {
        this.linkweb = str;
    }

    private boolean islive = false;

    public final void setOrdertab(int i) {
        this.ordertab = i;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            TabsNavigation tab2 = (TabsNavigation) o;
            // Title, order and the other fields play no part, so a tab read from the database
            // equals the built one with the same identity even when its order differs.
            return this.id == tab2.id && this.istopic == tab2.istopic && this.iscustomTab == tab2.iscustomTab;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the three fields that equals compares, keeping the two consistent in
        // hashed collections.
        return Objects.hash(this.id, this.istopic, this.iscustomTab);
    }
}

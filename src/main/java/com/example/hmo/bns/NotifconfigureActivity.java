/*
 * Sets up a notification settings screen with three SettingItem rows in a single-column
 * RecyclerView. Each row takes its title, summary, and enabled and disabled messages from string
 * resources. A user sync task runs at the end of onCreate, and gotodashboard leaves for the
 * dashboard.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import unnamed.MultiTypeAdapter;
import unnamed.ThemedActivity;
import unnamed.SettingItem;

public class NotifconfigureActivity extends ThemedActivity {
    public RecyclerView recyclerView;

    public ArrayList items;

    /**
     * Finishes this screen after starting the dashboard, so Back from the dashboard does not
     * return here.
     */
    public void gotodashboard(View v) {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifconfigure);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        ArrayList defaults = SettingItem.menuItems;
        ArrayList items = new ArrayList();
        SettingItem menuItem1 = new SettingItem();
        // Setting ids run 100, 101 and 103; no row uses 102. All three rows share item type 0 and
        // start enabled.
        menuItem1.settingId = 100;
        menuItem1.itemType = 0;
        menuItem1.enabled = true;
        menuItem1.iconRes = R.drawable.noti_general;
        menuItem1.title = getString(R.string.tit);
        menuItem1.summary = getString(R.string.dub);
        menuItem1.enabledMessage = getString(R.string.listen);
        menuItem1.disabledMessage = getString(R.string.enable);
        items.add(menuItem1);
        SettingItem menuItem2 = new SettingItem();
        menuItem2.settingId = 101;
        menuItem2.itemType = 0;
        menuItem2.enabled = true;
        menuItem2.iconRes = R.drawable.noti_general;
        menuItem2.title = getString(R.string.wallpaper);
        menuItem2.summary = getString(R.string.zawal);
        menuItem2.enabledMessage = getString(R.string.zawaenabled);
        menuItem2.disabledMessage = getString(R.string.zawadisabled);
        items.add(menuItem2);
        // Sound notification strings are loaded but not listed
        getString(R.string.title_sound_notifications);
        getString(R.string.desc_sound_notifications);
        getString(R.string.enabled_desc_sound_notifications);
        getString(R.string.disabled_desc_sound_notifications);
        SettingItem menuItem4 = new SettingItem();
        menuItem4.settingId = 103;
        menuItem4.itemType = 0;
        menuItem4.enabled = true;
        menuItem4.iconRes = R.drawable.noti_general;
        menuItem4.title = getString(R.string.network);
        menuItem4.summary = getString(R.string.network_notif_description);
        menuItem4.enabledMessage = getString(R.string.network_notif_enabled);
        menuItem4.disabledMessage = getString(R.string.notify);
        items.add(menuItem4);
        this.items = items;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL));
        // The adapter gets the list by reference, with this activity as its context.
        MultiTypeAdapter adapter = new MultiTypeAdapter(7);
        adapter.items = this.items;
        adapter.context = this;
        recyclerView.setAdapter(adapter);
        ((ScrollView) findViewById(R.id.main_notif_conf)).setScrollbarFadingEnabled(false);
        User.runSyncTask(this);
    }
}

/*
 * Shows a full-screen, single-column list of notification frequency choices built by
 * NotifBnFreq.buildFrequencies, and passes along the name of the screen that opened it.
 */
package com.example.hmo.bns;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.NotifBnFreq;

import java.util.ArrayList;

import unnamed.MixedListAdapter;
import unnamed.LocaleUtils2;
import unnamed.ThemedActivity;

public class NotifBnFrequency extends ThemedActivity {

    public ArrayList frequencies;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_notif_bn_frequency);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String sourceActivity = getIntent().getStringExtra("sourceActivity");
        // The list is built once here and handed to the adapter by reference.
        frequencies = NotifBnFreq.buildFrequencies(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL));
        MixedListAdapter adapter = new MixedListAdapter(2);
        adapter.items = frequencies;
        adapter.extra = this;
        // The caller's sourceActivity extra goes to the adapter as host; it is null when the extra
        // is absent.
        adapter.host = sourceActivity;
        recyclerView.setAdapter(adapter);
        // Each opening of this screen logs one event.
        LocaleUtils2.logEvent(this, "Notif Frequency", "Ask page");
    }
}

/*
 * Sets up the edition picker. The adapter is created over the editions list itself and attached
 * before the background load starts. Once editions is filled and editionsAdapter is notified, the
 * rows appear.
 */
package com.example.hmo.bns;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.Edition;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.ThemedActivity;

/**
 * The editions of the chosen country (countryCode), loaded by ActionTask2 kind 22. A pick
 * (ClickDispatcher2 kind 8) stores the edition and opens the dashboard.
 */
public class SelectEditionActivity extends ThemedActivity {
    /**
     * Shared with editionsAdapter by reference. Keep this instance: a new list put here would not
     * reach the adapter.
     */
    public final ArrayList<Edition> editions = new ArrayList<>();
    public String countryCode;
    public MultiTypeAdapter editionsAdapter;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_edition);
        RecyclerView list = findViewById(R.id.select_edition_list);
        progressBar = findViewById(R.id.select_edition_progress);
        findViewById(R.id.select_edition_back).setOnClickListener(new ActionClickListener(this, 18));

        // Read before the load task is started, so the field is already set by the time the task
        // runs.
        countryCode = LocaleUtils2.getCountryCode(this);
        editionsAdapter = new MultiTypeAdapter(editions, this, 4);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(editionsAdapter);
        // Started last, after the progress bar, list and adapter all exist.
        new ActionTask2(this, 22).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }
}

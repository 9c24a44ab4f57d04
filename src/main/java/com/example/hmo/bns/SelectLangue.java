package com.example.hmo.bns;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.Edition;

import java.util.ArrayList;

import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.ThemedActivity;

/**
 * The languages (editions) of the chosen country, loaded by ActionTask2 kind 23 (the built-in
 * editions when the server gives none). A pick stores it and opens the dashboard. sourceActivity
 * names the screen the country was picked from.
 */
public class SelectLangue extends ThemedActivity {
    public final ArrayList<Edition> languages = new ArrayList<>();
    public MultiTypeAdapter languagesAdapter;
    public ProgressBar progressBar;
    public String sourceActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_langue);
        RecyclerView list = findViewById(R.id.select_langue_list);
        progressBar = findViewById(R.id.select_langue_progress);

        sourceActivity = getIntent().getStringExtra("sourceActivity");
        LocaleUtils2.logEvent(this, "SelectLangue", sourceActivity == null ? "" : sourceActivity);
        languagesAdapter = new MultiTypeAdapter(languages, this, 4);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(languagesAdapter);
        new ActionTask2(this, 23).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }
}

package com.example.hmo.bns;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.CountryModel;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.LocaleUtils2;
import unnamed.ThemedActivity;

/**
 * The country list. The countries are loaded in the language of the edition (ActionTask2 kind 21,
 * the built-in list when the server gives none) and listed with the current country marked; a pick
 * (ClickDispatcher2) clears the cached news, stores the country and goes on to the language list or
 * the dashboard.
 */
public class SelectCountryActivity extends ThemedActivity {
    public final ArrayList<CountryModel> countries = new ArrayList<>();
    public String languageCode;
    public String selectedCode;
    public RecyclerView countriesList;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        countriesList = findViewById(R.id.select_country_list);
        progressBar = findViewById(R.id.select_country_progress);
        findViewById(R.id.select_country_back).setOnClickListener(new ActionClickListener(this, 17));

        languageCode = LocaleUtils2.getLanguageCode(this);
        selectedCode = LocaleUtils2.getCountryCode(this);
        LocaleUtils2.logEvent(this, "SelectCountryActivity", "open");
        new ActionTask2(this, 21).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }
}

/*
 * Shows one match taken from a News passed in the serializable "news" extra, and finishes at once
 * when that news or its game is missing. onCreate binds the header views, sets each team's star
 * from AppDatabase.isTeamFollowed, and attaches one click listener class to three views. It then
 * starts ActionTask2 on the shared executor. The set*Active/Inactive pairs switch a team's star
 * between its two looks. setupPager fills a given pager with a details tab plus lineups, live text
 * and stats tabs only when the game flags them.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.hmo.bns.fragments.DetailsMatchFragment;
import com.example.hmo.bns.fragments.LineupsMatchFragment;
import com.example.hmo.bns.fragments.LiveTextMatchFragment;
import com.example.hmo.bns.fragments.StatsMatchFragment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.tools.CustomFontTabLayout;

import unnamed.ActionTask2;
import unnamed.AppDatabase;
import unnamed.BackgroundTask4;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.MatchClickListener;
import unnamed.MatchPagerAdapter;
import unnamed.ThemedActivity;

public class DetailsMatch extends ThemedActivity{
    public static final int DEFAULT_VALUE = 0x00000000;

    /**
     * All views are looked up in onCreate after the null check, so they stay null when the
     * activity finishes early.
     */
    public TextView primaryLabel;
    public TextView secondaryLabel;
    public View secondaryBackground;
    public View primaryBackground;
    public TextView homeName;
    public TextView awayName;
    public TextView venueText;
    public TextView homeScore;
    public TextView awayScore;
    public TextView matchTime;
    public LinearLayout infoLayout;
    public ImageButton backButton;
    public ProgressBar progressBar;
    public ImageButton primaryButton;
    public ImageButton secondaryButton;
    public ImageView homeLogo;
    public ImageView awayLogo;

    public ViewPager pager;
    public MatchPagerAdapter pagerAdapter;


    /**
     * Replaced by the "news" extra; a missing extra yields null, which the check below catches.
     */
    public News news = new News();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_match);

        try {
            Intent intent = getIntent();
            news = (News) intent.getSerializableExtra("news");

        }catch (Exception ignore){}

        // Finishing before any view lookup keeps the rest of onCreate from running without a game.
        if(news == null || news.getGame() == null){
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        AppSettings.setStatusBarColor(getWindow(), getApplicationContext().getColor(R.color.colorBlack));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlack)));
        LocaleUtils2.setLightStatusBar(getWindow(), false);


        primaryLabel = findViewById(R.id.primaryLabel);
        secondaryLabel = findViewById(R.id.secondaryLabel);
        secondaryBackground = findViewById(R.id.secondaryBackground);
        primaryBackground = findViewById(R.id.primaryBackground);
        homeLogo = findViewById(R.id.homeLogo);
        awayLogo = findViewById(R.id.awayLogo);
        homeName = findViewById(R.id.homeName);
        awayName = findViewById(R.id.awayName);
        homeScore = findViewById(R.id.homeScore);
        awayScore = findViewById(R.id.awayScore);
        matchTime = findViewById(R.id.matchTime);
        venueText = findViewById(R.id.venueText);
        infoLayout = findViewById(R.id.infoLayout);
        backButton = findViewById(R.id.backButton);
        progressBar = findViewById(R.id.progressBar);
        primaryButton = findViewById(R.id.primaryButton);
        secondaryButton = findViewById(R.id.secondaryButton);

        pager = findViewById(R.id.pager);


        CustomFontTabLayout tabs = findViewById(R.id.sliding_tabs);
        // TabLayout follows later adapter changes on the pager, so tabs appear once setupPager
        // sets the adapter.
        tabs.setupWithViewPager(pager);

        // The home and away stars are decided separately, so either team can show as followed
        // alone.
        if (AppDatabase.isTeamFollowed(news.getGame().getHometeam())) {
            setPrimaryActive();
        } else {
            setPrimaryInactive();
        }

        if (AppDatabase.isTeamFollowed(news.getGame().getAwayteam())) {
            setSecondaryActive();
        } else {
            setSecondaryInactive();
        }


        // One listener class serves the three views, told apart by the codes 0, 1 and 2.
        backButton.setOnClickListener(new MatchClickListener(this, 0));
        primaryLabel.setOnClickListener(new MatchClickListener(this, 1));
        secondaryLabel.setOnClickListener(new MatchClickListener(this, 2));


        // The empty String array is the task's parameter list for the shared executor.
        ActionTask2 task = new ActionTask2(this, 0);

        task.executeOnExecutor(BackgroundTask4.executor, new String[0]);


        LocaleUtils2.logEvent(this, "Sport", "DetailsMatch");

    }

    /**
     * The outlined look: the "star" text, outlined drawables and text color #434343; the active
     * look below uses "starred", filled drawables and #424242.
     */
    public final void setPrimaryInactive() {
        primaryLabel.setText(getResources().getString(R.string.star));
        primaryBackground.setBackgroundResource(R.drawable.shape_stars_outlined);
        primaryLabel.setTextColor(Color.parseColor("#434343"));
        primaryButton.setBackgroundResource(R.drawable.btn_star_outlined);
    }

    public final void setPrimaryActive() {
        primaryLabel.setText(getResources().getString(R.string.starred));
        primaryBackground.setBackgroundResource(R.drawable.shape_stars);
        primaryLabel.setTextColor(Color.parseColor("#424242"));
        primaryButton.setBackgroundResource(R.drawable.btn_starred);
    }

    public final void setSecondaryInactive() {
        secondaryLabel.setText(getResources().getString(R.string.star));
        secondaryBackground.setBackgroundResource(R.drawable.shape_stars_outlined);
        secondaryLabel.setTextColor(Color.parseColor("#434343"));
        secondaryButton.setBackgroundResource(R.drawable.btn_star_outlined);
    }

    public final void setSecondaryActive() {
        secondaryLabel.setText(getResources().getString(R.string.starred));
        secondaryBackground.setBackgroundResource(R.drawable.shape_stars);
        secondaryLabel.setTextColor(Color.parseColor("#424242"));
        secondaryButton.setBackgroundResource(R.drawable.btn_starred);
    }


    /**
     * Builds a new adapter each call. Details comes first, then lineups, live text and stats in
     * that fixed order. Each step has its own try, so a failing step drops only its tab. Example:
     * a game with a lineup and stats but no live text gives Details, Lineups, Stats.
     */
    public final void setupPager(ViewPager viewPager) {
        pagerAdapter = new MatchPagerAdapter(getSupportFragmentManager());

        try {
            DetailsMatchFragment detailsMatchFragment = new DetailsMatchFragment();
            // Each fragment gets the news object through a direct field assignment before it is
            // added.
            detailsMatchFragment.news = news;
            pagerAdapter.addFragment(detailsMatchFragment, getResources().getString(R.string.details));
        } catch (Exception ignore) {
        }

        try {
            if (news.getGame().getHasLineup()) {
                LineupsMatchFragment lineupsMatchFragment = new LineupsMatchFragment();
                lineupsMatchFragment.news = news;
                pagerAdapter.addFragment(lineupsMatchFragment, getResources().getString(R.string.lineups));
            }
        } catch (Exception ignore) {
        }

        try {
            if (news.getGame().getHasLiveText()) {
                LiveTextMatchFragment liveTextMatchFragment = new LiveTextMatchFragment();
                liveTextMatchFragment.news = news;
                pagerAdapter.addFragment(liveTextMatchFragment, getResources().getString(R.string.live_text));
            }
        } catch (Exception ignore) {
        }

        try {
            if (news.getGame().getHasStats()) {
                StatsMatchFragment statsMatchFragment = new StatsMatchFragment();
                statsMatchFragment.news = news;
                pagerAdapter.addFragment(statsMatchFragment, getResources().getString(R.string.stats));
            }
        } catch (Exception ignore) {
        }

        try {
            // The adapter is set last so the pager sees the complete tab list.
            viewPager.setAdapter(pagerAdapter);
        } catch (Exception ignore) {
        }

    }

}

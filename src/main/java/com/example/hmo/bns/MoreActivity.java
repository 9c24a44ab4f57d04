/*
 * Shows the "More" options list on the bottom-bar screen. The options are first built by
 * MoreOptions.createMoreOptions with a value of 1 and shown by MultiTypeAdapter in mode 6, which
 * uses the same list object. When onExtrasReceived delivers a map with a "karma" entry, the list
 * is rebuilt in place for that value and the adapter is notified. A theme change also redraws the
 * rows.
 */
package com.example.hmo.bns;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.MoreOptions;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import unnamed.BottomBarActivity;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter;

public class MoreActivity extends BottomBarActivity {
    public ImageButton backButton;
    public TextView titleText;
    public View emptyView;
    public RecyclerView optionsList;
    public ArrayList options;
    public MultiTypeAdapter adapter;
    public int karma;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);


        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_header_title);

        // The back arrow and the title are tinted with the same colour resource.
        backButton.setColorFilter(getColor(R.color.btn_disable), PorterDuff.Mode.SRC_IN);
        titleText.setTextColor(getResources().getColor(R.color.btn_disable));

        try {
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        } catch (Exception e) {

        }

        OkHttpClient httpClient = LocaleUtils2.httpClient;
        // The first build uses 1 until a real karma value arrives through onExtrasReceived.
        this.options = MoreOptions.createMoreOptions(this,1);

        emptyView = findViewById(R.id.more_empty_view);
        optionsList = findViewById(R.id.more_options_list);

        StaggeredGridLayoutManager gridLayoutManager;
        gridLayoutManager = new StaggeredGridLayoutManager(1, 1);
        optionsList.setLayoutManager(gridLayoutManager);
        adapter = new MultiTypeAdapter(6);
        adapter.items = options;
        adapter.context = this;
        optionsList.setAdapter(adapter);

        User.runSyncTask(this);
        LocaleUtils2.trackEvent(this,"More options activity","open");

    }

    @Override
    public final void onExtrasReceived(HashMap map){

        try {
            // A missing or non-Integer "karma" value throws while being cast or unboxed, and the
            // catch leaves the current options unchanged.
            karma = (Integer) map.get("karma");
            // The new options are built before the old ones are cleared, and the same list object
            // is refilled, so the adapter's reference to it stays valid.
            ArrayList newOptions = new ArrayList<>(MoreOptions.createMoreOptions(this,karma));
            options.clear();
            options.addAll(newOptions);
        } catch (Exception e){

        }
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e){

        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Exceptions from showing the popup are swallowed so resuming the activity is not
            // interrupted.
            showPopupMenu(null);
        } catch (Exception e) {

        }
    }

    @Override
    public final void onThemeChanged() {
        try {
            // Rebinding every row applies the new theme to rows already on screen.
            adapter.notifyDataSetChanged();
        } catch (Exception e){

        }
    }
}

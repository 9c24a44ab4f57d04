/*
 * Builds a full-width, bottom-anchored dialog that shows the weather attached to a News item's
 * local data: an icon, a "city - country" line and a rounded temperature. Below these sits a
 * six-column RecyclerView whose NewsFeedAdapter is given the items list. The `news` field must be
 * set before the dialog is created; otherwise the fragment turns off dialog mode, dismisses itself
 * and returns an empty Dialog. Each view update has its own try block, so a missing value skips
 * only that view. After the views are filled, a DialogFragmentTask with code 15 runs on
 * BackgroundTask4.executor, and the dialog is shown if the activity is still alive.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Weather;

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.NewsFeedAdapter;
import unnamed.SharedHelpers;

public class popbottomweather extends DialogFragment {

    public News news = null;
    public TextView
    temperatureText,
    locationText;

    public ImageView weatherIcon;
    public NewsFeedAdapter adapter;
    public RecyclerView recyclerView;

    public final ArrayList forecastItems = new ArrayList();
    public final ArrayList items = new ArrayList(); //This list will be used for creating the dataset by The adapter.
    /**
     * Starts as an empty Weather, so the display steps below always have an object to read if the
     * lookup through `news` fails.
     */
    public Weather weather = new Weather();
    public ProgressBar progressBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without a news item there is nothing to show. Turning off showsDialog before dismissing
        // keeps the placeholder Dialog returned here from ever appearing.
        if (news == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }

        Dialog dialog;
        dialog = new Dialog(getActivity());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.MyAnimation_weather;
        DialogUtils2.applyAttributes(dialog, params, Window.FEATURE_NO_TITLE, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.pops_12_weather);
        SharedHelpers.setDismissListener(dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        temperatureText = (TextView) DialogUtils2.styleWindowAndFind(0, dialog.getWindow(), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.id.popbottomweather_temperature);
        locationText = dialog.findViewById(R.id.popbottomweather_local);
        weatherIcon = dialog.findViewById(R.id.popbottomweather_weathericon);
        recyclerView = dialog.findViewById(R.id.popbottomweather_recyclerView);
        progressBar = dialog.findViewById(R.id.progressBar);
        try {
            // Six spans in orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(6, 1));
            adapter = new NewsFeedAdapter(getActivity(), items, 0, null);
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
        }

        try {
            // If getLocal() or getWeather() fails partway, the exception is swallowed and the
            // default empty Weather from the field stays in place.
            weather = news.getLocal().getWeather();
        } catch (Exception ex) {
        }

        try {
            Glide.with(getActivity()).load(weather.getIcon()).into(weatherIcon);
        } catch (Exception ex) {
        }
        try {
            locationText.setText(weather.getCity().getName() + " - " + weather.getCity().getCountry());
        } catch (Exception ex) {
        }
        try {
            // The temperature is parsed as a float and rounded before the degree sign is added.
            // For example, 21.6 becomes 22 and shows "22°". If parsing throws, the fallback below
            // shows the raw value with "°" instead.
            temperatureText.setText(Math.round(Float.valueOf(weather.getTemperature())) + "°");
        } catch (Exception ex) {
            try {
                temperatureText.setText(weather.getTemperature() + "°");
            } catch (Exception ex1) {
            }
        }


        // Started only after every view field is assigned, because the task receives this
        // fragment.
        new DialogFragmentTask(this, 15).executeOnExecutor(BackgroundTask4.executor, new String[0]);

        // Showing a dialog on a finishing activity is skipped. The dialog is returned either way.
        if (!getActivity().isFinishing())
            dialog.show();
        return dialog;


    }


}

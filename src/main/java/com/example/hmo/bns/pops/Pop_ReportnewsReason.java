/*
 * Fills the reasons list from ReasonsProvider each time the dialog is built. It then hands that
 * list, the activity, the target news, this fragment, newsList and feedAdapter to a PopupHolder
 * created with mode 4, which becomes the adapter of a single-column vertical RecyclerView. Unlike
 * the other report dialogs, it sets the content view and the window size itself and then passes
 * the window to attachAndFind. The fragment reference given to the adapter lets row handling reach
 * the dialog.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.DialogUtils2;
import unnamed.NewsFeedAdapter;
import unnamed.ReasonsProvider;
import unnamed.PopupHolder;
import unnamed.SharedHelpers;

/**
 * Bottom dialog listing reasons for reporting one news item. Set news before showing it; newsList
 * and feedAdapter are passed on to the adapter.
 */
public class Pop_ReportnewsReason extends DialogFragment {
    public RecyclerView reasonsList;
    public final ArrayList reasons = new ArrayList<>();
    public News news;
    public ArrayList newsList;
    public NewsFeedAdapter feedAdapter;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no news to report, the fragment stops acting as a dialog and dismisses itself, but
        // it still returns an empty Dialog because the method is declared @NonNull.
        if (news == null){
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowParams(dialog, params);
        params.windowAnimations = R.style.BottomDialogAnimation;
        DialogUtils2.setWindowFlags(dialog, params, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.reporting_news_dialog_layout);
        SharedHelpers.setDismissListener(dialog);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a window that is full width and as
        // tall as its content.
        int width = -1;
        int height = -2;
        dialog.getWindow().setLayout(width, height);
        reasonsList = (RecyclerView) DialogUtils2.attachAndFind(0, dialog.getWindow(), dialog, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, R.id.profiledialogrecycler);
        // The list is cleared first so that building the dialog again does not duplicate entries;
        // a failing load leaves it empty instead of aborting the dialog.
        reasons.clear();
        try{
            reasons.addAll(ReasonsProvider.loadReasons(getActivity()));
        }catch (Exception e){

        }
        // A staggered grid with one span lays the reasons out as a plain vertical list.
        reasonsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        PopupHolder adapter = new PopupHolder(4);
        // The adapter is given this same list object, not a copy.
        adapter.reasons = reasons;
        adapter.activity = getActivity();
        adapter.target = news;
        adapter.dialog = this;
        adapter.list = newsList;
        adapter.extra = feedAdapter;
        reasonsList.setAdapter(adapter);
        // The dialog is not shown while the activity is finishing; it is returned either way.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}

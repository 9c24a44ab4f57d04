package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import unnamed.AdHolder;
import unnamed.AdReasonAction;
import unnamed.DialogUtils2;

/**
 * Bottom menu of a native ad: hide it (and say why), report it, remove ads with Plus, or close.
 * A tap on a row goes to ClickDispatcher2 kind 18 through AdHolder. Set nativeAd before showing it.
 */
public class alertAds extends DialogFragment {
    public NativeAd nativeAd;
    public RecyclerView actionsList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an ad the fragment stops showing itself and still returns a Dialog, because the
        // result must not be null.
        if (nativeAd == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowParams(dialog, params);
        params.windowAnimations = R.style.BottomDialogAnimation;
        DialogUtils2.setWindowFlags(dialog, params, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        actionsList = (RecyclerView) DialogUtils2.attachAndFind(0, DialogUtils2.inflateDialogLayout(dialog, R.layout.core2_ad_menu_dialog, -1, -2), dialog, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, R.id.core2_ad_menu_list);

        ArrayList items = new ArrayList<>();
        items.add(new AdReasonAction(3, R.drawable.ic_menu_hide, getString(R.string.core_ad_menu_hide), getString(R.string.core_ad_menu_hide_hint)));
        items.add(new AdReasonAction(1, R.drawable.ic_menu_report, getString(R.string.core_ad_menu_report), getString(R.string.core_ad_menu_report_hint)));
        items.add(new AdReasonAction(2, R.drawable.ic_premium, getString(R.string.core_ad_menu_plus), getString(R.string.core_ad_menu_plus_hint)));
        items.add(new AdReasonAction(0, R.drawable.ic_menu_cancel, getString(R.string.dialog_close), ""));

        AdHolder adapter = new AdHolder();
        adapter.activity = getActivity();
        adapter.dialog = this;
        adapter.nativeAd = nativeAd;
        adapter.items = items;
        actionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        actionsList.setAdapter(adapter);

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}

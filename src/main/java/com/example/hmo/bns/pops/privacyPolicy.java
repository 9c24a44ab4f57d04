/*
 * Shows a privacy page in a JavaScript-enabled WebView inside a full-width, bottom-anchored dialog
 * with a close button. The page URL is either set beforehand or built from AppSettings country and
 * edition ids. If the layout cannot be set, the URL is opened through
 * AppSettings.openInBrowserIntent instead, and the fragment dismisses itself on the next
 * main-thread pass. The dialog calls show() itself only when the static `instance` holds an added
 * fragment.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.example.hmo.bns.R;

import unnamed.AppSettings;
import unnamed.DialogDismissListener;
import unnamed.DialogUtils2;

public class privacyPolicy extends DialogFragment {
    /**
     * onCreateDialog reads this static field to decide whether to call show() directly.
     */
    public static privacyPolicy instance = null;
    /**
     * A url set before showing is kept; otherwise the page is chosen by the country and language
     * read from AppSettings when the dialog is created.
     */
    public String url;
    public WebView webView;
    public Button closeButton;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (url == null) {
            url = "https://news.example/privacy/?country=" + AppSettings.getCountryId(getActivity()) + "&langue=" + AppSettings.getEditionId(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.MyAnimation_weather;
        DialogUtils2.applyAttributes(dialog, params, Window.FEATURE_NO_TITLE, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Catching Throwable covers errors as well as exceptions raised while inflating the
        // layout.
        try {


            dialog.setContentView(R.layout.pops_29_privacypolicy);
        } catch (Throwable th) {

            AppSettings.openInBrowserIntent(getActivity(), url);   // Open the page in the browser instead
            // The dismiss is posted to the main looper, so it runs after onCreateDialog has
            // returned the dialog rather than during creation.
            new Handler(Looper.getMainLooper()).post(this::dismissAllowingStateLoss);
            return dialog;
        }

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.webView = (WebView) DialogUtils2.styleWindowAndFind(0, dialog.getWindow(), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.id.pops_29_privacypolicy_webView);
        this.closeButton = dialog.findViewById(R.id.cancelbtn);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setHorizontalScrollBarEnabled(false);

        // The close button dismisses the dialog through DialogDismissListener with code 10.
        this.closeButton.setOnClickListener(new DialogDismissListener(dialog, 10));


        // Both paths return the same dialog. When instance is null or not added, no show() is
        // called here and the dialog is left for the DialogFragment to show.
        if (instance != null && instance.isAdded()) {
            dialog.show();
            return dialog;
        }
        return dialog;

    }


}

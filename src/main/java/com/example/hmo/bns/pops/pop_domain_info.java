/*
 * Shows a centered dialog with the host part of a UserContent link. The host text and the close
 * button both use DomainInfoClickListener with this fragment, code 0 and code 1. userContent must
 * be set first; if it is null, onCreateDialog dismisses and returns a plain Dialog.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.UserContent;

import unnamed.AppSettings;
import unnamed.DialogUtils2;
import unnamed.DomainInfoClickListener;


public class pop_domain_info extends DialogFragment {
    public UserContent userContent;
    public TextView domainText;
    public ImageButton closeButton;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if(this.userContent == null) {
            this.setShowsDialog(false);
            this.dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        final Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyAttributes(dialog, params, 1, 1024, 1024);
        DialogUtils2.styleWindow(0, DialogUtils2.setContent(dialog, R.layout.pop_domain_info_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT), dialog, Gravity.CENTER, 16);

        closeButton = (ImageButton) dialog.getWindow().findViewById(R.id.close_popup);
        domainText = (TextView) dialog.getWindow().findViewById(R.id.domain_text);
        // Shows only what AppSettings.extractHost returns for the link URL, not the full URL.
        domainText.setText(AppSettings.extractHost(userContent.getLinkUrl()));
        // The host text is clickable in its own right, with code 0, apart from the close button.
        domainText.setOnClickListener(new DomainInfoClickListener(this, 0));
        closeButton.setOnClickListener(new DomainInfoClickListener(this, 1));

        // Returned without show(). DialogFragment displays it when the fragment starts.
        return dialog;
    }


}

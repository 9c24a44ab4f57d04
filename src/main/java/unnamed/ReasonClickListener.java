/*
 * Handles clicks in the dialog for hiding an ad for another reason. Kind 0 submits the typed
 * reason and any other kind just closes the dialog. A submitted reason shows a confirmation,
 * reports the ad on a background thread when a native ad is present, hides the ad, closes the
 * dialog and hides the soft keyboard. Empty input shows a prompt and keeps the dialog open.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.pops.Pop_Ads_OtherReason;
import com.google.android.gms.ads.nativead.NativeAd;

import okhttp3.OkHttpClient;

public final class ReasonClickListener implements View.OnClickListener {
    public final int kind;
    public final Pop_Ads_OtherReason dialog;

    public ReasonClickListener(Pop_Ads_OtherReason dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                try {
                    if (!dialog.reasonInput.getText().toString().isEmpty()) {
                        String reasonText = dialog.reasonInput.getText().toString();
                        String desc = dialog.getActivity().getResources().getString(R.string.eke_ads_hide);
                        LocaleUtils2.showMessage(dialog.getActivity(), desc);
                        // Reporting and hiding are wrapped on their own, so if either fails the
                        // dialog is still closed below.
                        try {
                            Activity activity = dialog.getActivity();
                            NativeAd nativeAd = dialog.nativeAd;
                            String report = dialog.adInfo;
                            boolean enabled = AreclipseApi.cacheEnabled;
                            // With no native ad nothing is reported, but hide is still called.
                            if (nativeAd != null) {
                                new ReportAdThread(activity, reasonText, nativeAd, report).start();
                            }
                            HiddenAds.hide(dialog.getActivity(), dialog.nativeAd);
                        } catch (Exception ignored) {
                        }
                        dialog.dismiss();
                        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard is closed
                        // after the dialog goes.
                        dialog.getActivity().getWindow().setSoftInputMode(3);
                    } else {
                        Activity activity = dialog.getActivity();
                        String text = dialog.getActivity().getString(R.string.enter_a_reason);
                        OkHttpClient http = LocaleUtils2.httpClient;
                        Toaster.show(activity, text, false, null, null);
                    }
                } catch (Exception e) {
                    // Any other failure, such as the dialog having no activity, shows a generic
                    // error message.
                    LocaleUtils2.showError(v.getContext(), v.getContext().getString(R.string.eke_error));
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}

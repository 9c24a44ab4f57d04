/*
 * Shows the phone-number entry step as a dialog that cannot be cancelled. onCreateDialog inflates
 * the layout, focuses the number field and shows the keyboard, expands the bottom sheet, and wires
 * close, cancel and next to PhoneClickListener codes 0 to 2. It registers the layout listener only
 * once. loadCountryInfo then sets the dialing code and flag, from stored preferences when a phone
 * code was saved and otherwise from the network country. phoneCode and the view fields are public
 * for the listeners.
 */
package com.example.hmo.bns.bnsingup;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

import unnamed.CountryModel;
import unnamed.DelayedRunner;
import unnamed.DialogUtils2;
import unnamed.LayoutListener;
import unnamed.PhoneClickListener;
import unnamed.UrlBuilder;
import unnamed.WorkerHolder;

public class SignUpPhoneFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window's own attributes are copied back before FEATURE_NO_TITLE is requested;
        // requestFeature must run before content is set, which happens in DialogUtils2.inflate
        // below.
        android.app.Dialog dialog = new android.app.Dialog(getActivity());
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View root = DialogUtils2.inflate(dialog, R.layout.fragment_signup_phone, -1, -1);
        DialogUtils2.configure(0, root, dialog, 1, 16);
        // Back presses and outside touches cannot dismiss the dialog, so only the wired buttons
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // prefsHelper supplies both the preferences and the locale read by loadCountryInfo.
        prefsHelper = WorkerHolder.getInstance(getActivity());

        closeView = dialog.findViewById(R.id.closeButton);
        contentView = dialog.findViewById(R.id.signUpPhoneContentView);
        nextView = dialog.findViewById(R.id.nextButton);
        phoneLayout = dialog.findViewById(R.id.signUpPhoneInput);
        phoneCodeText = dialog.findViewById(R.id.signUpPhoneCodeText);
        flagView = dialog.findViewById(R.id.signUpPhoneFlag);
        cancelView = dialog.findViewById(R.id.signUpPhoneCancelButton);
        bottomSheet = dialog.findViewById(R.id.bottomSheet);

        // Focus and soft keyboard are best effort; any failure is ignored.
        try {
            phoneLayout.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(phoneLayout, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }

        // BottomSheetBehavior.from throws unless bottomSheet's parent is a CoordinatorLayout, so
        // the layout must keep that structure.
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Listeners
        closeView.setOnClickListener(new PhoneClickListener(this, 0));
        cancelView.setOnClickListener(new PhoneClickListener(this, 1));
        nextView.setOnClickListener(new PhoneClickListener(this, 2));

        // The flag keeps the same layoutListener from being added twice if onCreateDialog runs
        // again on this fragment.
        if (!listenerAdded) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            listenerAdded = true;
        }

        loadCountryInfo();

        return dialog;
    }

    /**
     * Needs prefsHelper, which onCreateDialog sets before calling this.
     */
    public final void loadCountryInfo() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String phoneCode2 = ((SharedPreferences) prefsHelper.prefs).getString("ma.safe.swingo.KEY_APP_USER_PHONE_CODE", "");
        String phoneIso = ((SharedPreferences) prefsHelper.prefs).getString("ma.safe.swingo.KEY_APP_USER_PHONE_ISO", "");
        // With no saved phone code, the country comes from the network. A network ISO of "fr"
        // becomes "FR" with dialing code 33. getCountryCodeForRegion returns 0 for an unknown or
        // empty region, so phoneCode can end up as "+0".
        if (phoneCode2.isEmpty()) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String iso = telephonyManager.getNetworkCountryIso();
            // The locale's language part is the app locale's text form; getDisplayCountry names
            // the region in the device's default locale.
            Locale locale = new Locale(prefsHelper.getLocale().toString(), iso);
            String iso2 = iso.toUpperCase();
            country = new CountryModel();
            country.name = locale.getDisplayCountry();
            country.iso = iso2;
            country.phoneCode = String.valueOf(phoneUtil.getCountryCodeForRegion(iso2));
            country.flagUrl = UrlBuilder.join("https://flags.example/png/", iso2, ".png");
        } else {
            // Saved values are used exactly as stored, including the ISO's letter case in the flag
            // address.
            Locale locale = new Locale(prefsHelper.getLocale().toString(), phoneIso);
            country = new CountryModel();
            country.name = locale.getDisplayCountry();
            country.iso = phoneIso;
            country.phoneCode = phoneCode2;
            country.flagUrl = UrlBuilder.join("https://flags.example/png/", phoneIso, ".png");
        }

        if (country != null) {
            // Both the shown text and the phoneCode field get a leading plus, e.g. "+33".
            phoneCodeText.setText("+" + country.phoneCode);
            Context context = getActivity();
            // Glide is given the application context, so the flag request follows the
            // application's lifecycle rather than the activity's.
            DelayedRunner.checkState(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            ((RequestBuilder) Glide.with(context.getApplicationContext())
                    .load(country.flagUrl)
                    .centerCrop())
                    .apply(new RequestOptions().transform(new RoundedCorners(18)))
                    .into(flagView);
            phoneCode = "+" + country.phoneCode;
        }
    }

    public ImageView flagView;
    public View bottomSheet;

    public View closeView;
    public View cancelView;
    public View contentView;
    public View nextView;
    public boolean listenerAdded = false;
    public TextInputLayout phoneLayout;
    public CountryModel country;
    public TextView phoneCodeText;
    /**
     * Created once per fragment, so the guarded registration always adds this same object.
     */
    public final LayoutListener layoutListener = new LayoutListener(this, 2);
    public static final int DEFAULT = 0;
    
    public String phoneCode = "";

    public WorkerHolder prefsHelper;
}

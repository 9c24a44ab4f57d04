package unnamed;

import android.content.Intent;

import com.example.hmo.bns.SelectCountryActivity;
import com.example.hmo.bns.SplashActivity;

/**
 * The splash screen's next step once a background lookup is done, by kind: 0 after the country
 * detection of a fresh run (check the edition, then open), 1 after the detection of the start route
 * (the country picker while no country is known, else the start route again), 2 after the edition
 * lookup (open the next screen).
 */
public final class SplashStep implements CountryCallback, CountryListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashStep(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onApplied() {
        next();
    }

    @Override
    public final void onComplete() {
        next();
    }

    public final void next() {
        SplashActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        switch (this.kind) {
            case 0:
                activity.checkEditionAndOpen();
                return;
            case 1:
                if (LocaleUtils2.getCountry(activity) == null) {
                    activity.startActivity(new Intent(activity, SelectCountryActivity.class));
                    activity.finish();
                } else {
                    activity.routeToStartScreen(activity);
                }
                return;
            default:
                activity.openNextScreen();
                return;
        }
    }
}

package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.Edition;

import java.util.ArrayList;

/**
 * Fetches the languages (editions) of the chosen country when it has several and stores each
 * country-edition pair, so that the edition picker is offered.
 */
public final class LanguageLoader extends Thread {
    public final Context context;
    public final boolean store;

    public LanguageLoader(Context context, boolean store) {
        this.context = context.getApplicationContext();
        this.store = store;
    }

    @Override
    public final void run() {
        try {
            CountryModel country = AppSettings.loadCountry(this.context);
            ArrayList<Edition> editions = NewsApi.fetchEditions(this.context, country.getCode());
            if (!this.store) {
                return;
            }
            AppDatabase.getInstance(this.context);
            for (Edition edition : editions) {
                CountryModel pair = new CountryModel();
                pair.setId(country.getId());
                pair.setEdition(edition.getId());
                AppDatabase.insertCountryEdition(pair);
            }
        } catch (Exception ignored) {
        }
    }
}

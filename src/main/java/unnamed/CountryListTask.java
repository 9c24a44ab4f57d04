package unnamed;

import com.example.hmo.bns.models.CountryModel;

import java.util.concurrent.Callable;

/**
 * The app's built-in country list (kind 0), loaded off the main thread for the country detection.
 */
public final class CountryListTask implements Callable {
    public final int kind;

    public CountryListTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return CountryModel.loadCountries(null);
    }
}

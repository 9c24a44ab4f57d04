package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** State of the country choice: whether the automatic choice was already reported in this process. */
public final class CountrySelection {
    public static final AtomicBoolean autoCountryLogged = new AtomicBoolean(false);
}

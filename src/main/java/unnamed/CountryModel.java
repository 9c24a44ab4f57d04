package unnamed;

/**
 * The country of the phone number being typed: its name in the app's language, ISO code, dialing
 * code (without "+") and flag image address.
 */
public final class CountryModel {
    public String name;
    public String iso;
    public String phoneCode;
    public String flagUrl;
}

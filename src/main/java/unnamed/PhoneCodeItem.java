package unnamed;

/**
 * One country of the phone code list: its name in the user's language, region code (ISO), dial
 * code and flag picture.
 */
public final class PhoneCodeItem {
    public String countryName;
    public String regionCode;
    public String dialCode;
    public String flagUrl;
}

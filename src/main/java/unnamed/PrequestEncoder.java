/*
 * Encodes a privacy context by writing its prequest value under the field key "prequest".
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements ValueEncoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldKey PREQUEST_KEY = FieldKey.of("prequest");

    @Override // ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casts without checks: obj must be a PrivacyContextValue and obj2 a DataEncoder.
        PrivacyContextBase privacyContextBase = (PrivacyContextBase) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        Prequest prequest = ((PrivacyContextValue) privacyContextBase).prequest;
        dataEncoder.add(PREQUEST_KEY, prequest);
    }
}

/*
 * Builds TokenResult objects whose claims come from decoding a token string with JwtDecoder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class TokenResultFactory {

    public static final Logger4 logger = new Logger4("GetTokenResultFactory");

    public static TokenResult parseTokenResult(String str) {
        Map<String, Object> map;
        try {
            // A TokenParseException is logged and replaced by an empty claims map, so a result is
            // still returned.
            map = JwtDecoder.decode(str);
        } catch (TokenParseException e) {
            logger.errorWithCause("Error parsing token claims", e, new Object[0]);
            map = new HashMap<>();
        }
        TokenResult getTokenResult = new TokenResult(11);
        getTokenResult.claims = map;
        return getTokenResult;
    }
}

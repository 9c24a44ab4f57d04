/*
 * Turns one input object into a parsed value, or fails with a checked exception.
 */
package unnamed;

import org.json.JSONException;

public interface JsonValueParser {
	Object parse (Object input) throws JSONException, ParseFailedException, ValueRejectedException;
}

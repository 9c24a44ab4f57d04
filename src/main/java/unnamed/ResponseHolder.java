/*
 * Immutable holder grouping a response config, its JSON, a name and a listener, all set once in
 * the constructor.
 */
package unnamed;

import org.json.JSONObject;

public final class ResponseHolder {
   public final ResponseConfig config;
   public final JSONObject json;
   public final String name;
   public final ResponseListener listener;

   public ResponseHolder(ResponseConfig config, JSONObject json, String name, ResponseListener listener) {
      this.config = config;
      this.json = json;
      this.name = name;
      this.listener = listener;
   }
}

/*
 * Abstract parcelable record that supplies a string tag and a JSON form of itself.
 */
package unnamed;

import org.json.JSONObject;

public abstract class JsonRecord extends AbstractParcelable {
  public abstract String getTag();

  public abstract JSONObject toJson();
}

/*
 * Turns a JsValue response into a ConvertedValue.
 */
package unnamed;

public interface ResponseConverter {
  ConvertedValue convert(JsValue response);
}

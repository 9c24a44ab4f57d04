/*
 * Immutable pair of a name and a Value, with no checks on either field.
 */
package unnamed;

public final class NamedValue {
  public final String name;
  public final Value value;
  public NamedValue(String name, Value value) {
    this.name = name;
    this.value = value;
  }
}

/*
 * Immutable pairing of a class with the parser that handles it.
 */
package unnamed;

public final class TypeHandlerEntry {
  public final Parser handler;
  public final Class type;

  public TypeHandlerEntry(Class cls, Parser parser) {
    this.handler = parser;
    this.type = cls;
  }
}

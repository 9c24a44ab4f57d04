package unnamed;

/**
 * A KeyDescriptor of its own type; built from a name alone it has the DEFAULT scope.
 */
public final class TypedKey extends KeyDescriptor {
  public final Scope2 scope;
  public final String name;

  /**
   * Scope is always DEFAULT, yet equals and hashCode still use it; name must be non-null.
   */
  public TypedKey(String name) {
    super(0, name, null);
    this.scope = Scope2.DEFAULT;
    this.name = name;
  }

  public TypedKey(int i, String str, Class cls) {
    super(i, str, cls);
    this.scope = Scope2.DEFAULT;
    this.name = str;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof TypedKey) {
      TypedKey key = (TypedKey) obj;
      return scope.equals(key.scope) && name.equals(key.name);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return name.hashCode() ^ scope.hashCode();
  }
}

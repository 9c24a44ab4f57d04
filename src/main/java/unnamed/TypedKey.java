package unnamed;

public final class TypedKey {
  public final Scope2 scope;
  public final String name;

  /**
   * Scope is always DEFAULT, yet equals and hashCode still use it; name must be non-null.
   */
  public TypedKey(String name) {
    this.scope = Scope2.DEFAULT;
    this.name = name;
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

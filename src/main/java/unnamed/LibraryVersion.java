/*
 * Value object pairing a library name with a version, with equality and hash both based on the two
 * fields.
 */
package unnamed;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    if (version == null) {
      NullCheckHelper.reportNull("Null version");
      // Reports a null version and then throws NullPointerException through throw null.
      throw null;
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    return o == this ||
      (o instanceof LibraryVersion &&
      libraryName.equals(((LibraryVersion) o).libraryName) &&
      version.equals(((LibraryVersion) o).version));
  }

  @Override
  public final int hashCode() {
    // Computed as ((hash(name) ^ 1000003) * 1000003) ^ hash(version).
    return this.version.hashCode() ^ (this.libraryName.hashCode() ^ 1000003) * 1000003;
  }

  @Override
  public final String toString() {
    return StringUtils.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
  }
}

/*
 * Chooses how two comma-separated strings are combined. The modes keep the new one, keep the old
 * one unless it is null, or join both after stripping commas from their ends.
 */
package unnamed;

import android.text.TextUtils;

public final class CommaListMode {
  public static final CommaListMode PREFER_NEW = new CommaListMode(0),
      PREFER_OLD = new CommaListMode(1),
      MERGE = new CommaListMode(2);

  public final int mode;

  public CommaListMode(int mode) {
    this.mode = mode;
  }

  /**
   * Counts the commas at each end. A null or empty input comes back unchanged, and input that is
   * all commas returns null. Input with no end commas is returned as the same object. For example,
   * ",a,b," gives leading 1 and trailing 4, so the result is "a,b".
   */
  public static final String trimCommas(String alt) {
    if (TextUtils.isEmpty(alt)) return alt;
    int leading = 0, trailing = alt.length();

    while (leading < alt.length() && alt.charAt(leading) == ',') leading += 1;
    while (trailing > 0 && alt.charAt(trailing - 1) == ',') trailing -= 1;

    // Check for all-comma input
    if (trailing < leading) {
      return null;
    }

    // Trim from head comma
    int start = leading;

    // Nothing to trim: return the input itself
    if (trailing == alt.length()) {
      if (start == 0) return alt;
    }

    return alt.substring(start, trailing);
  }

  public final String merge(String oldFiles, String newFiles) {
    switch (mode) {
      case 0:
        return newFiles;
      case 1:
        return oldFiles != null ? oldFiles : newFiles;
      default:
        {
          String pruneNew = trimCommas(oldFiles);
          String pruneOld = trimCommas(newFiles);

          // Null, empty or all-comma parts are dropped. For example, (",a", "b,") gives "a,b" and
          // (null, "b") gives "b".
          return TextUtils.isEmpty(pruneNew)
              ? pruneOld
              : TextUtils.isEmpty(pruneOld) ? pruneNew : pruneNew + "," + pruneOld;
        }
    }
  }
}

/*
 * Holds an executor with a primary and a fallback stored-config reader, plus case-insensitive
 * patterns for reading boolean settings; the static helper collects the top-level JSON keys of one
 * reader's stored config.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class ConfigValues {

  static {
    Charset.forName("UTF-8");
  }

  public final Executor executor;
  public final StoredConfigReader fallbackConfig;
  public final StoredConfigReader primaryConfig;
  /**
   * Flag 2 is Pattern.CASE_INSENSITIVE, so "Yes" or "ON" match too.
   */
  public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", 2);
  /**
   * The empty alternative before the closing parenthesis makes a blank value count as false.
   */
  public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", 2);
  public final HashSet<String> keys = new HashSet<>();

  public ConfigValues(Executor executor, StoredConfigReader primaryConfig,
      StoredConfigReader fallbackConfig) {
    this.executor = executor;
    this.primaryConfig = primaryConfig;
    this.fallbackConfig = fallbackConfig;
  }

  public static HashSet<String> getKeysFromConfig(StoredConfigReader config) {
    HashSet<String> result = new HashSet<>();
    StoredConfig storedConfig = config.read();
    // A null read yields an empty set instead of failing.
    if (storedConfig != null) {
      Iterator<String> keys = storedConfig.json.keys();
      while (keys.hasNext()) {
        result.add(keys.next());
      }
    }
    return result;
  }
}

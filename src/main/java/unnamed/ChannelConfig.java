package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * The server's notification channel config as NotificationChannelConfig.parseConfig reads it:
 * channels by id, level keys mapped to channel ids, and the channel ids to delete.
 */
public final class ChannelConfig {
    public final HashMap<String, String> levels = new HashMap<>();
    public final LinkedHashMap<String, PlaybackSettings> channels = new LinkedHashMap<>();
    public final LinkedHashSet<String> deletedChannels = new LinkedHashSet<>();
    public int version;
    // The JSON text the config was parsed from; loadConfig reuses the cached config while it is
    // the same.
    public String rawJson;
}

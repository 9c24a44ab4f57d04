/*
 * Turns a versioned JSON description of notification channels into a ChannelConfig and applies it
 * to the Android notification system. applyConfig takes the "nch" object, compares its "v" with
 * the version stored in default SharedPreferences, stores the raw JSON, and then calls
 * createChannels, which creates missing channels, renames enabled ones and deletes the listed ids.
 * loadConfig reads the stored JSON back and reuses cachedConfig while the raw text is unchanged.
 * Four built-in presets (urgent, normal, quiet, night) stand in whenever a level has no usable
 * mapping and supply the settings for any channel whose id equals a preset id.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NotificationChannelConfig {

    /**
     * An id is bn_lv_ plus 1 to 58 letters, digits, underscores, dots or hyphens, so a valid id is
     * at most 64 characters.
     */
    public static final Pattern channelIdPattern;
    /**
     * Checked against the trimmed, lower-cased key, so " U " is stored as "u".
     */
    public static final Pattern levelKeyPattern;
    /**
     * Set only by loadConfig and matched by its rawJson text; applyConfig clears it when the
     * version is reset to 0. Volatile, so other threads see the newest reference.
     */
    public static volatile ChannelConfig cachedConfig;
    /**
     * Built-in presets created in the static block; their level letters u, n, q and z are the
     * fallbacks in findChannelByLevel and findPreset.
     */
    public static final PlaybackSettings urgentChannel;
    public static final PlaybackSettings normalChannel;
    public static final PlaybackSettings quietChannel;
    public static final PlaybackSettings nightChannel;

    /**
     * Returns null only when "v" is missing or not positive; otherwise it returns a config, even
     * if every channel, level and deletion entry is rejected.
     */
    public static ChannelConfig parseConfig(final JSONObject jsonObject) {
        final int version = jsonObject.optInt("v", -1);
        if (version <= 0)
            return null;
        final ChannelConfig channelConfig = new ChannelConfig();
        final HashMap<String, String> levels = (HashMap<String, String>)channelConfig.levels;
        // The LinkedHashMap keeps JSON order for createChannels; a repeated id replaces the
        // earlier settings but keeps its first position.
        final Map<String, PlaybackSettings> channels = (LinkedHashMap<String, PlaybackSettings>)channelConfig.channels;
        channelConfig.version = version;
        final JSONArray jsonArray = jsonObject.optJSONArray("chs");
        // Both branches below assign this before use, so no value from an earlier entry carries
        // over.
        PlaybackSettings parsed = null;
        // Stops once 16 distinct channels are held; rejected entries and repeated ids do not add
        // to the count, so more than 16 entries may be read.
        for (int i = 0; jsonArray != null && i < jsonArray.length() && channels.size() < 16; ++i) {
            final JSONObject channelJson = jsonArray.optJSONObject(i);
            PlaybackSettings channelSettings = null;
            // A valid entry sets channelSettings and leaves the block; any other path reaches the
            // null assignment below, and the entry is skipped.
            parseChannel: {
                if (channelJson != null) {
                    // A missing or null id reads as "", which fails the id pattern.
                    final String id = readString("id", channelJson);
                    if (NotificationChannelConfig.channelIdPattern.matcher(id).matches()) {
                        // An empty name or description is filled in later from string resources by
                        // resolveName and resolveDescription.
                        final String name = sanitize(readString("name", channelJson));
                        final String description = sanitize(readString("desc", channelJson));
                        // An id equal to a preset id takes all of the preset's settings and keeps
                        // only the JSON name and description; the non-null level then makes
                        // createChannels create it through CompatHelper.ensureChannel.
                        final PlaybackSettings preset = findPreset(id);
                        if (preset != null) {
                            parsed = new PlaybackSettings(id, name, description, preset.importance, preset.sound, preset.vibrate, preset.vibrationPattern, preset.lights, preset.lightColor, preset.showBadge, preset.lockscreenPublic, preset.level);
                        }
                        else {
                            // Clamped to 1..4 with a default of 3; for example, imp 7 becomes 4
                            // and imp 0 becomes 1.
                            int importance = Math.max(1, Math.min(4, channelJson.optInt("imp", 3)));
                            int sound = channelJson.optInt("snd", 0);
                            // Only codes 1 and 2 survive; for example, snd 5 becomes 0. The code
                            // is later passed to CompatHelper.getChannelSoundUri.
                            if (sound != 1 && sound != 2) {
                                sound = 0;
                            }
                            // Only an exact 1 turns vibration or lights on; 2 or true counts as
                            // off.
                            final boolean vibrate = channelJson.optInt("vib", 0) == 1;
                            final boolean lights = channelJson.optInt("light", 0) == 1;
                            long[] vibrationPattern = null;
                            if (vibrate) {
                                final JSONArray patternJson = channelJson.optJSONArray("vpat");
                                // Starts from the shared default pattern, which a vpat of 1 to 32
                                // entries, each within 0..10000, replaces; [0,300,200,300]
                                // replaces it, while an empty array keeps it.
                                vibrationPattern = CompatHelper.VIBRATION_PATTERN;
                                if (patternJson != null) {
                                    readPattern: {
                                        if (patternJson.length() != 0 && patternJson.length() <= 32) {
                                            // The new array is published only after every entry
                                            // passes, so a partly filled pattern is never used.
                                            final long[] array = new long[patternJson.length()];
                                            for (int j = 0; j < array.length; ++j) {
                                                // A non-numeric entry reads as -1 and is rejected in
                                                // the same way as an out-of-range value.
                                                final long optLong = patternJson.optLong(j, -1L);
                                                if (optLong < 0L || optLong > 10000L) {
                                                    // An out-of-range entry keeps the default pattern.
                                                    break readPattern;
                                                }
                                                array[j] = optLong;
                                            }
                                            vibrationPattern = array;
                                        }
                                    }
                                }
                            }
                            // -65536 is 0xFFFF0000 as an ARGB int; it stays unless lights are on
                            // and lcol parses.
                            int lcol = -65536;
                            if (lights) {
                                String color = readString("lcol", channelJson);
                                try {
                                    if (color.startsWith("#")) {
                                        color = color.substring(1);
                                    }
                                    // Six hex digits get full alpha added, so "#00FF00" becomes
                                    // 0xFF00FF00; any other length, or a parse error, keeps the
                                    // default.
                                    if (color.length() == 6) {
                                        lcol = (0xFF000000 | Integer.parseInt(color, 16));
                                    }
                                    else if (color.length() == 8) {
                                        // Parsed as a long because eight digits such as "80FF0000"
                                        // overflow Integer.parseInt; the cast keeps the 32 ARGB
                                        // bits.
                                        lcol = (int)Long.parseLong(color, 16);
                                    }
                                } catch (Exception ignored) {}
                            }
                            // badge and lock default to 1, so missing keys mean a badge is shown
                            // and the lockscreen is public; a null level marks a custom channel.
                            parsed = new PlaybackSettings(id, name, description, importance, sound, vibrate, vibrationPattern, lights, lcol, channelJson.optInt("badge", 1) == 1, channelJson.optInt("lock", 1) == 1, null);
                        }
                        channelSettings = parsed;
                        break parseChannel;
                    }
                }
                channelSettings = null;
            }
            if (channelSettings != null) {
                channels.put(channelSettings.id, channelSettings);
            }
        }
        // Each level maps a normalized key to a channel accepted above or to a preset id; at most
        // 16 are kept, and a later key that normalizes to the same text overwrites the earlier
        // one.
        final JSONObject levelsJson = jsonObject.optJSONObject("lv");
        if (levelsJson != null) {
            final Iterator keys = levelsJson.keys();
            while (keys.hasNext() && levels.size() < 16) {
                final String s = (String)keys.next();
                final String lowerCase = s.trim().toLowerCase(Locale.ROOT);
                // Read with the original key, because the normalized key may not exist in the
                // JSON.
                final String channelId = readString(s, levelsJson);
                if (NotificationChannelConfig.levelKeyPattern.matcher(lowerCase).matches() && (channels.containsKey(channelId) || findPreset(channelId) != null)) {
                    levels.put(lowerCase, channelId);
                }
            }
        }
        final JSONArray deleteJson = jsonObject.optJSONArray("del");
        // Only the first 32 entries are looked at, however many of them are accepted.
        for (int k = 0; deleteJson != null && k < deleteJson.length() && k < 32; ++k) {
            String trim;
            if (deleteJson.isNull(k)) {
                trim = "";
            }
            else {
                trim = deleteJson.optString(k, "").trim();
            }
            // Only bn_lv_ ids that are neither a channel defined here nor a level target can be
            // deleted; null entries become "" and fail the prefix test.
            if (trim.startsWith("bn_lv_") && !channels.containsKey(trim) && !levels.containsValue(trim)) {
                // Deleting a preset goes through only when its level now resolves to another
                // channel; for example, bn_lv_urgent_v1 is deleted only when lv maps "u" to a
                // channel that exists.
                final PlaybackSettings preset2 = findPreset(trim);
                if (preset2 != null) {
                    final String level = preset2.level;
                    PlaybackSettings playbackSettings;
                    if ("z".equals(level)) {
                        // The quiet and night lookups also reject overrides that make sound or
                        // vibrate, which brings the preset back and so keeps it from deletion.
                        playbackSettings = findNightChannel(channelConfig);
                    }
                    else if ("q".equals(level)) {
                        playbackSettings = findQuietChannel(channelConfig);
                    }
                    else {
                        playbackSettings = findChannelByLevel(channelConfig, level);
                    }
                    // A preset that is still the active channel for its level is not deleted.
                    if (playbackSettings == null || playbackSettings.id.equals(trim)) {
                        continue;
                    }
                }
                ((LinkedHashSet<String>)channelConfig.deletedChannels).add(trim);
            }
        }
        return channelConfig;
    }

    /**
     * A channel mapped to "q" counts only if it is silent, does not vibrate and has importance 3
     * or lower; a mapped channel with importance 4 falls back to the quiet preset.
     */
    public static PlaybackSettings findQuietChannel(final ChannelConfig channelConfig) {
        PlaybackSettings playbackSettings;
        if ((playbackSettings = findChannelByLevel(channelConfig, "q")) == null || playbackSettings.sound != 0 || playbackSettings.vibrate || playbackSettings.importance > 3) {
            playbackSettings = NotificationChannelConfig.quietChannel;
        }
        return playbackSettings;
    }

    /**
     * Does nothing when "nch" is missing or has a negative "v", or when "v" equals the stored
     * bn_nch_v (0 if never stored); sending the same version again is therefore ignored.
     */
    public static void applyConfig(final Context context, final JSONObject jsonObject) {
        final JSONObject optJSONObject = jsonObject.optJSONObject("nch");
        if (optJSONObject == null) {
            return;
        }
        final int optInt = optJSONObject.optInt("v", -1);
        if (optInt < 0) {
            return;
        }
        try {
            final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (optInt != defaultSharedPreferences.getInt("bn_nch_v", 0)) {
                // A version of 0 clears the stored config and the cache and rebuilds channels
                // through CompatHelper; since the stored default is also 0, it acts only after
                // some config was saved.
                if (optInt == 0) {
                    defaultSharedPreferences.edit().remove("bn_nch").remove("bn_nch_v").apply();
                    NotificationChannelConfig.cachedConfig = null;
                    CompatHelper.channelsCreated = false;
                    CompatHelper.createAllChannels(context);
                    Log.i("BN", "BNCH v=0 chs=0");
                    return;
                }
                final ChannelConfig parseConfig = parseConfig(optJSONObject);
                if (parseConfig == null) {
                    return;
                }
                // The raw JSON is saved before channels are built; cachedConfig is not updated
                // here, and loadConfig notices the new text by comparing it with rawJson.
                defaultSharedPreferences.edit().putString("bn_nch", optJSONObject.toString()).putInt("bn_nch_v", optInt).apply();
                CompatHelper.channelsCreated = false;
                createChannels(context, parseConfig);
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Runs only on API 26 and above with a NotificationManager available; otherwise only the log
     * line runs, with all counts at zero. Each channel is handled in its own try, so one failure
     * does not stop the rest.
     */
    public static void createChannels(final Context context, final ChannelConfig channelConfig) {
        final Map<String, PlaybackSettings> channels = (LinkedHashMap<String, PlaybackSettings>)channelConfig.channels;
        int created = 0;
        int renamed = 0;
        int deleted = 0;
        NotificationManager notificationManager;
        if (Build.VERSION.SDK_INT >= 26 && (notificationManager = (NotificationManager)context.getSystemService("notification")) != null) {
            final Context localizedContext = CompatHelper.getLocalizedContext(context);
            for (final PlaybackSettings playbackSettings : channels.values()) {
                try {
                    final NotificationChannel notificationChannel = notificationManager.getNotificationChannel(playbackSettings.id);
                    if (notificationChannel == null) {
                        // Preset channels are created through CompatHelper.ensureChannel; custom
                        // ones are built from their parsed settings.
                        if (playbackSettings.level != null) {
                            CompatHelper.ensureChannel(context, playbackSettings.id);
                        }
                        else {
                            notificationManager.createNotificationChannel(buildChannel(context, playbackSettings, resolveName(localizedContext, playbackSettings), resolveDescription(localizedContext, playbackSettings)));
                        }
                        // Counted on both creation paths.
                        ++created;
                        continue;
                    }
                    // Channels the user turned off are left alone.
                    if (notificationChannel.getImportance() != 0) {
                        final String name = resolveName(localizedContext, playbackSettings);
                        String description = resolveDescription(localizedContext, playbackSettings);
                        // A null system name compares as ""; a null local description is not
                        // compared, so only a changed name or a differing local description
                        // triggers an update.
                        if (name.equals((notificationChannel.getName() == null) ? "" : notificationChannel.getName().toString())
                                && (description == null || description.equals(notificationChannel.getDescription()))) {
                            continue;
                        }
                        NotificationChannels.doNothing();
                        // The replacement reuses the existing importance, so re-registering the
                        // same id updates the displayed text without changing the user's settings.
                        final NotificationChannel channel = NotificationChannelFactory.renamedChannel(playbackSettings.id, notificationChannel.getImportance(), name);
                        if (description == null) {
                            // With no local description, the current one is kept instead of being
                            // cleared.
                            description = notificationChannel.getDescription();
                        }
                        channel.setDescription(description);
                        notificationManager.createNotificationChannel(channel);
                        ++renamed;
                    }
                }
                catch (Exception ignored) {}
            }
            // Only ids that still exist are deleted and counted.
            for (final String channelId : (LinkedHashSet<String>)channelConfig.deletedChannels) {
                try {
                    if (notificationManager.getNotificationChannel(channelId) != null) {
                        notificationManager.deleteNotificationChannel(channelId);
                        ++deleted;
                    }
                }
                catch (Exception ignored) {}
            }
        }
        Log.i("BN", "BNCH v=" + channelConfig.version + " chs=" + channels.size() + " lv=" + ((HashMap)channelConfig.levels).size() + " new=" + created + " renamed=" + renamed + " deleted=" + deleted);
    }

    /**
     * s is the display name; sound, vibration, lights, badge and lockscreen values all come from
     * playbackSettings.
     */
    public static NotificationChannel buildChannel(final Context context, final PlaybackSettings playbackSettings, final String s, final String description) {
        NotificationChannels.doNothing();
        final boolean lights = playbackSettings.lights;
        final boolean vibrate = playbackSettings.vibrate;
        final NotificationChannel channel = NotificationChannelFactory.newChannel(playbackSettings.id, playbackSettings.importance, s);
        if (description != null) {
            channel.setDescription(description);
        }
        final Uri channelSoundUri = CompatHelper.getChannelSoundUri(context, playbackSettings.sound);
        if (channelSoundUri != null) {
            // Usage 5 and content type 4 are AudioAttributes USAGE_NOTIFICATION and
            // CONTENT_TYPE_SONIFICATION.
            channel.setSound(channelSoundUri, new AudioAttributes.Builder().setUsage(5).setContentType(4).build());
        }
        else {
            // When no URI exists for the sound code, NotificationChannels.setSound configures the
            // channel instead.
            NotificationChannels.setSound(channel);
        }
        // The pattern is cleared when vibration is off, so a stored pattern cannot apply to a
        // silent channel.
        channel.setVibrationPattern(vibrate ? playbackSettings.vibrationPattern : null);
        channel.enableVibration(vibrate);
        channel.enableLights(lights);
        if (lights) {
            channel.setLightColor(playbackSettings.lightColor);
        }
        channel.setShowBadge(playbackSettings.showBadge);
        // 1 and 0 are Notification.VISIBILITY_PUBLIC and VISIBILITY_PRIVATE.
        channel.setLockscreenVisibility(playbackSettings.lockscreenPublic ? 1 : 0);
        return channel;
    }

    public static PlaybackSettings findNightChannel(final ChannelConfig channelConfig) {
        PlaybackSettings playbackSettings;
        // Stricter than the quiet rule: a mapped night channel must be silent, must not vibrate
        // and must have importance 2 or lower.
        if ((playbackSettings = findChannelByLevel(channelConfig, "z")) == null || playbackSettings.sound != 0 || playbackSettings.vibrate || playbackSettings.importance > 2) {
            playbackSettings = NotificationChannelConfig.nightChannel;
        }
        return playbackSettings;
    }

    /**
     * Resolves a level key through levels, then through the config's channels or the presets; a
     * missing or dangling mapping falls back to the preset for u, n, q or z, and any other key,
     * including null, gives null. channelConfig must be non-null when s is non-null.
     */
    public static PlaybackSettings findChannelByLevel(final ChannelConfig channelConfig, final String s) {
        String ch;
        if (s == null) {
            ch = null;
        }
        else {
            ch = (String)((HashMap)channelConfig.levels).get(s);
        }
        if (ch != null) {
            PlaybackSettings playbackSettings;
            if ((playbackSettings = (PlaybackSettings)((LinkedHashMap)channelConfig.channels).get(ch)) == null) {
                playbackSettings = findPreset(ch);
            }
            if (playbackSettings != null) {
                return playbackSettings;
            }
        }
        if ("u".equals(s)) {
            return NotificationChannelConfig.urgentChannel;
        }
        if ("n".equals(s)) {
            return NotificationChannelConfig.normalChannel;
        }
        if ("q".equals(s)) {
            return NotificationChannelConfig.quietChannel;
        }
        if ("z".equals(s)) {
            return NotificationChannelConfig.nightChannel;
        }
        return null;
    }

    public static ChannelConfig loadConfig(final Context context) {
        try {
            // A missing preference reads as "", which means no config.
            final String string = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("bn_nch", "");
            if (string.isEmpty()) {
                return null;
            }
            final ChannelConfig cachedConfig;
            // The cache is reused only when the stored text is exactly the text it was parsed
            // from; any other stored text is parsed again.
            if ((cachedConfig = NotificationChannelConfig.cachedConfig) != null && string.equals((String)cachedConfig.rawJson)) {
                return cachedConfig;
            }
            final ChannelConfig config = parseConfig(new JSONObject(string));
            // Only successful parses are cached; malformed JSON lands in the catch and returns
            // null.
            if (config != null) {
                config.rawJson = string;
                NotificationChannelConfig.cachedConfig = config;
            }
            return config;
        }
        catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns "" for a missing key or JSON null and otherwise the trimmed string, so callers never
     * get null.
     */
    public static String readString(final String name, final JSONObject jsonObject) {
        if (jsonObject.has(name) && !jsonObject.isNull(name)) {
            return jsonObject.optString(name, "").trim();
        }
        return "";
    }

    /**
     * Falls back from the JSON name to a string resource (a resource id of 0 means none) and then
     * to the channel id itself.
     */
    public static String resolveName(final Context context, final PlaybackSettings playbackSettings) {
        final String channelName = playbackSettings.name;
        final String channelId = playbackSettings.id;
        if (!channelName.isEmpty()) {
            return channelName;
        }
        final int channelNameResId = CompatHelper.getChannelNameResId(channelId);
        if (channelNameResId != 0) {
            return context.getString(channelNameResId);
        }
        return channelId;
    }

    /**
     * Returns null when neither JSON nor resources give a description; createChannels then leaves
     * the existing description as it is.
     */
    public static String resolveDescription(final Context context, final PlaybackSettings playbackSettings) {
        final String description = playbackSettings.description;
        if (!description.isEmpty()) {
            return description;
        }
        final int channelDescriptionResId = CompatHelper.getChannelDescriptionResId(playbackSettings.id);
        if (channelDescriptionResId != 0) {
            return context.getString(channelDescriptionResId);
        }
        return null;
    }

    /**
     * Exact, case-sensitive match against the four preset ids; any other value, including null,
     * gives null.
     */
    public static PlaybackSettings findPreset(final String s) {
        if ("bn_lv_urgent_v1".equals(s)) {
            return NotificationChannelConfig.urgentChannel;
        }
        if ("bn_lv_normal_v1".equals(s)) {
            return NotificationChannelConfig.normalChannel;
        }
        if ("bn_lv_quiet_v1".equals(s)) {
            return NotificationChannelConfig.quietChannel;
        }
        if ("bn_lv_night_v1".equals(s)) {
            return NotificationChannelConfig.nightChannel;
        }
        return null;
    }

    // Strips emoji, joiners, tag characters and control characters, then trims to 100 chars.
    public static String sanitize(final String s) {
        // Walks by code point, so a surrogate pair is kept or dropped as a whole.
        final StringBuilder sb = new StringBuilder();
        int n = 0;
        while (n < s.length()) {
            final int codePointAt = s.codePointAt(n);
            n += Character.charCount(codePointAt);
            if (codePointAt >= 126976 && codePointAt <= 129791) {
                continue;
            }
            if (codePointAt >= 9728 && codePointAt <= 10175) {
                continue;
            }
            if (codePointAt == 65039 || codePointAt == 8205) {
                continue;
            }
            if (codePointAt >= 917536 && codePointAt <= 917631) {
                continue;
            }
            if (Character.isISOControl(codePointAt)) {
                continue;
            }
            sb.appendCodePoint(codePointAt);
        }
        // The text is trimmed before the length check; the cut counts UTF-16 chars, not code
        // points.
        final String trim = sb.toString().trim();
        if (trim.length() <= 100) {
            return trim;
        }
        // When the 100th char begins a surrogate pair, the cut is made at 99 so the pair is not
        // split.
        return trim.substring(0, Character.isHighSurrogate(trim.charAt(99)) ? 99 : 100);
    }

    static {
        // The presets differ only in importance (4, 3, 2, 2), sound code (2, 1, 0, 0) and
        // vibration, which only urgent has; empty names are resolved from resources later.
        channelIdPattern = Pattern.compile("bn_lv_[A-Za-z0-9_.-]{1,58}");
        levelKeyPattern = Pattern.compile("[a-z0-9_]{1,16}");
        final PlaybackSettings playbackSettings = new PlaybackSettings("bn_lv_urgent_v1", "", "", 4, 2, true, CompatHelper.VIBRATION_PATTERN, true, -65536, true, true, "u");
        final PlaybackSettings playbackSettings2 = new PlaybackSettings("bn_lv_normal_v1", "", "", 3, 1, false, null, true, -65536, true, true, "n");
        final PlaybackSettings playbackSettings3 = new PlaybackSettings("bn_lv_quiet_v1", "", "", 2, 0, false, null, true, -65536, true, true, "q");
        final PlaybackSettings playbackSettings4 = new PlaybackSettings("bn_lv_night_v1", "", "", 2, 0, false, null, true, -65536, true, true, "z");
        urgentChannel = playbackSettings;
        normalChannel = playbackSettings2;
        quietChannel = playbackSettings3;
        nightChannel = playbackSettings4;
    }
}

/*
 * Holds a set of notification-style settings that is fixed once in the constructor. The
 * constructor stores every value as given, except that sound and vibration are muted when
 * importance is low.
 */
package unnamed;

public final class PlaybackSettings {
    public final int lightColor;
    public final boolean vibrate;
    public final String id;
    public final int sound;
    public final String name;
    public final String level;
    public final boolean lights;
    public final boolean showBadge;
    public final int importance;
    public final String description;
    public final boolean lockscreenPublic;
    public final long[] vibrationPattern;

    public PlaybackSettings(String id, String name, String description, int importance, int sound, boolean vibrate, long[] vibrationPattern, boolean lights, int lightColor, boolean showBadge, boolean lockscreenPublic, String level) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.importance = importance;
        // An importance below 3 forces sound to 0 and vibrate to false, whatever was passed. For
        // example, importance 2 with sound 5 and vibrate true stores 0 and false, while importance
        // 3 keeps both values. The vibration pattern is stored unchanged either way.
        this.sound = importance < 3 ? 0 : sound;
        this.vibrate = importance >= 3 && vibrate;
        this.vibrationPattern = vibrationPattern;
        this.lights = lights;
        this.lightColor = lightColor;
        this.showBadge = showBadge;
        this.lockscreenPublic = lockscreenPublic;
        this.level = level;
    }
}

/*
 * Writes platform information into an EncoderContext as four fields: platform as an int, version
 * and buildVersion as strings, and jailbroken as a boolean.
 */
package unnamed;

import java.io.IOException;

public final class PlatformInfoEncoder implements ReportEncoder {
    public static final PlatformInfoEncoder INSTANCE = new PlatformInfoEncoder();
    public static final FieldKey platformKey = FieldKey.of("platform");
    public static final FieldKey versionKey = FieldKey.of("version");
    public static final FieldKey buildVersionKey = FieldKey.of("buildVersion");
    public static final FieldKey jailbrokenKey = FieldKey.of("jailbroken");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The holder must be a PlatformInfoData and the context an EncoderContext; either wrong
        // type throws ClassCastException.
        PlatformInfoHolder platformInfoHolder = (PlatformInfoHolder) obj;
        EncoderContext context = (EncoderContext) obj2;
        int platform = ((PlatformInfoData) platformInfoHolder).platform;
        // Typed add methods keep platform numeric and jailbroken boolean rather than writing them
        // as strings.
        context.addInt(PlatformInfoEncoder.platformKey, platform);
        PlatformInfoData data = (PlatformInfoData) platformInfoHolder;
        String version = data.version;
        context.add(versionKey, version);
        context.add(buildVersionKey, data.buildVersion);
        context.addBoolean(jailbrokenKey, data.jailbroken);
    }
}

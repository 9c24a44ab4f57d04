/*
 * Writes a build-ID mapping into an EncoderContext as three named fields, arch, libraryName and
 * buildId, in that order, using keys held in static FieldKey constants.
 */
package unnamed;

import java.io.IOException;

public final class BuildIdEncoder implements ReportEncoder {
    public static final BuildIdEncoder INSTANCE = new BuildIdEncoder();
    public static final FieldKey archKey = FieldKey.of("arch");
    public static final FieldKey libraryNameKey = FieldKey.of("libraryName");
    public static final FieldKey buildIdKey = FieldKey.of("buildId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so the mapping must be a BuildIdMappingData and
        // the context an EncoderContext, or ClassCastException is thrown.
        BuildIdMapping buildIdMapping = (BuildIdMapping) obj;
        EncoderContext context = (EncoderContext) obj2;
        String arch = ((BuildIdMappingData) buildIdMapping).arch;
        context.add(BuildIdEncoder.archKey, arch);
        BuildIdMappingData data = (BuildIdMappingData) buildIdMapping;
        String libraryName = data.libraryName;
        context.add(libraryNameKey, libraryName);
        context.add(buildIdKey, data.buildId);
    }
}

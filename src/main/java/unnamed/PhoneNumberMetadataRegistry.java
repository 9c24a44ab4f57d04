/*
 * Single shared registry, reached through INSTANCE, for phone number metadata. It keeps a
 * MetadataReader, a MetadataCache and a NamedType that holds the classpath base path of the phone
 * number metadata resource.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneNumberMetadataRegistry {
    public static final PhoneNumberMetadataRegistry INSTANCE = new PhoneNumberMetadataRegistry();
    public final MetadataReader loader = new MetadataReader();
    public final MetadataCache cache = new MetadataCache();
    /**
     * Holds the resource base path only; no file is read while the registry is built.
     */
    public final NamedType metadataPath = new NamedType("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneNumberMetadataRegistry() {
        // The remaining lookup tables are built but not kept.
        new LazyValue(new IndexedSupplier(13));
        new LazyValue(new IndexedLoader(13));
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}

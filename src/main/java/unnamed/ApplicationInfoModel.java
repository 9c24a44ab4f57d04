/*
 * Immutable value holding six application strings. equals, hashCode and toString walk the fields
 * in one order: identifier, version, displayVersion, then installationUuid, developmentPlatform
 * and developmentPlatformVersion. hashCode and toString also keep an organization slot between
 * displayVersion and installationUuid, and that slot is always null.
 */
package unnamed;

public final class ApplicationInfoModel extends AppDescriptor {
    public final String developmentPlatform;
    public final String developmentPlatformVersion;
    public final String displayVersion;
    public final String identifier;
    public final String installationUuid;
    public final String version;

    /**
     * Arguments map in order to identifier, version, displayVersion, installationUuid,
     * developmentPlatform and developmentPlatformVersion, which is not the order the fields are
     * declared in.
     */
    public ApplicationInfoModel(String str, String str2, String str3, String str4, String str5, String str6) {
        this.identifier = str;
        this.version = str2;
        this.displayVersion = str3;
        this.installationUuid = str4;
        this.developmentPlatform = str5;
        this.developmentPlatformVersion = str6;
    }

    @Override
    public final boolean equals(Object obj) {
        String str;
        String str2;
        if (obj == this) {
            return true;
        }
        if (obj instanceof AppDescriptor) {
            ApplicationInfoModel application = (ApplicationInfoModel) ((AppDescriptor) obj);
            // identifier and version are compared without a null check, so both must be non-null.
            // The other four fields treat two nulls as equal.
            if (this.identifier.equals(application.identifier) && this.version.equals(application.version) && ((str = this.displayVersion) != null ? str.equals(application.displayVersion) : application.displayVersion == null) && ((str2 = this.installationUuid) != null ? str2.equals(application.installationUuid) : application.installationUuid == null) && ((str2 = this.developmentPlatform) != null ? str2.equals(application.developmentPlatform) : application.developmentPlatform == null) && ((str2 = this.developmentPlatformVersion) != null ? str2.equals(application.developmentPlatformVersion) : application.developmentPlatformVersion == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed into the running value, which is then multiplied by 1000003
        // with int overflow wrapping. A null field contributes 0.
        int hashCode = ((((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ 0;
        String str = this.displayVersion;
        int hashCode2 = 0;
        // The missing organization field contributes a zero, folded into the second multiplier.
        int hashCode3 = (hashCode ^ (str == null ? 0 : str.hashCode())) * (-721379959);
        // The -721379959 multiplier above is 1000003 × 1000003 wrapped to a 32-bit int.
        String str2 = this.installationUuid;
        int hashCode4 = (hashCode3 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.developmentPlatform;
        int hashCode5 = (hashCode4 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        String str4 = this.developmentPlatformVersion;
        if (str4 != null) {
            hashCode2 = str4.hashCode();
        }
        // The last field is XORed in without a trailing multiply.
        return hashCode5 ^ hashCode2;
    }

    @Override
    public final String toString() {
        StringBuilder dd = new StringBuilder("Application{identifier=").append(this.identifier).append(", version=").append(this.version).append(", displayVersion=").append(this.displayVersion).append(", organization=");
        dd.append((Object) null).append(", installationUuid=");
        dd.append(this.installationUuid).append(", developmentPlatform=").append(this.developmentPlatform).append(", developmentPlatformVersion=");
        return StringUtils.appendToString(dd, this.developmentPlatformVersion, "}");
    }
}

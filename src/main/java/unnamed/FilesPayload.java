/*
 * Value object that pairs an org id with a list of files, with equality, hashing and text output
 * over both fields.
 */
package unnamed;

import java.util.List;

public final class FilesPayload extends FilesPayloadBase {
    public final List files;
    public final String orgId;

    public FilesPayload(String orgId, List files) {
        this.orgId = orgId;
        this.files = files;
    }

    @Override
    public final boolean equals(Object other) {
        // orgId may be null and is compared null-safely. files is used without a null check, so it
        // must not be null.
        return other == this ? true : (
                (other instanceof FilesPayloadBase) &&
                this.files.equals(((FilesPayload)(FilesPayloadBase)other).files)
                && (this.orgId == null ? ((FilesPayload)(FilesPayloadBase)other).orgId == null : this.orgId.equals(((FilesPayload)(FilesPayloadBase)other).orgId)));
    }

    @Override
    public final int hashCode() {
        // Mixes the files hash with 0xf4243 and 1000003, then XORs in the orgId hash, which is 0
        // when orgId is null.
        int i = files.hashCode() ^ 0xf4243;
        i *= 1000003;
        return i ^ (this.orgId == null ? 0 : this.orgId.hashCode());
    }

    @Override
    public final String toString() {
        return StringUtils.appendAll(new StringBuilder("FilesPayload{files=").append(files).append(", orgId="), orgId, "}");
    }
}

/*
 * Converts key formats to Parameters and back, and BaseModel messages to KeyInstance keys and
 * back; every conversion may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyConverter {
    Parameters fromParams(KeyFormatProto keyFormat) throws GeneralSecurityException;

    KeyFormatProto toKeyFormat(Parameters parameters) throws GeneralSecurityException;

    KeyInstance toParams(BaseModel generatedMessage) throws GeneralSecurityException;

    BaseModel toProto(KeyInstance key) throws GeneralSecurityException;
}

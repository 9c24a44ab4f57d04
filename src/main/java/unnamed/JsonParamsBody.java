/*
 * Holds a byte array and writes it into a JsonWriter as a params object, either as Base64 text or,
 * for large arrays, as a digest. Kind 1 stores the given array as is; any other kind replaces it
 * with a 256-byte permutation derived from the array used as a key.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;

public final class JsonParamsBody implements JsonWritable {

    public final byte[] data;

    /**
     * In the permutation branch the key must be non-empty, since i4 % bArr.length throws
     * ArithmeticException on length zero; key bytes are signed, but & 255 keeps the index in
     * 0..255.
     */
    public JsonParamsBody(byte[] bArr, int i) {
        switch (i) {
            case 1:
                this.data = bArr;
                return;
            default:
                // Key scheduling: permutes 0..255 using the key bytes.
                byte[] bArr2 = new byte[256];
                this.data = bArr2;
                for (int i2 = 0; i2 < 256; i2++) {
                    bArr2[i2] = (byte) i2;
                }
                int i3 = 0;
                for (int i4 = 0; i4 < 256; i4++) {
                    byte[] bArr3 = this.data;
                    byte b = bArr3[i4];
                    i3 = ((i3 + b) + bArr[i4 % bArr.length]) & 255;
                    bArr3[i4] = bArr3[i3];
                    bArr3[i3] = b;
                }
                return;
        }
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        Object config = BodyLogConfig.config;
        jsonWriter.name("params").beginObject();
        byte[] bArr = this.data;
        int length = bArr.length;
        String encodeToString = Base64.encodeToString(bArr, 0);
        // Large bodies are logged as a digest only.
        if (length >= 10000) {
            String d = Digests.digest(encodeToString, "");
            if (d != null) {
                jsonWriter.name("bodydigest").value(d);
            }
        } else {
            jsonWriter.name("body").value(encodeToString);
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }
}

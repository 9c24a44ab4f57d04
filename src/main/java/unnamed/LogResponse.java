/*
 * Parses a JSON response object and keeps its nextRequestWaitMillis value, with equality and
 * hashing based on that value. parse walks the fields in order, skips any other values and returns
 * as soon as the field is found, so later fields are never read. The JsonReader, and with it the
 * underlying BufferedReader, is closed on every path.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse parse(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            // Throws if the top-level value is not a JSON object.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The value may arrive either as a string or as a number
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // A string that is not a decimal long throws NumberFormatException, which
                        // is not an IOException.
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // Reached when the object ends without the field, which includes an empty object.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        }
        finally {
            jsonReader.close();
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LogResponse) {
            LogResponse logResponse = (LogResponse)object;
            long ownWait = this.nextRequestWaitMillis;
            long otherWait = logResponse.nextRequestWaitMillis;
            if (ownWait == otherWait) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.nextRequestWaitMillis;
        // Folds the high and low 32 bits together so both halves affect the hash, and equal waits
        // give equal hashes as equals requires.
        return 1000003 ^ (int)(value >>> 32 ^ value);
    }

    public final String toString() {
        return StringUtils.concat(new StringBuilder("LogResponse{nextRequestWaitMillis="), nextRequestWaitMillis, "}");
    }
}

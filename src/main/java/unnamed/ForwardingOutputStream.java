/*
 * FilterOutputStream that sends array writes straight to the wrapped stream in one call. Without
 * these overrides, FilterOutputStream would write the bytes one at a time.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ForwardingOutputStream extends FilterOutputStream {
    public void write(byte[] bArr) throws IOException {
        this.out.write(bArr);
    }

    public void write(byte[] bArr, int i, int i2) throws IOException {
        this.out.write(bArr, i, i2);
    }

    public ForwardingOutputStream(OutputStream outputStream) {
        super(outputStream);
    }
}

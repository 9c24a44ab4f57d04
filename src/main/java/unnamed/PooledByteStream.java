/*
 * A byte stream with two modes, fixed by the constructor. In kind 1 the buffer comes from a
 * BufferPool, grows by swapping in a larger pooled buffer and goes back to the pool on close or
 * finalize, and writes are synchronized. In kind 0 it is a plain stream whose toString decodes
 * with the holder's charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteStream extends ByteArrayOutputStream
{
	public final int kind;
	public final Object owner;

	public PooledByteStream(final BufferPool owner, final int initialSize)
	{
		super();
		kind=1;
		this.owner=owner;
		// The buffer is at least 256 bytes, so a request of 10 still gets 256.
		this.buf=owner.obtain(Math.max(initialSize, 256));
	}
	
    @Override
    public void write(final byte[] b, final int off, final int len)
    {
        if (kind == 1) {
            synchronized (this) {
                // Growing the buffer first means the parent's own growth code is never reached, so
                // every buffer stays one taken from the pool.
                ensureCapacity(len);
                super.write(b, off, len);
            }
        } else {
            super.write(b, off, len);
        }
    }

    @Override
    public void write(final int b){
        if (kind == 1) {
            synchronized (this) {
                ensureCapacity(1);
                super.write(b);
            }
        } else {
            super.write(b);
        }
    }

    @Override
    public void close() throws IOException{
        if (kind == 1) {
            ((BufferPool)owner).release(this.buf);
            this.buf = null;
            super.close();
        } else {
            super.close();
        }
    }
    
    // Swaps in a pooled buffer of twice the needed size when the current one is too small.
    public void ensureCapacity(final int length){
        if(count + length > buf.length) {
            // Example: with count 300, a write of 100 and a 256-byte buffer, 800 bytes are
            // obtained, 300 are copied over and the old buffer is released.
            final byte[] newInternalBuffer = ((BufferPool)owner).obtain((count+length) * 2);
            System.arraycopy(buf, 0, newInternalBuffer, 0, this.count);
            ((BufferPool)owner).release(buf);
            buf = newInternalBuffer;
        }
    }
    
	public PooledByteStream(EncodingHolder owner, int initialSize)
	{
		super(initialSize);
		kind=0;
		this.owner=owner;
	}

	@Override
	public String toString()
	{
		if (kind != 0)
		{
			// Kind 1 falls back to the parent, which decodes with the platform default charset.
			return super.toString();
		}

		int len=super.count;

		// drop a trailing carriage return
		int cri=13;
		if (len>0)
		{
			// Only one final carriage return is dropped, so "ab\r" gives "ab", while "ab\r\n" is
			// left as it is.
			if (buf[len-1]==cri)
			{
				len--;
			}
		}

		String converted = null;
		try
		{
			converted = new String(buf, 0, len, ((EncodingHolder)owner).charset.name());
		}
		catch (UnsupportedEncodingException e)
		{
			// An unsupported charset is reported and toString returns null.
			Logger2.report(e);
		}
		return converted;
	}

	@Override
	public void finalize() throws Throwable
	{
		if (kind == 1)
		{
			((BufferPool) owner).release(super.buf);
		}
		else
		{
			super.finalize();
		}
	}
}

/*
 * Downloads the bytes of one DataRequest through a CachingDataSource, skipping ranges the
 * ContentCache already holds. The constructor fixes the cache key and the start position.
 * download() first works out the end of the content, then loops: it asks the cache how much is
 * stored at the current position, and either jumps over that or opens the source on the gap and
 * reads it to the end. Reading may learn the real content length and move the end. Another thread
 * can set cancelled at any time to stop the download at its next check.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class RangeDownloader {

    public final byte[] buffer;
    public final ContentCache cache;
    public long contentLength;
    /**
     * Volatile so a cancel set by another thread is seen by the download loop. The loop checks it
     * before each open and each read.
     */
    public volatile boolean cancelled;
    public final String key;
    /**
     * Next byte offset to fetch. It only moves forward, by cached spans or by bytes actually read.
     */
    public long position;
    public final DataRequest spec;
    public final CachingDataSource source;

    public RangeDownloader(CachingDataSource upstream, DataRequest request) {
        this.source = upstream;
        this.cache = upstream.cache;
        this.spec = request;
        // One 131072-byte buffer is reused for every read. Its contents are not looked at here.
        buffer = new byte[131072];
        String cacheKey = request.key;
        // Requests without their own key are cached under the URI string.
        this.key = cacheKey != null ? cacheKey : request.uri.toString();
        this.position = request.position;
    }

    public final void download() throws InterruptedIOException, CacheWriteException {
        // Checked exceptions from the data source are rethrown without being declared.
        try {
            if (cancelled) {
                throw new InterruptedIOException();
            }
            long offset = spec.position;
            long remaining = spec.length;
            ContentCache cache = this.cache;
            String key = this.key;
            synchronized (cache) {
                // Length -1 means the range is open-ended, so it runs to Long.MAX_VALUE. If offset
                // + length overflows to a negative number, it is capped the same way.
                long rangeEnd = (remaining == -1 ? Long.MAX_VALUE : offset + remaining);
                if (rangeEnd < 0) {
                    rangeEnd = Long.MAX_VALUE;
                }
                while (offset < rangeEnd) {
                    long chunkSize = rangeEnd - offset;
                    long chunkResult = cache.getCachedLength(offset, chunkSize, key);
                    long bytesLoaded = chunkResult > 0 ? chunkResult : -chunkResult;
                    offset += bytesLoaded;
                }
            }
            long knownLength = spec.length;
            if (knownLength != -1) {
                // With a known length the end is exact. For example, position 1000 and length 500
                // give contentLength 1500.
                this.contentLength = spec.position + knownLength;
            } else {
                long actualLength = ContentMetadataUtil.getContentLength(this.cache.getContentMetadata(this.key));
                this.contentLength = actualLength == -1 ? -1 : actualLength;
            }
            while (true) {
                long limit = this.contentLength;
                // An unknown length (-1) never ends the loop here. Only reading to the end of the
                // source sets it.
                if (limit != -1 && this.position >= limit) {
                    return;
                }
                if (cancelled) {
                    throw new InterruptedIOException();
                }
                long end = contentLength == -1 ? Long.MAX_VALUE : contentLength - position;
                // A positive result is the length already cached at position. A negative one is
                // minus the length of the uncached gap that starts there.
                long cached = cache.getCachedLength(position, end, key);
                if (cached > 0) {
                    position += cached;
                } else {
                    long bytesLoaded = -cached;
                    // A gap of Long.MAX_VALUE means no cached data follows, so the gap is
                    // requested open-ended.
                    if (bytesLoaded == Long.MAX_VALUE) {
                        bytesLoaded = -1;
                    }
                    long startPosition = this.position;
                    DataRequest spec = this.spec;
                    CachingDataSource source = this.source;

                    // True when this read runs to the end of the content. For example, position
                    // 1000 plus a gap of 500 equals a contentLength of 1500. Only such a read may
                    // move contentLength.
                    boolean isUnknownLength = (startPosition + bytesLoaded) == this.contentLength || bytesLoaded == -1;
                    long contentLengthFromResponse = -1;
                    boolean openedWithKnownLength = false;
                    if (bytesLoaded != -1) {
                        try {
                            DataRequestBuilder builder = spec.buildUpon();
                            builder.position = startPosition;
                            builder.length = bytesLoaded;
                            // A bounded open is tried first. If it fails, the source is closed and
                            // opened again without a length.
                            contentLengthFromResponse = source.open(builder.build());
                            openedWithKnownLength = true;
                        } catch (Exception unused) {
                            ActivityUtils.closeQuietly(source);
                        }
                    }
                    if (!openedWithKnownLength) {
                        if (cancelled) {
                            throw new InterruptedIOException();
                        }
                        DataRequestBuilder builder = spec.buildUpon();
                        builder.position = startPosition;
                        builder.length = -1;
                        try {
                            contentLengthFromResponse = source.open(builder.build());
                        } catch (Exception e) {
                            ActivityUtils.closeQuietly(source);
                            throw e;
                        }
                    }
                    // The source's reported length counts from startPosition, so it is shifted to
                    // an absolute end. For example, 300 reported from 1000 gives 1300.
                    if (isUnknownLength && contentLengthFromResponse != -1) {
                        long contentLengthFromResponse2 = contentLengthFromResponse + startPosition;
                        if (this.contentLength != contentLengthFromResponse2) {
                            this.contentLength = contentLengthFromResponse2;
                        }
                    }
                    int readCount = 0;
                    int bytesRead = 0;
                    try {
                        while (readCount != -1) {
                            if (cancelled) {
                                throw new InterruptedIOException();
                            }
                            readCount = source.read(buffer, 0, buffer.length);
                            if (readCount != -1) {
                                bytesRead += readCount;
                            }
                        }
                        // When the read went to the end, the bytes actually read decide the end.
                        // That lets the loop finish even when no length was known before.
                        if (isUnknownLength) {
                            long bytesReadLong = bytesRead + startPosition;
                            if (this.contentLength != bytesReadLong) {
                                this.contentLength = bytesReadLong;
                            }
                        }
                    } catch (Exception e) {
                        ActivityUtils.closeQuietly(source);
                        throw e;
                    }
                    source.close();
                    // Moves past exactly the bytes read, so a short read leaves the rest for the
                    // next pass.
                    position = startPosition + bytesRead;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time. Because T is inferred as
        // RuntimeException at the call site, any Throwable is thrown as it is.
        throw (T) thrown;
    }
}

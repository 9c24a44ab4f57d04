/*
 * Detects and reads ADTS audio: sniff skips any leading ID3 tags, then checks frame headers until
 * four plausible frames follow one another, while init, seek and read pass raw input to a single
 * elementary stream reader. The small id3Buffer is scratch space for both ID3 and ADTS header
 * bytes, and bitReader, built on its array, reads frame lengths from it. init must run before
 * read, which requires the output; seek clears firstSampleWritten so the next read restarts the
 * reader's time at the seek time.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

/** Extracts data from the ADTS container format. */
public final class AdtsExtractor implements Extractor2 {

  static {
    // Loads the library info class.
    int version = LibraryInfo.version;
  }

  public final ElementaryStreamReader audioReader;
  public final ParsableByteArray readBuffer;
  public final ParsableByteArray id3Buffer;
  public final BitReader2 bitReader;
  public boolean firstSampleWritten;
  public long timeOffsetUs;
  public boolean seekMapSent;

  public long firstFramePosition = -1;

  public ExtractorOutput output;

  public AdtsExtractor() {
    audioReader =
        new ElementaryStreamReader(
            true, null,
            0,
            /* mimeType= */ "audio/mp4a-latm",
            1
            );
    readBuffer = new ParsableByteArray(2048);
    id3Buffer = new ParsableByteArray(10);
    byte[] data = id3Buffer.data;
    bitReader = new BitReader2(data, data.length);
  }

  @Override
  public final boolean sniff(ExtractorInput rs) throws IOException {
    int startPos = 0;
    // Skip any ID3 headers.
    while (true) {
      ParsableByteArray scratch = id3Buffer;
      ((DefaultExtractorInput) rs).readFully(scratch.data, 0, 10, false);
      scratch.setPosition(0);
      if (scratch.readUnsignedInt24() != 0x494433) {
        break;
      }
      scratch.skipBytes(3); // version (2), flags (1)
      int length = scratch.readSynchSafeInt();
      // Each ID3 tag adds its 10-byte header plus its synchsafe body size, so one tag with a
      // 1000-byte body gives 1010.
      startPos += 10 + length;
      ((DefaultExtractorInput) rs).skipFully(length, false);
    }

    ((DefaultExtractorInput) rs).position = 0;
    ((DefaultExtractorInput) rs).skipFully(startPos, false);
    if (firstFramePosition == -1) {
      firstFramePosition = startPos;
    }
    int endPos = startPos;
    int validFramesCount = 0;
    int validFramesSize = 0;
    while (true) {

      ((DefaultExtractorInput) rs).readFully(id3Buffer.data, 0, 2, false);
      this.id3Buffer.setPosition(0);
      // The mask keeps the 12 sync bits and the two layer bits, so only an all-ones sync word with
      // layer 0 passes; the ID and protection bits are ignored.
      if ((this.id3Buffer.readUnsignedShort() & 0xFFF6) != 0xFFF0) {
        // This is not a valid ADTS header. Restart the search.
        validFramesCount = 0;
        validFramesSize = 0;
        ((DefaultExtractorInput) rs).position = 0;
        ((DefaultExtractorInput) rs).skipFully(++endPos, false);
      } else {
        // Counts the frame whose header was just read but sizes only earlier frames: with 100-byte
        // frames the fourth header sees 300 bytes and succeeds.
        if (++validFramesCount >= 4 && validFramesSize > 188) {
          return true;
        }

        ((DefaultExtractorInput) rs).readFully(id3Buffer.data, 0, 4, false);
        BitReader2 bitReader2 = this.bitReader;
        // The four bytes after the sync word now start the array, so bit 14 there begins the
        // 13-bit frame length, which includes the header.
        bitReader2.setPosition(14);
        int frameSize = bitReader2.readBits(13);

        if (frameSize <= 6) {
          // Invalid sample size. Restart search.
          validFramesCount = 0;
          validFramesSize = 0;
          ((DefaultExtractorInput) rs).position = 0;
          ((DefaultExtractorInput) rs).skipFully(++endPos, false);
        } else {
          // Valid ADTS sample.
          ((DefaultExtractorInput) rs).skipFully(frameSize - 6, false);
          validFramesSize += frameSize;
        }
      }

      // endPos moves only on a failed header, so the search gives up after 8192 resync steps past
      // the ID3 tags.
      if (endPos - startPos >= 8192) {
        return false;
      }
    }
  }

  // Extractor implementation.

  @Override
  public final void init(ExtractorOutput output) {
    this.output = output;
    TrackIdGenerator trackIdGenerator =
        new TrackIdGenerator(Integer.MIN_VALUE, 0, 1, 1);
    audioReader.createTracks(output, trackIdGenerator);
    output.endTracks();
  }

  @Override
  public final void seek(long position, long timeUs) {
    firstSampleWritten = false;
    audioReader.reset();
    timeOffsetUs = timeUs;
  }

  @Override
  public final void release() {
    // Do nothing.
  }

  @Override
  public final int read(ExtractorInput input, DurationProbe positionHolder) throws IOException {
    Objects.requireNonNull(output);

    int bytesRead = input.read(readBuffer.data, 0, 2048);
    if (!seekMapSent) {
      // Sent once on the first read, even when the input is already exhausted.
      output.seekMap(new UnseekableSeekMap(/* durationUs= */ -9223372036854775807L, 0L));
      seekMapSent = true;
    }

    if (bytesRead == -1) {
      // We've reached the end of the input.
      return -1;
    }

    // Feed whatever data we have to the reader.
    readBuffer.setPosition(0);
    // Limits the reader to the bytes just read, not stale data from earlier reads.
    readBuffer.setLimit(bytesRead);

    if (!firstSampleWritten) {
      // The first sample after a seek starts at the seek time.
      audioReader.timeUs = timeOffsetUs;
      firstSampleWritten = true;
    }

    this.audioReader.consume(this.readBuffer);
    return 0;
  }
}

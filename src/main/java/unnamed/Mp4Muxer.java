package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Writes an Mp4Movie. Tracks may be added while samples of earlier tracks are already being written
 * (the video is encoded before the audio is copied), so each track's samples are kept in a spool file
 * next to the movie, and finishMovie writes the MP4 with all tracks at once.
 */
public final class Mp4Muxer {
    public Mp4Movie movie;
    public boolean finished;

    /** One track: its format, its spool file and where each of its samples lies there. */
    public static final class Track {
        public final MediaFormat format;
        public final boolean audio;
        public final File spool;
        public final RandomAccessFile data;
        public final ArrayList<long[]> samples = new ArrayList<>();

        Track(MediaFormat format, boolean audio, File spool) throws IOException {
            this.format = format;
            this.audio = audio;
            this.spool = spool;
            this.data = new RandomAccessFile(spool, "rw");
            this.data.setLength(0);
        }
    }

    public final Mp4Muxer createMovie(Mp4Movie movie) {
        this.movie = movie;
        movie.tracks.clear();
        return this;
    }

    /** Adds a track and answers its index. */
    public final int addTrack(MediaFormat format, boolean audio) throws IOException {
        File spool = new File(movie.cacheFile.getPath() + ".track" + movie.tracks.size());
        movie.tracks.add(new Track(format, audio, spool));
        return movie.tracks.size() - 1;
    }

    /** Keeps one encoded sample of a track; true when something was written. */
    public final boolean writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info, boolean audio) throws IOException {
        if (trackIndex < 0 || trackIndex >= movie.tracks.size() || info.size <= 0) {
            return false;
        }
        Track track = (Track) movie.tracks.get(trackIndex);
        byte[] bytes = new byte[info.size];
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        buffer.get(bytes);
        long offset = track.data.length();
        track.data.seek(offset);
        track.data.write(bytes);
        track.samples.add(new long[]{offset, info.size, info.presentationTimeUs, info.flags});
        return true;
    }

    /** Writes the MP4 file from the kept samples, then drops the spool files. */
    public final void finishMovie() throws IOException {
        if (finished) {
            return;
        }
        finished = true;
        MediaMuxer muxer = new MediaMuxer(movie.cacheFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            muxer.setOrientationHint(movie.rotation);
            int[] indexes = new int[movie.tracks.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = muxer.addTrack(((Track) movie.tracks.get(i)).format);
            }
            muxer.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int i = 0; i < indexes.length; i++) {
                Track track = (Track) movie.tracks.get(i);
                for (long[] sample : track.samples) {
                    byte[] bytes = new byte[(int) sample[1]];
                    track.data.seek(sample[0]);
                    track.data.readFully(bytes);
                    info.set(0, bytes.length, sample[2], (int) sample[3]);
                    muxer.writeSampleData(indexes[i], ByteBuffer.wrap(bytes), info);
                }
            }
            muxer.stop();
        } finally {
            muxer.release();
            for (Object item : movie.tracks) {
                Track track = (Track) item;
                try {
                    track.data.close();
                } catch (IOException ignored) {
                }
                track.spool.delete();
            }
        }
    }
}

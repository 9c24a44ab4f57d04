package com.example.hmo.bns.compressvideo;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import unnamed.Mp4Muxer;

/**
 * Shared state of the video compression for room and post videos (RoomVideoTask): the video
 * being compressed and whether the output is still to be started, and the track helpers that copy
 * a track as it is when it does not need re-encoding.
 */
public class VideoController {
    public static volatile VideoController instance;

    public String path;
    public boolean firstWrite;

    /** Index of the first audio (audio true) or video track of the extractor, or -5 when it has none. */
    public static int findTrack(MediaExtractor extractor, boolean audio) {
        int count = extractor.getTrackCount();
        for (int i = 0; i < count; i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(audio ? "audio/" : "video/")) {
                return i;
            }
        }
        return -5;
    }

    /**
     * Copies the audio or video track of the extractor into the muxer without re-encoding, up to
     * endTimeUs (-1 for the whole track). Returns the time of the last sample written, or -1 when
     * the file has no such track.
     */
    public static long readAndWriteTrack(MediaExtractor extractor, Mp4Muxer muxer, MediaCodec.BufferInfo info,
                                         long endTimeUs, boolean audio) throws Exception {
        int trackIndex = findTrack(extractor, audio);
        if (trackIndex < 0) {
            return -1;
        }
        extractor.selectTrack(trackIndex);
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        int muxerTrack = muxer.addTrack(format, audio);
        int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024;
        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        long lastTime = -1;
        while (true) {
            int sampleTrack = extractor.getSampleTrackIndex();
            if (sampleTrack == -1) {
                break;
            }
            if (sampleTrack != trackIndex) {
                extractor.advance();
                continue;
            }
            info.size = extractor.readSampleData(buffer, 0);
            if (info.size < 0) {
                info.size = 0;
                break;
            }
            info.presentationTimeUs = extractor.getSampleTime();
            if (endTimeUs > 0 && info.presentationTimeUs > endTimeUs) {
                break;
            }
            info.offset = 0;
            info.flags = extractor.getSampleFlags();
            muxer.writeSampleData(muxerTrack, buffer, info, audio);
            lastTime = info.presentationTimeUs;
            extractor.advance();
        }
        extractor.unselectTrack(trackIndex);
        return lastTime;
    }
}

/*
 * Offers one buffer to the renderer's DefaultAudioSink and stores the outcome in
 * renderer.bufferHandled. The result is true when the buffer was drained or dropped, or when a
 * stalled output was reset, and false when the same buffer must be offered again. Inside one
 * labelled block, a pending o is swapped into p, m() or l() must succeed, a new buffer is counted
 * and parked in L, and p(j4) drains L. Every break falls through to the false result.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands one buffer to the audio sink and records in the renderer whether the
 * buffer was fully handled.
 */
public final class AudioSinkWriteTask implements ThrowingRunnable {

    public final AudioRenderer renderer;
    public final ByteBuffer buffer;
    /**
     * Used below as encodedChunkSizeBytes: it is stored in M and, for non-PCM data, multiplied by
     * D and added to A.
     */
    public final int finalPositionUs;
    public final long positionUs;

    public AudioSinkWriteTask(AudioRenderer audioRenderer, ByteBuffer byteBuffer, long j, int n) {
        this.renderer = audioRenderer;
        this.buffer = byteBuffer;
        this.positionUs = j;
        this.finalPositionUs = n;
    }

    @Override
    public final void run() throws AudioInitException {

        final AudioRenderer audioRenderer = this.renderer;
        final AtomicBoolean atomicBoolean = audioRenderer.bufferHandled;
        final DefaultAudioSink defaultAudioSink = audioRenderer.audioSink;


        final ByteBuffer byteBuffer = defaultAudioSink.L;
        final ByteBuffer byteBuffer2 = this.buffer;
        final Request2 request2 = defaultAudioSink.k;

        // L is the buffer still parked in the sink, so callers must re-offer that same buffer
        // until it is reported handled.
        StateAssert.check(byteBuffer == null || byteBuffer2 == byteBuffer);

        long j4 = this.positionUs;
        // Leaving this block reports the buffer as not yet handled.
        handled: {
            // While o is set, it replaces p only once e() returns true. Otherwise the buffer waits
            // for a retry.
            if (defaultAudioSink.o != null) {
                if (!defaultAudioSink.e()) {
                    break handled;
                }
                applied: {
                    if (defaultAudioSink.t != null) {
                        final TrackConfig previousConfig = (TrackConfig) defaultAudioSink.p.trackConfig;
                        defaultAudioSink.g((StreamFormat) defaultAudioSink.o.outputFormat);
                        // On a track configuration change, o() runs. If k() is then true the
                        // buffer waits; otherwise f() runs and the swap and offload setup are
                        // skipped, leaving o set.
                        if (!((TrackConfig) defaultAudioSink.o.trackConfig).equals(previousConfig)) {
                            defaultAudioSink.o();
                            if (defaultAudioSink.k()) {
                                break handled;
                            }
                            defaultAudioSink.f();
                            break applied;
                        }
                    }
                    defaultAudioSink.p = defaultAudioSink.o;
                    defaultAudioSink.o = null;

                    AudioOutput output = defaultAudioSink.t;
                    if (output != null && output.isOffload() && ((TrackConfig) defaultAudioSink.p.trackConfig).offload) {
                        AudioOutput output2 = defaultAudioSink.t;
                        final AudioTrack audioTrack = output2.audioTrack;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // 3 is AudioTrack.PLAYSTATE_PLAYING. setOffloadEndOfStream and
                        // setOffloadDelayPadding exist only from API 29, so older releases skip
                        // both.
                        if (sdkInt >= 29 && audioTrack.getPlayState() == 3) {
                            audioTrack.setOffloadEndOfStream();
                            PositionTracker tracker = output2.positionTracker;
                            tracker.offloadEndOfStream = true;
                            ((OffloadFlags) tracker.callback.state).endOfStream = true;
                        }
                        AudioOutput output3 = defaultAudioSink.t;
                        final StreamFormat format = (StreamFormat) defaultAudioSink.p.inputFormat;
                        final int delay = format.encoderDelay;
                        final int padding = format.encoderPadding;
                        if (sdkInt < 29) {
                            output3.getClass();
                        } else {
                            output3.audioTrack.setOffloadDelayPadding(delay, padding);
                        }
                        defaultAudioSink.b0 = true;
                    }
                }
                defaultAudioSink.a(j4);
            }
            // Unless m() is true, l() must return true. A recoverable AudioInitException is
            // rethrown; any other goes to request2.handle and the buffer is retried.
            if (!defaultAudioSink.m()) {
                try {
                    if (!defaultAudioSink.l()) {
                        break handled;
                    }
                } catch (AudioInitException error) {
                    if (error.recoverable) {
                        throw error;
                    }
                    request2.handle(error);
                    break handled;
                }
            }
            // Clears request2's error state using the same sentinel that the stall check compares
            // forceResetTime against.
            request2.pendingError = null;
            request2.firstErrorTime = -9223372036854775807L;
            request2.throwDeadline = -9223372036854775807L;
            if (defaultAudioSink.H) {
                // Negative positions clamp to zero, so j4 = -5000 gives I = 0, which is the base
                // of the expected position below.
                defaultAudioSink.I = Math.max(0L, j4);
                defaultAudioSink.G = false;
                defaultAudioSink.H = false;
                if (defaultAudioSink.v()) {
                    defaultAudioSink.s();
                }
                defaultAudioSink.a(j4);
                if (defaultAudioSink.R) {
                    defaultAudioSink.n();
                }
            }
            if (defaultAudioSink.L == null) {
                StateAssert.check(byteBuffer2.order() == ByteOrder.LITTLE_ENDIAN);
                // An empty buffer is handled at once, before any counter changes.
                if (!byteBuffer2.hasRemaining()) {
                    atomicBoolean.set(true);
                    return;
                }
                final SinkConfiguration configuration = defaultAudioSink.p;
                // For non-PCM data, D is computed while it is 0. A result of 0 drops this buffer
                // as handled and leaves D at 0, so the next buffer is examined again.
                if (!SinkConfiguration.isPcm(configuration) && defaultAudioSink.D == 0) {
                    final int framesPerSample = DefaultAudioSink.i(((TrackConfig) configuration.trackConfig).encoding, byteBuffer2);
                    defaultAudioSink.D = framesPerSample;
                    if (framesPerSample == 0) {
                        atomicBoolean.set(true);
                        return;
                    }
                }
                if (defaultAudioSink.v != null) {
                    if (!defaultAudioSink.e()) {
                        break handled;
                    }
                    defaultAudioSink.a(j4);
                    defaultAudioSink.v = null;
                }
                final SinkConfiguration configuration2 = defaultAudioSink.p;
                final long j = defaultAudioSink.I;
                final long currentPlaybackPosition = MathUtil.toDurationUs(
                    ((StreamFormat) configuration2.inputFormat).sampleRate,
                    (SinkConfiguration.isPcm(configuration2) ? defaultAudioSink.z / defaultAudioSink.p.inputFrameSize : defaultAudioSink.A) - defaultAudioSink.d.skippedFrames
                ) + j;
                // A gap above 200000 is reported to n once and sets G. An expected 1000000 against
                // j4 = 1250000 gives a gap of 250000, which triggers it.
                if (!defaultAudioSink.G && Math.abs(currentPlaybackPosition - j4) > 200000L) {
                    NewsActionHandler unexpectedDiscontinuityHandler = defaultAudioSink.n;
                    if (unexpectedDiscontinuityHandler != null) {
                        unexpectedDiscontinuityHandler.onError(new DiscontinuityException(StringUtils.newBuilder(currentPlaybackPosition, "Unexpected audio track timestamp discontinuity: expected ", ", got ")
                                .append(j4).toString(), 0));
                    }
                    defaultAudioSink.G = true;
                }
                if (defaultAudioSink.G) {
                    if (!defaultAudioSink.e()) {
                        break handled;
                    }
                    final long positionDriftUs = j4 - currentPlaybackPosition;
                    defaultAudioSink.I += positionDriftUs;
                    defaultAudioSink.G = false;
                    defaultAudioSink.a(j4);
                    NewsActionHandler unexpectedDiscontinuityHandler2 = defaultAudioSink.n;
                    if (unexpectedDiscontinuityHandler2 != null && positionDriftUs != 0L) {
                        ((AudioRenderer) unexpectedDiscontinuityHandler2.owner).positionDiscontinuity = true;
                    }
                }

                final boolean isPcm = SinkConfiguration.isPcm(defaultAudioSink.p);
                final int encodedChunkSizeBytes = this.finalPositionUs;
                // PCM counts bytes in z. Other encodings add D frames per chunk to A, so D = 1024
                // with 2 chunks adds 2048.
                if (isPcm) {
                    defaultAudioSink.z += (long) byteBuffer2.remaining();
                } else {
                    final long frameCount = defaultAudioSink.A;
                    defaultAudioSink.A = (long) defaultAudioSink.D * encodedChunkSizeBytes + frameCount;
                }
                defaultAudioSink.L = byteBuffer2;
                defaultAudioSink.M = encodedChunkSizeBytes;
                defaultAudioSink.E = byteBuffer2.remaining();
                defaultAudioSink.F = 0L;
            }
            // Runs for new and parked buffers alike. Once L is empty, L and M are cleared and the
            // buffer counts as handled.
            defaultAudioSink.p(j4);
            if (!defaultAudioSink.L.hasRemaining()) {
                defaultAudioSink.L = null;
                defaultAudioSink.M = 0;
                atomicBoolean.set(true);
                return;
            }
            final AudioOutput output4 = defaultAudioSink.t;
            final PositionTracker watchdog = output4.positionTracker;
            final long writtenFrames = output4.getWrittenFrames();
            // With forceResetTime set and frames already written, 200 ms of elapsedRealtime since
            // then triggers f(), and the buffer is reported handled instead of retried.
            if (watchdog.forceResetTime != -9223372036854775807L && writtenFrames > 0L) {
                watchdog.clock.getClass();
                if (SystemClock.elapsedRealtime() - watchdog.forceResetTime >= 200L) {
                    AndroidLogHelper.logWarning("DefaultAudioSink", "Resetting stalled audio output");
                    defaultAudioSink.f();
                    atomicBoolean.set(true);
                    return;
                }
            }
        }
        atomicBoolean.set(false);
    }
}

/*
 * Implements a video render sink without a separate processing stage. Each registered frame has
 * its presentation time queued in timestampQueue, and render hands the playback position to that
 * queue, which was built with the same frameSink, clock and frame-rate estimator. Size, frame-rate
 * and stream-offset changes are keyed to the next input timestamp, so they take effect for the
 * frames that follow. flush drops the queued times and keeps only the newest pending start and
 * size, and end of stream is tracked through finalBufferUs. Three methods throw
 * UnsupportedOperationException, and setOutputSurface must be called before getOutputSurface.
 */
package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

public final class VideoSinkImpl implements VideoRenderSink {
    public final FrameReleaseController frameSink;
    public final PlaybackClock clock;
    public final FrameRateEstimator frameTiming;
    public final FrameTimestampQueue timestampQueue;
    /**
     * Frames given to registerFrame; flush clears it.
     */
    public final ArrayDeque pendingFrames;
    /**
     * Last input format, compared in onInputStreamChanged to detect size and frame-rate changes.
     */
    public TrackFormat format;
    /**
     * Last stream offset seen; unset until the first input stream.
     */
    public long streamOffsetUs;
    public SinkListener listener;
    /**
     * Runs the task posted for each registered frame; setListener replaces it.
     */
    public Executor executor;
    public Surface surface;
    public FrameInfoListener frameMetadataListener;

    // -9223372036854775807L marks an unset time throughout this class
    public VideoSinkImpl(FrameReleaseController frameSink, PlaybackClock clock, TimeSource timeSource) {
        this.frameSink = frameSink;
        this.clock = clock;
        // The controller gets the time source directly; this sink keeps no copy of it.
        frameSink.timeSource = timeSource;
        this.frameTiming = new FrameRateEstimator(new SinkCallback(frameSink, 27));
        // The queue shares the controller, the clock and the estimator with this sink, so resets
        // made here through those objects also apply to it.
        this.timestampQueue = new FrameTimestampQueue(new FrameOutputHandler(this), frameSink, clock, frameTiming);
        this.pendingFrames = new ArrayDeque();
        TrackFormatBuilder builder = new TrackFormatBuilder();
        this.format = new TrackFormat(builder);
        this.streamOffsetUs = -9223372036854775807L;
        this.listener = SinkListener.NO_OP;
        this.executor = InlineExecutors.DIRECT;
        this.frameMetadataListener = DefaultFrameInfoListener.INSTANCE;
    }

    @Override
    public final boolean isReady(boolean rendererReady) {
        return this.frameSink.isReady(rendererReady);
    }

    @Override
    public final void clearState() {
        this.clock.reset();
        // Stops release: the controller and helper are marked not started, the display watcher is
        // unregistered if there is one, the helper is stopped, and every release time is set to
        // unset.
        FrameReleaseController control = this.frameSink;
        control.started = false;
        FrameReleaseHelper helper = control.releaseHelper;
        helper.started = false;
        DisplayWatcher watcher = (DisplayWatcher) helper.displayWatcher;
        if (watcher != null) {
            watcher.unregister();
        }
        helper.stop();
        control.lastReleaseTimeUs = -9223372036854775807L;
        control.lastPresentationTimeUs = -9223372036854775807L;
        control.joiningDeadlineUs = -9223372036854775807L;
        control.lastFrameTimeUs = -9223372036854775807L;
    }

    @Override
    public final void clearOutputSurface() {
        this.surface = null;
        this.frameSink.setOutputSurface(null);
    }

    @Override
    public final void enableEndOfStream() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void flush(boolean resetPosition) {
        // A position reset also clears the controller's start and joining state; firstFrameState
        // is capped at 1, so 2 becomes 1 while 0 stays 0.
        if (resetPosition) {
            FrameReleaseController control = this.frameSink;
            control.releaseHelper.reset();
            control.initialPositionUs = -9223372036854775807L;
            control.firstFrameState = Math.min(control.firstFrameState, 1);
            control.joining = false;
            control.lastReleaseTimeUs = -9223372036854775807L;
            control.lastPresentationTimeUs = -9223372036854775807L;
            control.joiningDeadlineUs = -9223372036854775807L;
            control.lastFrameTimeUs = -9223372036854775807L;
        }
        this.clock.reset();
        FrameTimestampQueue queue = this.timestampQueue;
        LongQueue timestamps = (LongQueue) queue.presentationTimes;
        // Empties the ring: with tail at -1, the next write goes to (-1 + 1) & mask = 0.
        timestamps.head = 0;
        timestamps.tail = -1;
        timestamps.size = 0;
        queue.latestInputUs = -9223372036854775807L;
        queue.latestOutputUs = -9223372036854775807L;
        queue.finalBufferUs = -9223372036854775807L;
        TimedQueue streamStarts = (TimedQueue) queue.streamStarts;
        // Only the newest pending stream start survives, and it becomes the current start; older
        // ones are discarded.
        if (streamStarts.size() > 0) {
            Checks.checkState(streamStarts.size() > 0);
            while (streamStarts.size() > 1) {
                streamStarts.pollFirst();
            }
            Object lastStart = streamStarts.pollFirst();
            lastStart.getClass();
            queue.streamStartUs = (Long) lastStart;
        }
        TimedQueue sizeChanges = (TimedQueue) queue.sizeChanges;
        // Only the newest pending size is kept, and it is queued again at timestamp 0 so that it
        // applies to the first frame after the flush.
        if (sizeChanges.size() > 0) {
            Checks.checkState(sizeChanges.size() > 0);
            while (sizeChanges.size() > 1) {
                sizeChanges.pollFirst();
            }
            Object lastSize = sizeChanges.pollFirst();
            lastSize.getClass();
            sizeChanges.add((FrameSize) lastSize, 0L);
        }
        this.pendingFrames.clear();
    }

    @Override
    public final Surface getOutputSurface() {
        Surface surface = this.surface;
        // Throws when no surface is set, so setOutputSurface has to come first.
        surface.getClass();
        return surface;
    }

    @Override
    public final boolean hasRendered() {
        FrameTimestampQueue queue = this.timestampQueue;
        long finalBufferUs = queue.finalBufferUs;
        // True only after signalEndOfStream has set a final time and output has reached it;
        // registerFrame unsets the final time again.
        return finalBufferUs != -9223372036854775807L && queue.latestOutputUs == finalBufferUs;
    }

    @Override
    public final boolean isReadyForOutput() {
        return true;
    }

    @Override
    public final void onDisabled(boolean enabled) {
        // Only a null check on frameSink; nothing else happens.
        this.frameSink.getClass();
    }

    @Override
    public final void onInputStreamChanged(TrackFormat format, long offsetUs, int streamMode, List list) {
        // The list must be empty, or checkArgument fails.
        Checks.checkArgument(list.isEmpty());
        int width = format.width;
        int height = format.height;
        TrackFormat previousFormat = this.format;
        int previousWidth = previousFormat.width;
        FrameTimestampQueue queue = this.timestampQueue;
        if (width != previousWidth || height != previousFormat.height) {
            long latestInputUs = queue.latestInputUs;
            // A size change is keyed one microsecond after the latest input, so it applies from
            // the next registered frame: a latest input of 33,333 gives 33,334. With no input yet
            // it is keyed at 0.
            long sizeTimestamp = latestInputUs == -9223372036854775807L ? 0L : latestInputUs + 1;
            ((TimedQueue) queue.sizeChanges).add(new FrameSize(width, 1.0f, height), sizeTimestamp);
        }
        float frameRate = format.frameRate;
        // A new frame rate restarts estimation: both matchers are reset, the counters cleared, and
        // update runs again.
        if (frameRate != this.format.frameRate) {
            FrameRateEstimator estimator = this.frameTiming;
            estimator.formatFrameRate = frameRate;
            FrameMatcher matcher = (FrameMatcher) estimator.currentMatcher;
            matcher.reset();
            ((FrameMatcher) estimator.candidateMatcher).reset();
            estimator.sameFrameRate = false;
            estimator.pendingTimeNs = -9223372036854775807L;
            estimator.matchCount = 0;
            estimator.update();
        }
        this.format = format;
        if (offsetUs != this.streamOffsetUs) {
            // With no queued presentation times, the new offset applies at once and the controller
            // is told of the stream change; otherwise it is queued to start after the latest
            // input.
            if (((LongQueue) queue.presentationTimes).size == 0) {
                ((FrameReleaseController) queue.releaseControl).onStreamChanged(streamMode);
                queue.streamStartUs = offsetUs;
            } else {
                TimedQueue streamStarts = (TimedQueue) queue.streamStarts;
                long latestInputUs = queue.latestInputUs;
                // With no input yet, a fixed key is used in place of latestInputUs + 1.
                long startTimestamp = latestInputUs == -9223372036854775807L ? -4611686018427387904L : latestInputUs + 1;
                streamStarts.add(offsetUs, startTimestamp);
            }
            this.streamOffsetUs = offsetUs;
        }
    }

    @Override
    public final void onStreamStarted() {
        FrameReleaseController control = this.frameSink;
        // Moves the first-frame state from 0 to 1; any later state is left as it is.
        if (control.firstFrameState == 0) {
            control.firstFrameState = 1;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void releaseResources() {
        // Resets the clock and tells the controller that playback stopped; the surface stays set.
        this.clock.reset();
        this.frameSink.onStopped();
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) throws SinkException {
        // Playback failures from the queue are rethrown as SinkException carrying the current
        // format.
        try {
            this.timestampQueue.render(positionUs, elapsedRealtimeUs);
        } catch (PlaybackFailure e) {
            throw new SinkException(e, this.format);
        }
    }

    @Override
    public final boolean registerFrame(long presentationTimeUs, FrameEntry frame) {
        this.pendingFrames.add(frame);
        FrameTimestampQueue queue = this.timestampQueue;
        LongQueue timestamps = (LongQueue) queue.presentationTimes;
        int size = timestamps.size;
        long[] data = timestamps.data;
        int length = data.length;
        // Double the ring buffer when it is full
        if (size == length) {
            int newCapacity = length + length;
            // Doubling overflows int once the length reaches 2^30, e.g. 1,073,741,824 * 2 is
            // negative; the time is then not queued and false is returned.
            if (newCapacity < 0) {
                QueueErrors.overflow();
                return false;
            }
            long[] grown = new long[newCapacity];
            int head = timestamps.head;
            // Unwraps the ring into the new array: with length 4 and head 2, slots 2..3 go to 0..1
            // and slots 0..1 go to 2..3, leaving head 0 and tail 3.
            int headPart = length - head;
            System.arraycopy(data, head, grown, 0, headPart);
            System.arraycopy(timestamps.data, 0, grown, headPart, head);
            timestamps.head = 0;
            timestamps.tail = timestamps.size - 1;
            timestamps.data = grown;
            // The mask is length - 1, so wrapping works only while the length is a power of two,
            // which doubling keeps.
            timestamps.mask = grown.length - 1;
            data = grown;
        }
        // Append: the tail advances with wrap-around, then the time is stored there, and
        // latestInputUs follows the newest frame.
        timestamps.tail = (timestamps.tail + 1) & timestamps.mask;
        timestamps.size++;
        data[timestamps.tail] = presentationTimeUs;
        queue.latestInputUs = presentationTimeUs;
        // New input reopens the stream, so hasRendered stays false until end of stream is
        // signalled again.
        queue.finalBufferUs = -9223372036854775807L;
        // Each registered frame posts a SinkTask on this sink through the current executor.
        this.executor.execute(new SinkTask(this, 12));
        return true;
    }

    @Override
    public final void setFrameMetadataListener(FrameInfoListener frameInfoListener) {
        this.frameMetadataListener = frameInfoListener;
    }

    @Override
    public final void setListener(RendererListener rendererListener) {
        this.listener = rendererListener;
        // Later per-frame tasks run on ListenerExecutor instead of the default executor.
        this.executor = ListenerExecutor.INSTANCE;
    }

    @Override
    public final void setOffset(long offsetUs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setOutputSurface(Surface surface, SurfaceSize surfaceSize) {
        this.surface = surface;
        this.frameSink.setOutputSurface(surface);
    }

    @Override
    public final void setPendingStreams(List list) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        this.frameSink.setPlaybackSpeed(speed);
    }

    @Override
    public final void setScalingMode(int scalingMode) {
        FrameReleaseHelper helper = this.frameSink.releaseHelper;
        // An unchanged mode skips the refresh.
        if (helper.scalingMode == scalingMode) {
            return;
        }
        helper.scalingMode = scalingMode;
        helper.refresh(true);
    }

    @Override
    public final void signalEndOfStream() {
        FrameTimestampQueue queue = this.timestampQueue;
        long latestInputUs = queue.latestInputUs;
        // With no input at all, the input, output and final times are set to Long.MIN_VALUE, which
        // differs from the unset marker, so hasRendered becomes true at once.
        if (latestInputUs == -9223372036854775807L) {
            latestInputUs = Long.MIN_VALUE;
            queue.latestInputUs = Long.MIN_VALUE;
            queue.latestOutputUs = Long.MIN_VALUE;
        }
        // Otherwise the final time is the latest input, and hasRendered waits until output reaches
        // it.
        queue.finalBufferUs = latestInputUs;
    }

    @Override
    public final boolean supportsFormat(TrackFormat format) {
        // Every format is accepted, just as isReadyForOutput always returns true.
        return true;
    }
}

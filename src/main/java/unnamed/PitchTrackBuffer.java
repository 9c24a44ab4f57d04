/*
 * Holds the interleaved float buffers for a ResamplerCore pipeline and carries out its sample
 * operations on them. Input floats are placed in samples and can be averaged into averages for a
 * coarser search. Either array can be searched for the lag with the lowest mean absolute
 * difference, which sets lastPeriod and lastConfidence. isActive judges those against
 * previousPeriod, which commitPeriod records. Output is built in outputSamples, either by
 * interpolating sourceFrames or by crossfading ranges of samples, and is copied out by
 * writeOutput. Fill levels live on the config object, so each grow, read and write call takes its
 * current frame count from there.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Arrays;

// Float sample buffers with lag search, interpolation, averaging and crossfade helpers.
public final class PitchTrackBuffer implements SampleSink, Resettable {
    /**
     * Declared as Object but cast to ResamplerCore at every use, so it must always be one.
     */
    public final Object config;

    public float[] samples;
    public float[] outputSamples;
    public float[] sourceFrames;
    /**
     * Holds one value per downsampled group, which is why it is sized in frames rather than in
     * frames times channels.
     */
    public final float[] averages;

    public double lastPeriod;
    public double previousPeriod;
    public double lastConfidence;

    /**
     * The boolean is not read; both constructors allocate all four arrays with chunkSize frames of
     * interleaved floats.
     */
    public PitchTrackBuffer(ResamplerCore config, boolean ignored) {
        this.config = config;
        averages = new float[config.chunkSize];
        samples = new float[config.chunkSize * config.channels];
        outputSamples = new float[config.chunkSize * config.channels];
        sourceFrames = new float[config.chunkSize * config.channels];
    }

    public PitchTrackBuffer(ResamplerCore config) {
        this.config = config;
        averages = new float[config.chunkSize];
        samples = new float[config.chunkSize * config.channels];
        outputSamples = new float[config.chunkSize * config.channels];
        sourceFrames = new float[config.chunkSize * config.channels];
    }

    @Override public void growFramesTo(int minFrames) {
        sourceFrames = growIfNeeded(sourceFrames, ((ResamplerCore) config).flushedFrames, minFrames);
    }

    // Grows the buffer by half its frame capacity plus the requested frames when it would overflow.
    public float[] growIfNeeded(float[] buf, int used, int extraFrames) {
        // Capacity is counted in frames: array length divided by the channel count.
        int cap = buf.length / ((ResamplerCore) config).channels;
        // When the array already fits, it is returned as is, so callers must always store the
        // return value.
        if (used + extraFrames <= cap) {
            return buf;
        }
        // Growth adds half the current capacity plus the requested frames. With 2 channels, 200
        // floats gives 100 frames; used 90 plus 20 exceeds that, so the new size is 170 frames, or
        // 340 floats. Arrays.copyOf keeps the old contents and zero-fills the rest.
        int grown = cap * 3 / 2 + extraFrames;
        int newSize = grown * ((ResamplerCore) config).channels;
        return Arrays.copyOf(buf, newSize);
    }

    public float[] ensureCapacity(float[] buf, int used, int extraFrames) {
        int cap = buf.length / ((ResamplerCore) config).channels;
        if (used + extraFrames <= cap) {
            return buf;
        }
        // Same sizing rule as growIfNeeded: 1.5 times capacity plus the extra frames, multiplied
        // by the channel count.
        int grown = cap * 3 / 2 + extraFrames;
        int newSize = grown * ((ResamplerCore) config).channels;
        return Arrays.copyOf(buf, newSize);
    }

    @Override public void growOutputCapacity(int minFrames) {
        outputSamples = growIfNeeded(outputSamples, ((ResamplerCore) config).outputFrames, minFrames);
    }

    @Override public void reserveSamples(int minFrames) {
        samples = growIfNeeded(samples, ((ResamplerCore) config).bufferedFrames, minFrames);
    }

    @Override public void resetState() {
        // Clearing lastPeriod makes isActive return false until the next search.
        lastPeriod = 0.0;
        previousPeriod = 0.0;
        lastConfidence = 0.0;
    }

    @Override public int searchSamplesLag(int offsetFrames, int minLag, int maxLag) {
        return searchLagRange(offsetFrames, minLag, maxLag, samples);
    }

    @Override public int searchSamplesMin(int offsetFrames, int minLag, int maxLag) {
        return searchMinLag(offsetFrames, minLag, maxLag, samples);
    }

    @Override public int searchAverageLag(int minLag, int maxLag) {
        return searchLagRange(0, minLag, maxLag, averages);
    }

    @Override public int searchAverageLagMin(int minLag, int maxLag) {
        return searchMinLag(0, minLag, maxLag, averages);
    }

    // Finds the lag with the smallest mean absolute difference and records the largest one as well.
    public int searchLagRange(int frame, int minLag, int maxLag, float[] buf) {
        // The starting values make the first lag always win: bestLag is 0, so 0 < lag * 1.0.
        // worstLag starts at 255 with maxTrough 0, so the first lag with a nonzero difference
        // replaces it.
        double maxPeak = 1.0;
        int bestLag = 0;
        double maxTrough = 0.0;
        int worstLag = 255;

        for (int lag = minLag; lag <= maxLag; lag++) {
            double diff = 0.0;
            for (int i = 0; i < lag; i++) {
                // Offsets from the start index step by single floats rather than by frames, so lag
                // counts positions in the float array. The array must hold at least frame *
                // channels + 2 * maxLag floats.
                float left = buf[frame * ((ResamplerCore) config).channels + i];
                float right = buf[frame * ((ResamplerCore) config).channels + lag + i];
                diff += Math.abs(left - right);
            }
            // Mean differences (diff / lag) are compared by cross-multiplying, with no division.
            // Example: lag 2 has diff 0.4 (mean 0.2), then lag 3 has diff 0.3; 2 * 0.3 = 0.6 < 3 *
            // 0.4 = 1.2, so lag 3, with mean 0.1, becomes the best.
            if (bestLag * diff < lag * maxPeak) {
                maxPeak = diff;
                bestLag = lag;
            }
            if (worstLag * diff > lag * maxTrough) {
                maxTrough = diff;
                worstLag = lag;
            }
        }
        // Both stats become mean differences per position. If minLag exceeds maxLag, the loop does
        // not run, 0 is returned and lastPeriod becomes 1.0 / 0, which is positive infinity.
        lastPeriod = maxPeak / bestLag;
        lastConfidence = maxTrough / worstLag;
        return bestLag;
    }

    public int searchMinLag(int offsetFrames, int minLag, int maxLag, float[] buf) {
        double minDiff = 1.0;
        int bestLag = 0;
        double maxDiff = 0.0;
        int worstLag = 255;
        // The start index is computed once here instead of inside the loop, but the search is
        // otherwise the same as searchLagRange.
        int base = offsetFrames * ((ResamplerCore) config).channels;

        for (int lag = minLag; lag <= maxLag; lag++) {
            double diff = 0.0;
            for (int i = 0; i < lag; i++) {
                float left = buf[base + i];
                float right = buf[base + lag + i];
                diff += Math.abs(left - right);
            }
            // This is the same cross-multiplied comparison of diff / lag against minDiff /
            // bestLag, so the lag with the smallest mean difference wins.
            if (bestLag * diff < lag * minDiff) {
                minDiff = diff;
                bestLag = lag;
            }
            if (worstLag * diff > lag * maxDiff) {
                maxDiff = diff;
                worstLag = lag;
            }
        }
        lastPeriod = minDiff / bestLag;
        lastConfidence = maxDiff / worstLag;
        return bestLag;
    }

    // Linear interpolation between two consecutive source frames into the current output frame.
    @Override public void interpolateOutput(int inputFrame, long srcPos, long srcRate) {
        for (int channel = 0; channel < ((ResamplerCore) config).channels; channel++) {
            int channels = ((ResamplerCore) config).channels;
            // The next sample is read one frame later, so sourceFrames must hold frame inputFrame
            // + 1.
            float current = sourceFrames[inputFrame * channels + channel];
            float next = sourceFrames[inputFrame * channels + channel + channels];
            long fractionalIndex = ((ResamplerCore) config).sampleCounterLong * srcPos;
            int counter = ((ResamplerCore) config).sampleCounter;
            long end = (counter + 1) * srcRate;
            long remainder = end - fractionalIndex;
            // span works out to srcRate. remainder is how far the scaled position is from the end
            // of the current step, and it weights the current sample. Example: srcRate 4, counter
            // 2 and position product 9 give end 12, remainder 3 and span 4, so the result is 0.75
            // * current + 0.25 * next.
            long span = end - counter * srcRate;

            float interpolated = ((span - remainder) * next + remainder * current) / span;
            // The result is written to the frame at the config's outputFrames count, one value per
            // channel.
            outputSamples[((ResamplerCore) config).outputFrames * channels + channel] = interpolated;
        }
    }

    @Override public void blendSamples(int sourceFrame, long srcPos, long srcRate) {
        for (int channel = 0; channel < ((ResamplerCore) config).channels; channel++) {
            int channels = ((ResamplerCore) config).channels;
            float current = sourceFrames[sourceFrame * channels + channel];
            float next = sourceFrames[sourceFrame * channels + channel + channels];
            long fractionalIndex = ((ResamplerCore) config).sampleCounterLong * srcPos;
            int counter = ((ResamplerCore) config).sampleCounter;
            long end = (counter + 1) * srcRate;
            long remainder = end - fractionalIndex;
            long span = end - counter * srcRate;

            // Same weights as interpolateOutput with the operands swapped: remainder weights
            // current and the rest weights next.
            float interpolated = (remainder * current + (span - remainder) * next) / span;
            outputSamples[((ResamplerCore) config).outputFrames * channels + channel] = interpolated;
        }
    }

    /**
     * Saves the latest period so the next isActive call can compare against it.
     */
    @Override public void commitPeriod() { previousPeriod = lastPeriod; }

    @Override public void readSamplesInto(int bytesToRead, ByteBuffer source) {
        // The float view starts at the source's current position, and reading from it does not
        // move the source. That is why the position is advanced by hand afterwards.
        FloatBuffer floatSrc = source.asFloatBuffer();
        // New floats are appended after the frames already buffered, so capacity must be reserved
        // beforehand with reserveSamples or growSamples.
        int bufferOffset = ((ResamplerCore) config).bufferedFrames * ((ResamplerCore) config).channels;
        // The byte count is floored to whole floats, but the source still advances by the full
        // bytesToRead, so any trailing bytes are skipped.
        int sampleCount = bytesToRead / 4;

        floatSrc.get(samples, bufferOffset, sampleCount);
        ((Buffer) source).position(source.position() + bytesToRead);
    }

    @Override public void writeOutput(int outputFrames, ByteBuffer dest) {
        FloatBuffer floatDest = dest.asFloatBuffer();
        int sampleCount = outputFrames * ((ResamplerCore) config).channels;

        // Output always starts at index 0 of outputSamples, and dest advances by 4 bytes per float
        // written.
        floatDest.put(outputSamples, 0, sampleCount);
        ((Buffer) dest).position(dest.position() + sampleCount * 4);
    }

    @Override public boolean isActive() {
        // There is no result without a nonzero period and a nonzero lastCount on the config.
        if (lastPeriod == 0.0 || ((ResamplerCore) config).lastCount == 0) {
            return false;
        }
        // The worst mean difference must be no more than three times the best.
        if (lastConfidence > lastPeriod * 3.0) {
            return false;
        }
        // The check passes only when lastPeriod exceeds 1.5 times previousPeriod. With previous
        // 0.1 and last 0.2, 0.4 > 0.3, so it returns true.
        return !(lastPeriod + lastPeriod <= previousPeriod * 3.0);
    }

    @Override public void computeAverages(int offsetFrames, int factor) {
        // Integer division drops any trailing frames that do not fill a whole group.
        int count = ((ResamplerCore) config).chunkSize / factor;
        // Each group covers factor frames across all channels. With factor 2 and 2 channels,
        // averages[j] is the mean of 4 consecutive floats starting at base + 4j.
        int span = factor * ((ResamplerCore) config).channels;
        int base = offsetFrames * ((ResamplerCore) config).channels;
        for (int j = 0; j < count; j++) {
            double sum = 0.0;
            for (int k = 0; k < span; k++) {
                sum += samples[j * span + base + k];
            }
            averages[j] = (float) (sum / span);
        }
    }

    @Override public void downsampleSamples(int offsetFrames, int factor) {
        // Gives the same result as computeAverages, with the sizes recomputed inside the loops.
        for (int j = 0; j < ((ResamplerCore) config).chunkSize / factor; j++) {
            double sum = 0.0;
            for (int k = 0; k < ((ResamplerCore) config).channels * factor; k++) {
                sum += samples[j * ((ResamplerCore) config).channels * factor + offsetFrames * ((ResamplerCore) config).channels + k];
            }
            averages[j] = (float) (sum / (((ResamplerCore) config).channels * factor));
        }
    }

    // Linear crossfade of two input ranges into the output buffer.
    @Override public void mixRamps(int frameCount, int channels, int outFrame, int rampDownFrame, int rampUpFrame) {
        float[] out = outputSamples;
        float[] in = samples;
        for (int channel = 0; channel < channels; channel++) {
            int downIndex = rampDownFrame * channels + channel;
            int upIndex = rampUpFrame * channels + channel;
            int outIndex = outFrame * channels + channel;
            for (int t = 0; t < frameCount; t++) {
                // The ramp-down source starts at full weight and the ramp-up source at zero. With
                // frameCount 4, t = 1 gives 0.75 down and 0.25 up. The last frame reaches 3/4 up
                // rather than all of it. A frameCount of 0 skips the loop, so there is no division
                // by zero.
                float down = in[downIndex] * (frameCount - t);
                out[outIndex] = (in[upIndex] * t + down) / frameCount;
                outIndex += channels;
                downIndex += channels;
                upIndex += channels;
            }
        }
    }

    @Override public void overlapAdd(int frameCount, int channels, int outFrame, int rampDownFrame, int rampUpFrame) {
        float[] out = outputSamples;
        float[] in = samples;
        for (int channel = 0; channel < channels; channel++) {
            int outIndex = outFrame * channels + channel;
            int upIndex = rampUpFrame * channels + channel;
            int downIndex = rampDownFrame * channels + channel;
            for (int t = 0; t < frameCount; t++) {
                // Same crossfade as mixRamps. The channel count comes from the argument rather
                // than the config, so it must match the layout of samples and outputSamples.
                float down = in[downIndex] * (frameCount - t);
                out[outIndex] = (in[upIndex] * t + down) / frameCount;
                outIndex += channels;
                downIndex += channels;
                upIndex += channels;
            }
        }
    }

    /**
     * All the accessors below return the live arrays, so writes through them change this buffer.
     * The arrays can be replaced by a later grow call.
     */
    @Override public Object getSamples() { return samples; }
    @Override public Object getSampleBuffer() { return samples; }
    @Override public Object getOutputSamples() { return outputSamples; }
    @Override public Object getSourceFrames() { return sourceFrames; }
    @Override public Object getFrameBuffer() { return sourceFrames; }
    @Override public Object getOutputArray() { return outputSamples; }
    @Override public boolean isVoiced() { return isActive(); }
    @Override public void writeSamples(int frames, ByteBuffer out) { writeOutput(frames, out); }
    @Override public void readSamples(int bytes, ByteBuffer src) { readSamplesInto(bytes, src); }
    @Override public void growSourceFrames(int extraFrames) {
        sourceFrames = ensureCapacity(sourceFrames, ((ResamplerCore) config).flushedFrames, extraFrames);
    }
    @Override public void growSamples(int extraFrames) {
        samples = ensureCapacity(samples, ((ResamplerCore) config).bufferedFrames, extraFrames);
    }
    @Override public void growOutput(int framesNeeded) {
        outputSamples = ensureCapacity(outputSamples, ((ResamplerCore) config).outputFrames, framesNeeded);
    }
    /**
     * Each sample is a 4-byte float, matching the byte arithmetic in readSamplesInto and
     * writeOutput.
     */
    @Override public int getSampleSize() { return 4; }
    @Override public int getElementBytes() { return 4; }
    @Override public void clearSampleRange(int offset, int count) {
        this.zeroSampleRange(offset, count);
    }

    /**
     * Flushing only resets the period stats and leaves the sample arrays as they are.
     */
    @Override public void flush() { this.resetState(); }
    @Override public void markPeriod() { commitPeriod(); }

    @Override public void zeroSampleRange(int offset, int count) {
        // offset is an index into the float array, while count is in frames and is scaled by the
        // channel count.
        for (int i = 0; i < count * ((ResamplerCore) config).channels; i += 1) {
            samples[offset + i] = 0.0f;
        }
    }
}

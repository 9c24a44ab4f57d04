/*
 * Changes the length of interleaved audio by whole repeating periods, then converts its rate by
 * rational interpolation, working in place on buffers owned by the processor object. Both resample
 * (for a SampleSink processor) and resampleFallback (for a Resettable one) consume bufferedFrames
 * frames from the front of the processor's sample buffer and run the same two stages. The first
 * stage searches each chunk for a lag between minWindow and maxWindow. It then copies or
 * crossfades frames so that frames consumed over frames emitted tracks inputRate/outputRate, and
 * moves unread frames to the front. The second stage interpolates the new frames at about
 * 1/(ratio*outputRate) outputs per input, keeping its counters and remainders in fields across
 * calls.
 */
package unnamed;

public final class ResamplerCore {
    public final int inputLength;
    public final int channels;
    public final float inputRate;
    public final float outputRate;
    /**
     * Float division, because inputLength is cast before dividing; multiplied by outputRate to
     * give the interpolation rate.
     */
    public final float ratio;
    public final int minWindow;
    public final int maxWindow;
    public final int chunkSize;
    /**
     * Held as Object: resample casts it to SampleSink and resampleFallback casts it to Resettable,
     * so calling a method whose interface its class lacks throws ClassCastException.
     */
    public final Object processor;

    /**
     * Frames waiting at the front of the processor's sample buffer; each call consumes whole
     * periods and shifts the remainder down to index 0.
     */
    public int bufferedFrames = 0;
    /**
     * Frames written so far to the output array; the interpolation stage rewinds it to where the
     * call started and then writes interpolated frames from there.
     */
    public int outputFrames = 0;
    /**
     * Frames held in the source-frame buffer for interpolation; when the loop runs, exactly the
     * last frame is kept for the next call.
     */
    public int flushedFrames = 0;
    /**
     * Progress through one interpolation cycle: sampleCounter counts input frames up to
     * compressRatio and sampleCounterLong counts output frames up to expandRatio; both persist
     * across calls.
     */
    public int sampleCounter = 0;
    public int sampleCounterLong = 0;
    /**
     * Frames still to copy unchanged before the next lag search; set only when the rate lies
     * between 0.5 and 2.
     */
    public int pendingSkip = 0;
    /**
     * Lag found by the previous search; it becomes the window when the processor reports voiced or
     * active.
     */
    public int lastCount = 0;
    /**
     * Rounding remainder of the last computed frame count, added to the next one so rounding does
     * not drift.
     */
    public double fraction = 0.0;

    public ResamplerCore(int inputLength, int channels,
                        float inputRate, float outputRate, int originalSourceLength, boolean isMono, int variant) {
        this.inputLength = inputLength;
        this.channels = channels;
        this.inputRate = inputRate;
        this.outputRate = outputRate;
        this.ratio = (float) inputLength / originalSourceLength;
        // Integer division: for inputLength 44100, minWindow is 110, maxWindow is 678 and
        // chunkSize is 1356. Below 400, minWindow is 0.
        this.minWindow = inputLength / 400;
        this.maxWindow = inputLength / 65;
        this.chunkSize = maxWindow * 2;
        // Variant 1 builds the processor through its two-argument constructor.
        this.processor = variant == 1
                ? (isMono ? new PitchTrackBuffer(this, false) : new BasicSampleBuffer(this, false))
                : (isMono ? new PitchTrackBuffer(this) : new BasicSampleBuffer(this));
    }

    /**
     * Copies count frames from offset to the end of the output, scaling by channels because the
     * buffers are interleaved; capacity grows first so the copy fits.
     */
    public void appendFrames(int offset, int count) {
        SampleSink p = (SampleSink) processor;
        p.growOutputCapacity(count);
        System.arraycopy(p.getSamples(), offset * channels,
                p.getOutputSamples(), outputFrames * channels, count * channels);
        outputFrames += count;
    }

    public void resample() {
        SampleSink p = (SampleSink) processor;
        // Remembered so the interpolation stage handles only the frames this call produced.
        final int startOutputFrames = outputFrames;
        final double mozaRate = inputRate / outputRate;
        final float effectiveRate = ratio * outputRate;
        final int sourceLength = inputLength;
        final int ch = channels;

        // Rates within 0.00001 of 1 skip the period stage and append every buffered frame
        // unchanged.
        if (mozaRate > 1.00001f || mozaRate < 0.99999f) {
            // Time-compression / decompression.
            int offset = 0;
            // With fewer than chunkSize frames buffered, nothing is consumed and all frames wait
            // for the next call.
            if (bufferedFrames >= chunkSize) {
                do {
                    // continue inside a do-while jumps to the loop condition, so a skip that
                    // leaves less than a chunk ends the loop.
                    if (pendingSkip > 0) {
                        int skipCount = Math.min(chunkSize, pendingSkip);
                        appendFrames(offset, skipCount);
                        pendingSkip -= skipCount;
                        offset += skipCount;
                        continue;
                    }

                    int step = 1;
                    // Long inputs are first searched on averages over step frames. For inputLength
                    // 44100, step is 11 and the coarse lag range is 10..61. The result is then
                    // refined within 44 frames either side of result*11, clamped to
                    // minWindow..maxWindow.
                    if (sourceLength > 4000) {
                        step = sourceLength / 4000;
                    }

                    int maxW = maxWindow;
                    int minW = minWindow;
                    int result;
                    // Mono input at full resolution searches the raw samples directly, with no
                    // averaging pass.
                    if (ch == 1 && step == 1) {
                        result = p.searchSamplesMin(offset, minW, maxW);
                    } else {
                        p.computeAverages(offset, step);
                        result = p.searchAverageLagMin(minW / step, maxW / step);
                        if (step != 1) {
                            int rangeMin = result * step - step * 4;
                            int rangeMax = result * step + step * 4;
                            if (rangeMin < minW) rangeMin = minW;
                            if (rangeMax > maxW) rangeMax = maxW;
                            if (ch == 1) {
                                result = p.searchSamplesMin(offset, rangeMin, rangeMax);
                            } else {
                                p.computeAverages(offset, 1);
                                result = p.searchAverageLagMin(rangeMin, rangeMax);
                            }
                        }
                    }

                    int windowSize;
                    // When the processor reports voiced, the previous lag serves as the window,
                    // while the new result is still stored in lastCount for the next period.
                    if (p.isVoiced()) {
                        windowSize = lastCount;
                    } else {
                        windowSize = result;
                    }

                    p.markPeriod();
                    lastCount = result;

                    // Rate r above 1 consumes more than it emits. At r >= 2, a window W yields
                    // W/(r-1) crossfaded frames while W+W/(r-1) are consumed; for r 3 and W 90,
                    // that is 45 out for 135 in.
                    if (mozaRate > 1.0) {
                        int expandCount;
                        if (mozaRate >= 2.0) {
                            double expansion = (windowSize / (mozaRate - 1.0)) + fraction;
                            expandCount = (int) Math.round(expansion);
                            fraction = expansion - expandCount;
                        } else {
                            // Between 1 and 2, W frames are crossfaded from 2W consumed, and
                            // W(2-r)/(r-1) later frames are copied through as pendingSkip. For r
                            // 1.5 and W 100, that gives 300 in and 200 out, keeping the ratio at
                            // 1.5.
                            double expansion = (windowSize * (2.0 - mozaRate) / (mozaRate - 1.0)) + fraction;
                            expandCount = (int) Math.round(expansion);
                            pendingSkip = expandCount;
                            fraction = expansion - pendingSkip;
                            expandCount = windowSize;
                        }
                        p.growOutputCapacity(expandCount);
                        p.crossfadeBackward(expandCount, channels, outputFrames, offset, offset + windowSize);
                        // Input advances by windowSize plus expandCount, while output grows by
                        // expandCount only.
                        offset += windowSize;
                        outputFrames += expandCount;
                        offset += expandCount;
                    } else {
                        int fadeCount;
                        // Rate below 1 emits more than it consumes. Under 0.5, W frames are copied
                        // and F = W*r/(1-r) are crossfaded, while only F are consumed; for r 0.25
                        // and W 90, F is 30, giving 120 out for 30 in.
                        if (mozaRate < 0.5) {
                            double compression = (windowSize * mozaRate / (1.0 - mozaRate)) + fraction;
                            fadeCount = (int) Math.round(compression);
                            fraction = compression - fadeCount;
                        } else {
                            // From 0.5 to 1, W copied plus W crossfaded frames are emitted for W
                            // consumed, and W(2r-1)/(1-r) frames follow as pendingSkip. For r 0.75
                            // and W 100, that is 300 in and 400 out.
                            double compression = (windowSize * (2.0 * mozaRate - 1.0) / (1.0 - mozaRate)) + fraction;
                            fadeCount = (int) Math.round(compression);
                            pendingSkip = fadeCount;
                            fraction = compression - pendingSkip;
                            fadeCount = windowSize;
                        }

                        int totalCount = windowSize + fadeCount;
                        p.growOutputCapacity(totalCount);
                        System.arraycopy(p.getSamples(), offset * channels,
                                p.getOutputSamples(), outputFrames * channels, windowSize * channels);
                        p.crossfadeBackward(fadeCount, channels, outputFrames + windowSize, offset + windowSize, offset);
                        outputFrames += totalCount;
                        offset += fadeCount;
                    }
                } while (offset + chunkSize <= bufferedFrames);

                // Unconsumed frames move to the buffer start so the next call continues from index
                // 0.
                int remaining = bufferedFrames - offset;
                System.arraycopy(p.getSamples(), offset * channels, p.getSamples(), 0, remaining * channels);
                bufferedFrames = remaining;
            }
        } else {
            // Pass-through.
            appendFrames(0, bufferedFrames);
            bufferedFrames = 0;
        }

        // Sample interpolation.
        if (effectiveRate != 1.0f && outputFrames != startOutputFrames) {
            // The cast truncates; the number of outputs per input frame is
            // expandRatio/compressRatio.
            long expandRatio = (long) (sourceLength / effectiveRate);
            long compressRatio = sourceLength;

            // Only common factors of 2 are removed: effectiveRate 2 with inputLength 44100 gives
            // 22050 and 44100, which reduce to 11025 and 22050.
            while (expandRatio != 0 && compressRatio != 0 &&
                    expandRatio % 2 == 0 && compressRatio % 2 == 0) {
                expandRatio /= 2;
                compressRatio /= 2;
            }

            // This call's new output frames are appended to the source-frame buffer after any kept
            // frames, and outputFrames is rewound so the interpolated frames overwrite them.
            int newFrames = outputFrames - startOutputFrames;
            p.growFramesTo(newFrames);
            System.arraycopy(p.getOutputSamples(), startOutputFrames * channels,
                    p.getSourceFrames(), flushedFrames * channels, newFrames * channels);
            outputFrames = startOutputFrames;
            flushedFrames += newFrames;

            int idx = 0;
            // The index stops one short of the end, so the last frame is never consumed here and
            // stays for the next call.
            int limit = flushedFrames - 1;
            while (idx < limit) {
                int cnt = sampleCounter + 1;
                // Emits output frames until their count catches up with input progress. Over
                // compressRatio inputs, exactly expandRatio outputs result, which checkState
                // asserts before both counters reset.
                while (cnt * expandRatio > sampleCounterLong * compressRatio) {
                    p.growOutputCapacity(1);
                    p.interpolateOutput(idx, compressRatio, expandRatio);
                    sampleCounterLong++;
                    outputFrames++;
                }
                sampleCounter = cnt;
                if (cnt == compressRatio) {
                    sampleCounter = 0;
                    StateChecks.checkState(sampleCounterLong == expandRatio);
                    sampleCounterLong = 0;
                }
                idx++;
            }

            // Drops the consumed frames by shifting the rest to the front.
            if (idx != 0) {
                System.arraycopy(
                        p.getSourceFrames(), idx * channels,
                        p.getSourceFrames(), 0,
                        (flushedFrames - idx) * channels);
                flushedFrames -= idx;
            }
        }
    }

    /**
     * Same as appendFrames, but through the Resettable accessors.
     */
    public void appendFramesFallback(int offset, int count) {
        Resettable p = (Resettable) processor;
        p.growOutput(count);
        System.arraycopy(p.getSampleBuffer(), offset * channels,
                p.getOutputArray(), outputFrames * channels, count * channels);
        outputFrames += count;
    }

    /**
     * Runs the same period and interpolation stages as resample using Resettable methods, with
     * crossfadeForward in place of crossfadeBackward.
     */
    public void resampleFallback() {
        Resettable p = (Resettable) processor;
        final double mozaRate = inputRate / outputRate;
        final int startOutputFrames = outputFrames;
        final int sourceLength = inputLength;
        final int ch = channels;

        if (mozaRate > 1.00001f || mozaRate < 0.99999f) {
            int offset = 0;
            if (bufferedFrames >= chunkSize) {
                do {
                    if (pendingSkip > 0) {
                        int skipCount = Math.min(chunkSize, pendingSkip);
                        appendFramesFallback(offset, skipCount);
                        pendingSkip -= skipCount;
                        offset += skipCount;
                        continue;
                    }

                    int step = 1;
                    if (sourceLength > 4000) {
                        step = sourceLength / 4000;
                    }

                    int maxW = maxWindow;
                    int minW = minWindow;
                    int result;
                    if (ch == 1 && step == 1) {
                        result = p.searchSamplesLag(offset, minW, maxW);
                    } else {
                        p.computeAveragesStrided(offset, step);
                        result = p.searchAverageLag(minW / step, maxW / step);
                        if (step != 1) {
                            int rangeMin = result * step - step * 4;
                            if (rangeMin < minW) rangeMin = minW;
                            int rangeMax = result * step + step * 4;
                            if (rangeMax > maxW) rangeMax = maxW;
                            if (ch == 1) {
                                result = p.searchSamplesLag(offset, rangeMin, rangeMax);
                            } else {
                                p.computeAveragesStrided(offset, 1);
                                result = p.searchAverageLag(rangeMin, rangeMax);
                            }
                        }
                    }

                    int windowSize = p.isActive() ? lastCount : result;
                    // Taken before offset moves: the frame just past the current window, passed to
                    // crossfadeForward as its other start.
                    int advance = offset + windowSize;
                    p.commitPeriod();
                    lastCount = result;

                    double blockSize = windowSize;

                    if (mozaRate > 1.0) {
                        int expandCount;
                        if (mozaRate >= 2.0) {
                            double expansion = blockSize / (mozaRate - 1.0) + fraction;
                            expandCount = (int) Math.round(expansion);
                            fraction = expansion - expandCount;
                        } else {
                            double expansion = blockSize * (2.0 - mozaRate) / (mozaRate - 1.0) + fraction;
                            // pendingSkip receives the rounded count and fraction keeps the
                            // remainder, as in resample.
                            fraction = expansion - (pendingSkip = (int) Math.round(expansion));
                            expandCount = windowSize;
                        }
                        p.growOutput(expandCount);
                        p.crossfadeForward(expandCount, ch, outputFrames, offset, advance);
                        outputFrames += expandCount;
                        offset += windowSize + expandCount;
                    } else {
                        int fadeCount;
                        if (mozaRate < 0.5) {
                            double compression = blockSize * mozaRate / (1.0 - mozaRate) + fraction;
                            fadeCount = (int) Math.round(compression);
                            fraction = compression - fadeCount;
                        } else {
                            double compression = blockSize * (2.0 * mozaRate - 1.0) / (1.0 - mozaRate) + fraction;
                            fraction = compression - (pendingSkip = (int) Math.round(compression));
                            fadeCount = windowSize;
                        }

                        int totalCount = windowSize + fadeCount;
                        p.growOutput(totalCount);
                        System.arraycopy(p.getSampleBuffer(), offset * ch,
                                p.getOutputArray(), outputFrames * ch, windowSize * ch);
                        p.crossfadeForward(fadeCount, ch, outputFrames + windowSize, advance, offset);
                        outputFrames += totalCount;
                        offset += fadeCount;
                    }
                } while (offset + chunkSize <= bufferedFrames);

                // Remaining frames shift to the front, as in resample.
                int remaining = bufferedFrames - offset;
                System.arraycopy(p.getSampleBuffer(), offset * channels,
                        p.getSampleBuffer(), 0, remaining * channels);
                bufferedFrames = remaining;
            }
        } else {
            // Pass-through.
            appendFramesFallback(0, bufferedFrames);
            bufferedFrames = 0;
        }

        final float effectiveRate = ratio * outputRate;
        // Interpolation proceeds as in resample, with the same cycle counters and the same kept
        // last frame.
        if (effectiveRate != 1.0f && outputFrames != startOutputFrames) {
            long expandRatio = (long) (sourceLength / effectiveRate);
            long compressRatio = sourceLength;

            while (expandRatio != 0 && compressRatio != 0 &&
                    expandRatio % 2 == 0 && compressRatio % 2 == 0) {
                expandRatio /= 2;
                compressRatio /= 2;
            }

            int newFrames = outputFrames - startOutputFrames;
            p.growSourceFrames(newFrames);
            System.arraycopy(p.getOutputArray(), startOutputFrames * channels,
                    p.getFrameBuffer(), flushedFrames * channels, newFrames * channels);
            outputFrames = startOutputFrames;
            flushedFrames += newFrames;

            int idx = 0;
            int limit = flushedFrames - 1;
            while (idx < limit) {
                int cnt = sampleCounter + 1;
                while (cnt * expandRatio > sampleCounterLong * compressRatio) {
                    p.growOutput(1);
                    p.blendSamples(idx, compressRatio, expandRatio);
                    sampleCounterLong++;
                    outputFrames++;
                }
                sampleCounter = cnt;
                if (cnt == compressRatio) {
                    sampleCounter = 0;
                    ConditionChecks.checkState(sampleCounterLong == expandRatio);
                    sampleCounterLong = 0;
                }
                idx++;
            }

            if (idx != 0) {
                System.arraycopy(
                        p.getFrameBuffer(), idx * channels,
                        p.getFrameBuffer(), 0,
                        (flushedFrames - idx) * channels);
                flushedFrames -= idx;
            }
        }
    }
}

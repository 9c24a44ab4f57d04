package unnamed;

import android.util.Pair;

public final class MaskingMediaSource extends CompositeSource {
    /**
     * Set once any child timeline has arrived. Unlike timelineReady, it survives release, so later
     * timelines keep the UIDs recorded first.
     */
    public boolean hasTimeline;
    public final boolean lazyPrepare;
    public final PlayableSource mediaSource;
    public MaskingTimeline timeline;
    public MaskingPeriod pendingPeriod;
    public boolean prepareCalled;
    public boolean timelineReady;
    /**
     * Scratch objects reused for timeline queries; their contents are overwritten on each use.
     */
    public final Window2 window;
    public final Period period;

	/**
	 * When z is true, checkSingleWindow is called on the child, and preparing the child waits for
	 * the first createPeriod.
	 */
	public MaskingMediaSource(PlayableSource source, boolean z) {
            super();
            this.mediaSource = source;
            if (z) {
                source.checkSingleWindow();
            }
            this.lazyPrepare = z;
            this.window = new Window2();
            this.period = new Period();
            source.loadInitialTimeline();
            MediaEntry t = source.getMediaItem();
            this.timeline = new MaskingTimeline(new PlaceholderTimeline(t), Window2.SINGLE_WINDOW_UID, MaskingTimeline.MASKING_PERIOD_UID);
    }

    /**
     * After a real timeline, the new item is layered over it and the recorded UIDs are kept; an
     * existing UpdatedItemTimeline is unwrapped first so layers never nest. Before that, only the
     * placeholder is rebuilt. The child is told in both cases.
     */
    @Override
    public final void updateMediaItem(MediaEntry mediaItem) {
        if (this.hasTimeline) {
            MaskingTimeline current = this.timeline;
            Timeline inner = current.timeline;
            UpdatedItemTimeline updated = inner instanceof UpdatedItemTimeline
                    ? new UpdatedItemTimeline(((UpdatedItemTimeline) inner).timeline, mediaItem)
                    : new UpdatedItemTimeline(inner, mediaItem);
            this.timeline = new MaskingTimeline(updated, current.replacedWindowUid, current.replacedPeriodUid);
        } else {
            this.timeline = new MaskingTimeline(new PlaceholderTimeline(mediaItem), Window2.SINGLE_WINDOW_UID, MaskingTimeline.MASKING_PERIOD_UID);
        }
        this.mediaSource.updateMediaItem(mediaItem);
    }

    @Override
    public final void loadInitialTimeline() {
        this.mediaSource.loadInitialTimeline();
    }

    @Override
    public final void checkSingleWindow() {
        this.mediaSource.checkSingleWindow();
    }

    @Override
    public final MediaEntry getMediaItem() {
        return this.mediaSource.getMediaItem();
    }

    @Override
    public final void prepareSourceInternal(TransferCallback transferCallback) {
        // The handler must exist before the child is prepared, whether that happens here or later
        // from createPeriod.
        this.handler = Handlers.createForCurrentLooper();
        if (!this.lazyPrepare) {
            this.prepareCalled = true;
            this.prepareChildSource(null, mediaSource);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // Clearing both flags makes the next preparation treat the child's first report as new and
        // lets createPeriod start preparation again.
        this.timelineReady = false;
        this.prepareCalled = false;
        super.releaseSourceInternal();
    }

    @Override
    public final void onChildSourceInfoRefreshed(Object obj, PlayableSource source, Timeline timeline) {
        ValueToken valueToken = null;
        // Later reports only swap the inner timeline and keep the recorded UIDs, so period ids
        // handed out earlier stay valid. A still-pending period gets its position clamped again
        // against the new durations.
        if (timelineReady) {
            this.timeline = new MaskingTimeline(timeline, this.timeline.replacedWindowUid, this.timeline.replacedPeriodUid);
            MaskingPeriod maskingPeriod = this.pendingPeriod;
            if (maskingPeriod != null) {
                long j = maskingPeriod.preparePositionOverrideUs;
                updatePeriodPosition(j);
            }
        } else {
            MaskingTimeline i;
            Window2 window;
            Object first;
            // An empty first report keeps UIDs recorded earlier, or uses the placeholder UIDs if
            // none exist.
            if (timeline.isEmpty()) {
                Object obj2;
                if (this.hasTimeline) {
                    i = new MaskingTimeline(timeline, this.timeline.replacedWindowUid, this.timeline.replacedPeriodUid);
                } else {
                    obj2 = Window2.SINGLE_WINDOW_UID;
                    first = MaskingTimeline.MASKING_PERIOD_UID;
                    i = new MaskingTimeline(timeline, obj2, first);
                }
                this.timeline = i;
            } else {
                window = this.window;
                timeline.getWindow(0, window, 0);
                Object windowUid = window.uid;
                MaskingPeriod maskingPeriod2 = this.pendingPeriod;
                long j = 0;
                // A pending period's preparePositionUs becomes the window position to resolve. For
                // example, 5000000 asks for the period and offset at that position in window 0;
                // without a pending period the position is 0.
                if (maskingPeriod2 != null) {
                    long j2 = maskingPeriod2.preparePositionUs;
                    this.timeline.getPeriodByUid(maskingPeriod2.id.value, this.period);
                    this.timeline.getWindow(0, window, 0);
                    if (j2 != 0) {
                        j = j2;
                    } else {
                        j = 0;
                    }
                }
                Pair m = timeline.getPeriodPosition(window, this.period, 0, j);
                first = m.first;
                long longValue = ((Long) m.second).longValue();
                if (this.hasTimeline) {
                    i = new MaskingTimeline(timeline, this.timeline.replacedWindowUid, this.timeline.replacedPeriodUid);
                } else {
                    i = new MaskingTimeline(timeline, windowUid, first);
                }
                this.timeline = i;
                MaskingPeriod maskingPeriod3 = this.pendingPeriod;
                // The pending period's id is rewritten only when the period exists in the new
                // timeline; the placeholder period UID is then swapped for the real one.
                if (maskingPeriod3 != null && updatePeriodPosition(longValue)) {
                    valueToken = maskingPeriod3.id.withValue(this.timeline.replacedPeriodUid != null && maskingPeriod3.id.value.equals(MaskingTimeline.MASKING_PERIOD_UID) ? this.timeline.replacedPeriodUid : maskingPeriod3.id.value);
                }
            }
        }
        // The flags are set and the timeline published before the pending period creates its child
        // period.
        this.hasTimeline = true;
        this.timelineReady = true;
        this.refreshSourceInfo(this.timeline);
        if (valueToken != null) {
            MaskingPeriod maskingPeriod4 = this.pendingPeriod;
            maskingPeriod4.createPeriod(valueToken);
        }
    }

    @Override
    public final void releaseChild(Object obj) {
    }

    @Override
    public final ValueToken getPeriodIdForChild(Object obj, ValueToken valueToken) {
        // Reverse of the mapping in createPeriod: the child's real period UID is shown as the
        // placeholder UID, and other UIDs pass through.
        Object replaced = this.timeline.replacedPeriodUid;
        Object obj2 = valueToken.value;
        if (replaced != null && replaced.equals(obj2)) {
            obj2 = MaskingTimeline.MASKING_PERIOD_UID;
        }
        return valueToken.withValue(obj2);
    }

    @Override
    public final void updateChildTime(Object obj, long j) {
    }

    @Override
    public final MaskingPeriod createPeriod(ValueToken valueToken, ResultSink sink, long j) {
        MaskingPeriod maskingPeriod = new MaskingPeriod(valueToken, sink, j);
        // The new period must not already be bound to a source; it is then bound to the child.
        Preconditions2.checkState(maskingPeriod.mediaSource == null);
        maskingPeriod.mediaSource = this.mediaSource;
        if (this.timelineReady) {
            Object obj = valueToken.value;
            Object obj2 = this.timeline.replacedPeriodUid;
            // Maps the placeholder period UID to the recorded real one. Any other UID passes
            // through, as does every UID when none was recorded.
            obj2 = obj2 == null ? obj : !obj.equals(MaskingTimeline.MASKING_PERIOD_UID) ? obj : obj2;
            maskingPeriod.createPeriod(valueToken.withValue(obj2));
        } else {
            // Not ready yet: the period waits here, and prepareCalled ensures the child is
            // prepared at most once.
            this.pendingPeriod = maskingPeriod;
            if (!this.prepareCalled) {
                this.prepareCalled = true;
                prepareChildSource(null, mediaSource);
            }
        }
        return maskingPeriod;
    }

    // Clamps the pending period's start position to the last position before the period's end.
    public final boolean updatePeriodPosition(long j) {
        // Needs a non-null pendingPeriod, which callers check first. Returns false and changes
        // nothing when that period's UID is not in the timeline.
        MaskingPeriod maskingPeriod = this.pendingPeriod;
        int p = timeline.getIndexOfPeriod(maskingPeriod.id.value);
        if (p == -1) {
            return false;
        }
        this.timeline.getPeriod(p, this.period, false);
        long duration = this.period.durationUs;
        // For example, duration 10000000 with j 12000000 gives 9999999, and duration 0 gives 0
        // through the max; a duration equal to the sentinel value skips clamping.
        if (!(duration == -9223372036854775807L || j < duration)) {
            j = Math.max(0, duration + -1);
        }
        maskingPeriod.preparePositionOverrideUs = j;
        return true;
    }

    @Override
    public final void releasePeriod(SourcePeriod sourcePeriod) {
        // Every period passed in must come from createPeriod. The child period is released only if
        // one was created, and the pending reference is dropped so it is not created later.
        MaskingPeriod maskingPeriod = (MaskingPeriod) sourcePeriod;
        SourcePeriod wrapped = maskingPeriod.mediaPeriod;
        if (wrapped != null) {
            PlayableSource source = maskingPeriod.mediaSource;
            source.releasePeriod(wrapped);
        }
        if (sourcePeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

}

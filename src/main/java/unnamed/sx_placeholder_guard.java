package unnamed;

/**
 * Type of MiscUtils.deferredToListenableFutureGuard, a static slot that no code of the app reads
 * or sets.
 */
public final class sx_placeholder_guard {
}

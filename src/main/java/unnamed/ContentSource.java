package unnamed;

/**
 * Marker interface that adds no members to kotlin.Function.
 */
public interface ContentSource extends kotlin.Function {}

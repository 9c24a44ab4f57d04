package unnamed;

/**
 * Receives the outcome of a load: a failure or a ready resource.
 */
public interface ImageLoadListener {
  /**
   * Receives the loaded resource; the returned flag is for the caller to interpret.
   */
  boolean onResourceReady(ImageResource resource);

  /**
   * Receives the exception of a failed load.
   */
  boolean onLoadFailed(Exception e);
}

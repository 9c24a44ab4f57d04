package unnamed;

/**
 * What a news card inflated by NewsUtils.inflateNewsCard does when it is tapped.
 */
public interface NewsListener extends Runnable {
}

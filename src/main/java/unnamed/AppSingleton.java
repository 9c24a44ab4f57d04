/*
 * Keeps one shared AppSingleton, created lazily through double-checked locking on the class object
 * and holding its own ResultCache. The volatile instance field lets the unlocked fast path return
 * an object only once its construction is visible.
 */
package unnamed;

public final class AppSingleton extends SharedHelpers {

  public static final DispatchingExecutor defaultFactory = new DispatchingExecutor(0);

  public static volatile AppSingleton instance;

  public final ResultCache cache;

  public static AppSingleton getInstance() {
    AppSingleton current = instance;
    if (current != null) {
      return current;
    } else {
      Class lock = AppSingleton.class;
      synchronized (lock) {
        AppSingleton result = instance;
        if (result != null) {
          result = instance;
        } else {
          result = new AppSingleton();
          instance = result;
        }

        return result;
      }
    }
  }

  public AppSingleton() {
    super(0);
    this.cache = new ResultCache();
  }
}

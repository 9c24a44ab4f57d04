/*
 * Callback that takes ResultData through handle and adds a close method.
 */
package unnamed;

public interface ResultCallback15 extends CallbackBase {
  void handle(ResultData data);

  void close();
}

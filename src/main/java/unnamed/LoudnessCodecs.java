/*
 * Static helpers around platform calls: LoudnessCodecController.create with either of two fixed
 * executors, and JobInfo.Builder.setTraceTag.
 */
package unnamed;

import android.app.job.JobInfo;
import android.media.LoudnessCodecController;

public abstract class LoudnessCodecs {
  public static android.media.LoudnessCodecController createController(int index, CodecUpdateListener controller) {
    // The int is the audio session id the controller attaches to; updates reach the listener
    // through DirectExecutor2.INSTANCE.
    return LoudnessCodecController.create(
        index,
        DirectExecutor2.INSTANCE,
        controller
    );
  }

  /**
   * Same as createController, except that callbacks run through CallbackExecutor.INSTANCE.
   */
  public static android.media.LoudnessCodecController createControllerWithCallback(int index, CodecParamsListener controller) {
    return LoudnessCodecController.create(
        index,
        CallbackExecutor.INSTANCE,
        controller
    );
  }

  public static void setTraceTag(android.app.job.JobInfo.Builder builder, String str) {
    builder.setTraceTag(str);
  }
}

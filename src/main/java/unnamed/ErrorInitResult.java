/*
 * Wraps a Throwable as an Audience Network init result that always reports failure, with its
 * message built from that throwable by DynamicLoaderFactory.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public final class ErrorInitResult implements AudienceNetworkAds.InitResult {
  public final Throwable error;

  public ErrorInitResult(Throwable error) {
    this.error = error;
  }

  @Override
  public final String getMessage() {
    return DynamicLoaderFactory.createErrorMessage(this.error);
  }

  @Override
  public final boolean isSuccess() {
    return false;
  }
}

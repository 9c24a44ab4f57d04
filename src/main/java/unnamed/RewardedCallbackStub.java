/*
 * Binder stub that decodes incoming transaction codes and forwards them to the rewarded ad held as
 * the callback's target. Code 2 cancels. Code 3 reads an error message and reports it with error
 * code 0. Code 4 reads a RewardItem and delivers it as the reward. Any other code returns false
 * and writes no reply.
 */
package unnamed;

import android.os.Parcel;

public final class RewardedCallbackStub extends StatusCallback implements RtbRewardedCallback {
  public final Callback rewardedCallback;

  public RewardedCallbackStub(Context2 context2, Callback callback) {
    super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    this.rewardedCallback = callback;
  }

  @Override 
  public final void onStatus(RewardItem rewardItem) {
    ((RewardedAd) this.rewardedCallback.target).deliverReward(rewardItem);
  }

  @Override 
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    if (code == 2) {
      onCancel();
    } else if (code == 3) {
      String readString = data.readString();
      ParcelHelper.finishRead(data);
      ((RewardedAd) this.rewardedCallback.target).deliverError(0, readString);
    } else if (code == 4) {
      RewardItem rewardItem = (RewardItem) ParcelHelper.readTyped(data, RewardItem.CREATOR);
      ParcelHelper.finishRead(data);
      onStatus(rewardItem);
    } else {
      return false;
    }
    reply.writeNoException();
    return true;
  }

  @Override 
  public final void onCancel() {
    ((RewardedAd) this.rewardedCallback.target).notifyCancel();
  }
}

/*
 * Forwards each rewarded-ad interaction callback to the AdmobRewarded component given at
 * construction. A reward becomes its type and amount, and a display failure code becomes a
 * readable message.
 */
package com.google.appinventor.components.runtime;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Adapter to receive interaction callbacks from GMS Rewarded Ad.
 */
class AdmobRewardedAdCallbackAdapter extends RewardedAdCallback {

  final AdmobRewarded rewarded;

  AdmobRewardedAdCallbackAdapter(AdmobRewarded rewarded) {
    this.rewarded = rewarded;
  }

  // RewardedAdCallback implementation

  @Override
  public void onUserEarnedReward(@NonNull RewardItem rewardItem){
    // The reward's type string and amount are passed separately, so the component never holds the
    // RewardItem itself.
    rewarded.AdOnReward(rewardItem.getType(), rewardItem.getAmount());
  }

  @Override
  public void onRewardedAdOpened() {
    rewarded.AdOpened();
  }

  @Override
  public void onRewardedAdClosed() {
    rewarded.AdClosed();
  }

  @Override
  public void onRewardedAdFailedToShow(int errCode) {
    String message = "";
    // Codes 0 to 3 each get a fixed message; for example, code 2 becomes "Ad Not Ready". Any other
    // code leaves the message as the empty string set above.
    switch (errCode) {
      case 0:
        message = "Internal Error";
        break;
      case 1:
        message = "Ad Refused";
        break;
      case 2:
        message = "Ad Not Ready";
        break;
      case 3:
        message = "App Not in Foreground";
        break;
    }
    rewarded.AdFailedToDisplay(message);
  }
}

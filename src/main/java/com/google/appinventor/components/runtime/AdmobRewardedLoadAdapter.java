/*
 * Relays load results from the rewarded-ad loader to the AdmobRewarded component. Success calls
 * AdLoaded, and failure calls AdFailedToLoad with a message built from the error code.
 */
package com.google.appinventor.components.runtime;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Adapter to receive load callbacks from GMS Rewarded Ad.
 */
class AdmobRewardedLoadAdapter extends RewardedAdLoadCallback {

  final AdmobRewarded rewarded;

  AdmobRewardedLoadAdapter(AdmobRewarded rewarded) {
    this.rewarded = rewarded;
  }

  // RewardedAdLoadCallback implementation

  @Override
  public void onRewardedAdLoaded() {
      rewarded.AdLoaded();
  }

  @Override
  public void onRewardedAdFailedToLoad(int errCode) {
    String message;
    // Codes 0, 1, 2, 3 and 8 have fixed messages. Any other code falls to default, so code 5
    // becomes "Unexpected Error Code: 5".
    switch (errCode) {
      case 0:
        message = "Internal Code Error";
        break;
      case 1:
        message = "Invalid Request";
        break;
      case 2:
        message = "Network Error";
        break;
      case 3:
        message = "No Fill";
        break;
      case 8:
        message = "AppId Missing";
        break;
      default:
        message = "Unexpected Error Code: " + errCode ;
    }
    rewarded.AdFailedToLoad(message);
  }
}

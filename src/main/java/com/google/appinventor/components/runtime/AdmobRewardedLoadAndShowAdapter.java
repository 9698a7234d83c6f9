/*
 * Handles load results the same way as the plain load adapter, but shows the ad as soon as it has
 * loaded. A single load request ends with either the ad on screen or a load-failure message.
 */
package com.google.appinventor.components.runtime;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Adapter to auto show an Admob Rewarded ad on successfull load callback.
 */
class AdmobRewardedLoadAndShowAdapter extends RewardedAdLoadCallback {

  final AdmobRewarded rewarded;

  AdmobRewardedLoadAndShowAdapter(AdmobRewarded rewarded) {
    this.rewarded = rewarded;
  }

  // RewardedAdLoadCallback implementation

  @Override
  public void onRewardedAdLoaded() {
    rewarded.AdLoaded();
    // ShowAd runs right after AdLoaded in the same callback, so the loaded event is raised before
    // the ad is shown.
    rewarded.ShowAd();
  }

  @Override
  public void onRewardedAdFailedToLoad(int errCode) {
    String message;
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

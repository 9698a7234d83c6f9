// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the project calls.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
  public void onRewardedAdLoaded() {
  }

  public void onRewardedAdFailedToLoad(int errorCode) {
  }
}

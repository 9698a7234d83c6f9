// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain ad that serves
// nothing. It loads whenever it has an ad unit id, and showing it earns one fixed reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
  static final int ERROR_CODE_INVALID_REQUEST = 1;
  static final int ERROR_CODE_NOT_READY = 2;
  private final String adUnitId;
  private boolean loaded;

  public RewardedAd(Context context, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId.isEmpty()) {
        callback.onRewardedAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
      } else {
        loaded = true;
        callback.onRewardedAdLoaded();
      }
    });
  }

  public void show(Activity activity, RewardedAdCallback callback) {
    if (!loaded) {
      callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY);
      return;
    }
    loaded = false;
    // All callbacks run inside show, not later as the ad plays and closes.
    callback.onRewardedAdOpened();
    callback.onUserEarnedReward(new RewardItem() {
      public String getType() {
        return "coins";
      }

      public int getAmount() {
        return 10;
      }
    });
    callback.onRewardedAdClosed();
  }
}

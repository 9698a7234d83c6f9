/*
 * Wraps one rewarded ad. LoadAd and LoadAndShowAd each build a fresh ad for the current unit id
 * and load it, with different adapters. ShowAd shows whichever ad was built last. The adapters
 * call back into the public event methods, which hand each outcome to the screen.
 */
package com.google.appinventor.components.runtime;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * A rewarded ad: loads it, shows it and reports the reward.
 */
public class AdmobRewarded extends AndroidNonvisibleComponent {
  private String adUnitId = "";
  private RewardedAd rewardedAd;

  public AdmobRewarded(ComponentContainer container) {
    super(container);
    // Builds an ad with an empty unit id, so ShowAd has an object to use even before any load.
    rewardedAd = new RewardedAd(form, adUnitId);
  }

  public void AdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void LoadAd() {
    // A new ad is built on each load, so a unit id set after construction takes effect.
    rewardedAd = new RewardedAd(form, adUnitId);
    rewardedAd.loadAd(new AdRequest.Builder().build(), new AdmobRewardedLoadAdapter(this));
  }

  public void LoadAndShowAd() {
    rewardedAd = new RewardedAd(form, adUnitId);
    rewardedAd.loadAd(new AdRequest.Builder().build(), new AdmobRewardedLoadAndShowAdapter(this));
  }

  public void ShowAd() {
    rewardedAd.show(form, new AdmobRewardedAdCallbackAdapter(this));
  }

  /**
   * Every event method below goes through the dispatcher to the form.
   */
  public void AdLoaded() {
    EventDispatcher.dispatchEvent(this, "AdLoaded");
  }

  public void AdFailedToLoad(String error) {
    EventDispatcher.dispatchEvent(this, "AdFailedToLoad", error);
  }

  public void AdOpened() {
    EventDispatcher.dispatchEvent(this, "AdOpened");
  }

  public void AdClosed() {
    EventDispatcher.dispatchEvent(this, "AdClosed");
  }

  public void AdOnReward(String type, int amount) {
    EventDispatcher.dispatchEvent(this, "AdOnReward", type, amount);
  }

  public void AdFailedToDisplay(String error) {
    EventDispatcher.dispatchEvent(this, "AdFailedToDisplay", error);
  }
}

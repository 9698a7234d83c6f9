/*
 * Runs AdmobRewarded on a TestScreen under Robolectric and checks the events it records, in order,
 * as a single string.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdmobRewardedTest {
  @Test
  public void loadShowAndReward() {
    TestScreen screen = TestScreen.start();
    AdmobRewarded ad = new AdmobRewarded(screen);
    // Showing before any load records AdFailedToDisplay with Ad Not Ready.
    ad.ShowAd();
    ad.AdUnitId("unit-1");
    ad.LoadAd();
    // Runs the posted work so AdLoaded is recorded before the next call.
    ShadowLooper.idleMainLooper();
    ad.ShowAd();
    // The ad was used by the show just before, so this records Ad Not Ready again.
    ad.ShowAd();
    ad.LoadAndShowAd();
    ShadowLooper.idleMainLooper();
    // An empty unit id makes the next load record AdFailedToLoad with Invalid Request.
    ad.AdUnitId("");
    ad.LoadAndShowAd();
    ShadowLooper.idleMainLooper();
    String shown = "AdOpened [], AdOnReward [coins, 10], AdClosed [], ";
    assertEquals("[AdFailedToDisplay [Ad Not Ready], AdLoaded [], " + shown
        + "AdFailedToDisplay [Ad Not Ready], AdLoaded [], " + shown
        + "AdFailedToLoad [Invalid Request]]", screen.events.toString());
  }

  @Test
  public void unknownCodes() {
    TestScreen screen = TestScreen.start();
    AdmobRewarded ad = new AdmobRewarded(screen);
    // Codes outside the known set are reported as Unexpected Error Code followed by the number. A
    // failure to show with code 7 records AdFailedToDisplay with no arguments.
    new AdmobRewardedLoadAdapter(ad).onRewardedAdFailedToLoad(5);
    new AdmobRewardedLoadAndShowAdapter(ad).onRewardedAdFailedToLoad(9);
    new AdmobRewardedAdCallbackAdapter(ad).onRewardedAdFailedToShow(7);
    assertEquals("[AdFailedToLoad [Unexpected Error Code: 5], AdFailedToLoad [Unexpected Error Code: 9], "
        + "AdFailedToDisplay []]", screen.events.toString());
  }
}

package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yt.DeepHost.Youtube_Embed_Player.Layout.activity_view;
import yt.DeepHost.Youtube_Embed_Player.library.Hide_Element;
import yt.DeepHost.Youtube_Embed_Player.library.VideoChromeClient;
import yt.DeepHost.Youtube_Embed_Player.library.VideoListener;

/**
 * The caller's part of the yt.DeepHost.Youtube_Embed_Player library: an activity shows the
 * library's layout, hides the player's extra parts, and hands in a VideoListener. No web engine
 * runs under Robolectric, so the example plays its part: it shows and then hides a full-screen view
 * through the web view's chrome client.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeEmbedPlayerExample {
  /**
   * The activity is also the VideoListener handed to VideoChromeClient.
   */
  public static class PlayerActivity extends Activity implements VideoListener {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activity_view.layout layout = new activity_view.layout(this);
      setContentView(layout);
      // The web view is found by its tag, webView; any other tag would leave the field null.
      webView = layout.findViewWithTag("webView");
      new Hide_Element(webView);
      new VideoChromeClient(this, this, webView, this);
      webView.loadUrl("https://www.youtube.com/embed/M7lc1UVf-VE");
    }

    @Override
    public void OnFullScreen() {
      // The requested orientation is printed so the run shows whether full screen changed it.
      System.out.println("OnFullScreen; requested orientation " + getRequestedOrientation());
    }

    @Override
    public void OnExitFullScreen() {
      System.out.println("OnExitFullScreen; requested orientation " + getRequestedOrientation());
    }
  }

  @Test
  public void run() {
    PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
    // The page is not fetched here; the shadow only records the last URL loaded.
    System.out.println("player page " + shadowOf(activity.webView).getLastLoadedUrl()
        + "; requested orientation " + activity.getRequestedOrientation());
    WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
    // The test plays the web engine's part: a plain view goes full screen, and the callback prints
    // only if the library calls it.
    chrome.onShowCustomView(new View(activity), () -> System.out.println("full-screen view hidden"));
    chrome.onHideCustomView();
    // Compared with the first print, this shows whether leaving full screen changed the
    // orientation back.
    System.out.println("after full screen; requested orientation " + activity.getRequestedOrientation());
  }
}

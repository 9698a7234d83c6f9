package com.google.appinventor.components.runtime;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

/**
 * Plays web videos in a player view.
 */
public class NiotronYoutubePlayer extends AndroidViewComponent {
  private final YouTubePlayerView view;
  YouTubePlayer youTubePlayer;

  public NiotronYoutubePlayer(ComponentContainer container) {
    super(container);
    // The view is built on the form's context.
    view = new YouTubePlayerView(container.$form());
    view.addYouTubePlayerListener(new YouTubeListener(this));
    view.addFullScreenListener(new FullScreenListener(this));
    // the player's own controls, with its full-screen button, once it is ready
    view.getYouTubePlayerWhenReady(player ->
        view.setCustomPlayerUi(new DefaultPlayerUiController(view, player).getRootView()));
    // Added last, after the view and its listeners exist, since the container reads getView().
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  /** Loads a video, at once or when the player is ready, and plays it from startSeconds. */
  public void LoadVideo(String videoId, float startSeconds) {
    // startSeconds is in seconds. Each call registers its own callback on the view.
    view.getYouTubePlayerWhenReady(player -> player.loadVideo(videoId, startSeconds));
  }

  public void Error(String error) {
    EventDispatcher.dispatchEvent(this, "Error", error);
  }

  public void CurrentProgress(float seconds) {
    EventDispatcher.dispatchEvent(this, "CurrentProgress", seconds);
  }

  public void VideoLoded(float fraction) {
    EventDispatcher.dispatchEvent(this, "VideoLoded", fraction);
  }

  public void OnFullScreen() {
    EventDispatcher.dispatchEvent(this, "OnFullScreen");
  }

  public void OnMinimizeScreen() {
    EventDispatcher.dispatchEvent(this, "OnMinimizeScreen");
  }
}

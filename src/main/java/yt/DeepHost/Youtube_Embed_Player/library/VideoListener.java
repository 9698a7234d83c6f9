package yt.DeepHost.Youtube_Embed_Player.library;

/**
 * Told when the player enters and leaves full screen; its caller hands it in.
 */
public interface VideoListener {
  void OnFullScreen();

  /**
   * The counterpart of OnFullScreen, called on leaving full screen.
   */
  void OnExitFullScreen();
}

/*
 * Bridges the YouTube player library's full-screen callbacks to the component: entering full
 * screen fires OnFullScreen and leaving it fires OnMinimizeScreen. No state is kept here.
 */
package com.google.appinventor.components.runtime;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

class FullScreenListener implements YouTubePlayerFullScreenListener{

    final NiotronYoutubePlayer player;

    FullScreenListener(NiotronYoutubePlayer player){
        this.player = player;
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
        player.OnFullScreen();
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        player.OnMinimizeScreen();
    }
}

/*
 * Connects the YouTube player library's callbacks to the player component. onReady stores the
 * library's player object in the component's youTubePlayer field. Errors, playback position and
 * load progress become component events, while state, quality, rate, duration, video id and API
 * changes are ignored.
 */
package com.google.appinventor.components.runtime;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

class YouTubeListener implements YouTubePlayerListener{

    final NiotronYoutubePlayer player;

    YouTubeListener(NiotronYoutubePlayer player){
        this.player = player;
    }
    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        // The component receives its player reference only here, once the library reports it
        // ready.
        player.youTubePlayer = youTubePlayer;
    }

    /**
     * Playback state changes raise no event.
     */
    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {

    }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {

    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {

    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {
        // The error enum is passed by its toString name, so handlers receive text rather than a
        // library type.
        player.Error(playerError.toString());
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        // second is the current playback position, forwarded as it arrives.
        player.CurrentProgress(second);
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {

    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction) {
        // loadedFraction is the fraction of the video loaded so far.
        player.VideoLoded(loadedFraction);
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {

    }

    @Override
    public void onApiChange(YouTubePlayer youTubePlayer) {

    }
}

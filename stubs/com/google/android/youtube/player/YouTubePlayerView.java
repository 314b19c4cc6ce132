// Stand-in for the YouTube Android Player API, a jar that no registry here serves, nor could these machines
// reach the YouTube app and its servers. The view hands out a player that plays nothing: loading a video or a
// playlist reports its end on the main looper, as a finished video would.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener playerStateChangeListener;
        private PlaylistEventListener playlistEventListener;

        @Override
        public void loadVideo(final String videoId) {
            mainHandler.post(() -> {
                if (playerStateChangeListener != null) {
                    playerStateChangeListener.onLoading();
                    playerStateChangeListener.onLoaded(videoId);
                    playerStateChangeListener.onVideoStarted();
                    playerStateChangeListener.onVideoEnded();
                }
            });
        }

        @Override
        public void loadPlaylist(String playlistId) {
            mainHandler.post(() -> {
                if (playlistEventListener != null) {
                    playlistEventListener.onPlaylistEnded();
                }
            });
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            playerStateChangeListener = listener;
        }

        @Override
        public void setPlaylistEventListener(PlaylistEventListener listener) {
            playlistEventListener = listener;
        }
    }
}

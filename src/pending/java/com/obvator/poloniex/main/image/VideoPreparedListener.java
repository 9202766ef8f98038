/*
 * Once the media player is prepared, hides the fragment's loading dialog and sizes the view to the
 * video's width and height. Only then does it register the size-change listener, so later
 * dimension changes also resize the view.
 */
package com.obvator.poloniex.main.image;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoFragment fragment;

    public VideoPreparedListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoFragment videoFragment = this.fragment;
        videoFragment.getLoadingDialog().dismiss();
        videoFragment.updateVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(videoFragment));
    }
}

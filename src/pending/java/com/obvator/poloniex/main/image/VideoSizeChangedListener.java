/*
 * Reacts to a change in video dimensions by resizing the fragment's view to the new width and
 * height. If a media controller exists, it is re-anchored to the binding's video view so the
 * controls line up with the resized view.
 */
package com.obvator.poloniex.main.image;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.obvator.poloniex.databinding.FragmentVideoBinding;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final VideoFragment fragment;

    public VideoSizeChangedListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        VideoFragment videoFragment = this.fragment;
        videoFragment.updateVideoSize(width, height);
        MediaController mediaController = videoFragment.mediaController;
        // The controller may not exist yet; then only the resize happens.
        if (mediaController != null) {
            mediaController.setAnchorView(((FragmentVideoBinding) videoFragment.getBinding()).videoView);
        }
    }
}

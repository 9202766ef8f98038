/*
 * Handles media player errors for VideoFragment: it closes the loading dialog and shows an error
 * toast. Returning true marks the error as handled, so the player does not go on to its completion
 * callback.
 */
package com.obvator.poloniex.main.image

import android.media.MediaPlayer
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class VideoErrorListener(private val fragment: VideoFragment) : MediaPlayer.OnErrorListener {
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        fragment.loadingDialog.dismiss()
        PoloToast.show(fragment.requireContext(), fragment.getString(R.string.video_play_error), iconId = R.drawable.design_ic_toast_error)
        return true
    }
}

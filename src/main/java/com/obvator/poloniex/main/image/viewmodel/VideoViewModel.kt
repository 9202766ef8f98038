/*
 * Supplies the video screen's UI state to BaseViewModel, starting as not playing with no error
 * message; nothing in this class changes that state.
 */
package com.obvator.poloniex.main.image.viewmodel

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class VideoViewModel @Inject constructor(application: Application) : BaseViewModel<VideoViewModel.UiState>(application) {
    override fun defaultUiState(): UiState = UiState()

    data class UiState constructor(
        val isPlaying: Boolean = false,
        val errorMessage: String? = null
    )
}

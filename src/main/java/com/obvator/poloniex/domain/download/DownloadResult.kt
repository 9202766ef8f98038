/*
 * Download states an observer receives as UI events: in progress, success, error.
 */
package com.obvator.poloniex.domain.download

import com.velrivex.mvi.UiEvent

sealed class DownloadResult : UiEvent {

	object InProgress : DownloadResult()

	object Success : DownloadResult()

	object Error : DownloadResult()

}

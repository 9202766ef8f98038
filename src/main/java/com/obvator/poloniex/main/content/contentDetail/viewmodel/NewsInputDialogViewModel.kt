/*
 * Compresses a chosen image to compressPath, passes that path to the repository's Rx call, and
 * turns the result into UI state. On success, the returned download URL is stored. On failure, the
 * exception message is stored. Both paths hide the loading dialog that was shown before the
 * request.
 */
package com.obvator.poloniex.main.content.contentDetail.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.ImageUtils
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class NewsInputDialogViewModel @Inject constructor(
    application: Application,
    private val tradeSystemRepository: NewTradeSystemRepository
) : BaseViewModel<NewsInputDialogViewModel.UiState>(application) {

    /**
     * Both fields start null. A non-null urlForDownload follows a successful upload. clearImage
     * resets only that field and keeps any error message.
     */
    data class UiState(val urlForDownload: String?, val errorMessage: String?)

    override fun defaultUiState() = UiState(null, null)

    fun clearImage() {
        mutableState.update { uiState -> uiState.copy(urlForDownload = null) }
    }

    fun uploadImage(context: NewsInputDialogActivity, sourcePath: String, compressPath: String) {
        // Compression is called on the caller's thread before the request is launched.
        ImageUtils.compressAndSaveImage(context, Uri.parse(sourcePath), compressPath, 500)
        showLoadingDialog()
        viewModelScope.launch {
            tradeSystemRepository
                .getSubAccountBalance(compressPath)
                .asFlow()
                .catch { exception ->
                    hideLoadingDialog()
                    mutableState.update { uiState ->
                        uiState.copy(errorMessage = exception.message)
                    }
                }.collectLatest {
                    // Each emission hides the loader and overwrites the URL, while errorMessage is
                    // left unchanged.
                    hideLoadingDialog()
                    mutableState.update { uiState ->
                        uiState.copy(urlForDownload = it.urlForDownload)
                    }
                }
        }

    }
}

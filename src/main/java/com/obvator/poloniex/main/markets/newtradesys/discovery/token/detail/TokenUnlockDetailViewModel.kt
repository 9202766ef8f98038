/*
 * Holds the UI state for the token unlock detail screen, which starts as a UiState whose only
 * field is null.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail

import android.app.Application
import com.belbetor.common.BaseViewModel

class TokenUnlockDetailViewModel(application: Application) : BaseViewModel<TokenUnlockDetailViewModel.UiState>(application) {

      override fun defaultUiState(): UiState = UiState()

      data class UiState(
         val string: String? = null,
      )

}

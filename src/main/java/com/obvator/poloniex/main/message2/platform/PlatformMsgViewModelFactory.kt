/*
 * Creates a PlatformMsgViewModel from the given Application and repository.
 */
package com.obvator.poloniex.main.message2.platform

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class PlatformMsgViewModelFactory(
  val application: Application,
  val repository: NewTradeSystemRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {
  /**
   * The requested class is ignored, so a request for any other ViewModel type still gets a
   * PlatformMsgViewModel.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : ViewModel> create(modelClass: Class<T>): T =
      PlatformMsgViewModel(application, repository) as T
}

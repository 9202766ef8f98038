/*
 * Returns a new RealTimeRankViewModel whatever class is requested, so asking for another ViewModel
 * type fails with ClassCastException at the caller.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RealTimeRankViewModelFactory(val application: Application) : ViewModelProvider.AndroidViewModelFactory(
  application) {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return RealTimeRankViewModel(application) as T
  }
}

/*
 * Applies copy-trade effects to the order detail view: a network error shows the no-wifi image and
 * text, a stop-fresh effect finishes the refresh, and every other effect is ignored.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect

internal fun CTOrderDetailFragment.handleCopyTradeEffect(effect: CopyTradeEffect) {
  when (effect) {
    is CopyTradeEffect.ShowNetErrorEffect -> {
      toggleLoadingView(true)
      binding.ivError.setImageResource(R.drawable.svg_no_wifi)
      SdkHelpers.setTextRes(binding.root, R.string.nowifi, binding.tvError)
    }
    is CopyTradeEffect.StopFreshEffect -> {
      binding.stateView.finishRefresh()
    }
    else -> {}
  }
}

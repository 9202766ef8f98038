/*
 * Copies a UiState with one text field replaced: action 0 sets available, 1 sets quota and any
 * other sets currentAmount. Each field gets k.l of the label, a space and the product's currency
 * name.
 */
package com.obvator.poloniex.main.earn.subscribe

import androidx.camera.core.impl.k

class UiStateLabelUpdater(private val label: String, private val action: Int) :
  (SpotEarnSubscribeVM.UiState) -> SpotEarnSubscribeVM.UiState {
  override fun invoke(value: SpotEarnSubscribeVM.UiState): SpotEarnSubscribeVM.UiState {
    return when (action) {
      0 -> value.copy(available = k.l(label, " ", value.product?.currencyName))
      1 -> value.copy(quota = k.l(label, " ", value.product?.currencyName))
      else ->
        value.copy(
          currentAmount =
            k.l(
              label,
              " ",
              value.product?.currencyName
            )
        )
    }
  }
}

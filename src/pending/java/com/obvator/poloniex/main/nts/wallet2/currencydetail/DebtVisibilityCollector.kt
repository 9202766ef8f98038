package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.core.view.isVisible

// Shows the debt group for true, hides it (GONE) for false
internal val debtVisibilityCollector: suspend WalletCurrencyDetailFragment.(debtVisibility: Boolean) -> Unit = {
    debtVisibility ->
  binding.groupDebt.isVisible = debtVisibility
}

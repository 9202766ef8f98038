/*
 * Feeds each Boolean from the flow to debtVisibilityCollector for the fragment; a newer value
 * cancels unfinished handling of the previous one.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal val debtFlowCollector: suspend Flow<Boolean>.(fragment: WalletCurrencyDetailFragment) -> Unit = { fragment ->
  collectLatest {
    debtVisibility ->
  debtVisibilityCollector(fragment, debtVisibility)
} }

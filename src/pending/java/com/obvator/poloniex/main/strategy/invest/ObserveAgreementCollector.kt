/*
 * The agreement layout is visible only while the value is false.
 */
package com.obvator.poloniex.main.strategy.invest

import android.view.View

internal fun StrategyInvestFragment.observeAgreementCollector(booleanValue: Boolean) {
    binding.layoutAgreement.visibility = if (booleanValue.not()) View.VISIBLE else View.GONE
}

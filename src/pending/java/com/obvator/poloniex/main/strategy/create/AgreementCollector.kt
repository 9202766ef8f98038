/*
 * Shows the fragment's agreement layout when passed false, and hides it without keeping its space
 * when passed true.
 */
package com.obvator.poloniex.main.strategy.create

import android.view.View

internal class AgreementCollector(private val fragment: StrategyCreateFragment) {

    suspend operator fun invoke(value: Boolean) {
        val binding = fragment.binding
        binding.layoutAgreement.visibility = if (!value) View.VISIBLE else View.GONE
    }
}

package com.obvator.poloniex.main.activity.cm.future

import com.velrivex.design.utils.MoneyFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun ValnoViaDetailFragment.observeFeeAmounts() {
    // Emits only for a non-null fee pair, and only when it changes, so unrelated state updates
    // don't rewrite the text. A later null pair leaves the last amounts shown.
    viewModel.state
        .mapNotNull {
            it.realAndNoVipFeePair
        }
        .distinctUntilChanged()
        .collectLatest { (realFee, defaultFee) ->
            binding.amountText.text = MoneyFormatter.format(
                binding.root.context,
                realFee,
                viewModel.settleCurrency,
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                minFractionDigits = 2,
                maxFractionDigits = 8
            )

            // With fee rate reason 1 and differing amounts, the default fee is shown struck through
            if (viewModel.feeRateReason == 1 && realFee != defaultFee) {
                binding.feeText.text = MoneyFormatter.format(
                    binding.root.context,
                    defaultFee,
                    viewModel.settleCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    minFractionDigits = 2,
                    maxFractionDigits = 8
                )
                setStrikeThroughVisible(true)
            } else {
                // Hides any strike-through left by an earlier emission; feeText keeps its previous
                // text.
                setStrikeThroughVisible(false)
            }
        }
}

package com.obvator.poloniex.main.withdrawal2.inner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.obvator.poloniex.extensions.formatMoney
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

/**
 * Collects the latest [SpotCurrencyAsset] values of [flow] while this owner's lifecycle is at
 * least in [state] and shows the transferable amount, using the currency's first blockchain
 * decimals as precision (2 when unknown).
 */
internal suspend fun <T> LifecycleOwner.launchAndCollectInDefault2(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: WithDrawlInnerTransferFragment) {


    repeatOnLifecycle(state){
        // collectLatest cancels handling of an older value once a newer one arrives.
        flow.collectLatest {value ->
            val currency = fragment.viewModel.state.value.currency
            val precision: Int = currency?.blockchains?.firstOrNull()?.decimals?.toInt() ?: 2
            // The flow must emit SpotCurrencyAsset; any other type fails the cast.
            val money = Money(
                BigDecimal((value as SpotCurrencyAsset).transferable),
                (fragment.viewModel as WithDrawlInnerTransferViewModel).inputAmount

            )
            // Min and max decimals are both set to the precision, so the digit count stays fixed.
            fragment.binding.transferableAmount.text = fragment.requireContext().formatMoney(
                money,
                type = MoneyFormatter.CurrencyType.CRYPTO,
                decimalsMin = precision,
                decimalsMax = precision
            )

        }
    }
}

/*
 * Keeps the OTC buy screen's available balance in sync with account overviews, collecting them
 * only while the owner is at least in the given lifecycle state. Each overview is searched for the
 * quoted crypto asset's transferable amount, which is formatted to the view model's trade
 * precision and joined with a label and the asset name into tvAvailableBalance.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcBuyFragment.observeBalance(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<SpotAccountOverview>) {
    owner.repeatOnLifecycle(state) {
        // collectLatest cancels an update still running when a newer overview arrives.
        flow.collectLatest { otcBalance ->
            with(binding) {
                val availableLabel = getString(R.string.trade_page_available_label)
                // A null quote matches no asset, so the zero fallback below applies.
                val cryptoAssetName = viewModel.state.value.otcOrderQuote?.cryptoAssetName
                val tradePrecision = viewModel.getTradePrecision()
                // Falls back to zero when the quoted asset is missing from the account
                val transferable = otcBalance.assets.firstOrNull { it.currency == cryptoAssetName }?.transferable
                    ?: "0.0"
                SdkHelpers.setTextConcat(
                    availableLabel,
                    FormatUtils.formatFixedDecimals(transferable.toDouble(), tradePrecision, tradePrecision),
                    cryptoAssetName,
                    tvAvailableBalance
                )
            }
        }
    }
}

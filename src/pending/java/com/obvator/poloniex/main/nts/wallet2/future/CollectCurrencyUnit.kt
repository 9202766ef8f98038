/*
 * Mirrors a stream of currency units into WalletFutureFragment while the lifecycle state holds.
 * Each unit is cached, with null stored as an empty string, shown in the label, and used to
 * rebuild the currency popup's option list.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletFutureBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集 currencyUnnit Flow，刷新币种单位文案及弹窗选项。
 */
internal suspend inline fun LifecycleOwner.collectCurrencyUnit(
    lifecycle: Lifecycle.State,
    currencyUnnit: Flow<String?>,
    fragment: WalletFutureFragment
) {
    repeatOnLifecycle(lifecycle) {
        currencyUnnit.collectLatest { currencyUnit ->
            fragment.cachedCurrencyUnit = currencyUnit ?: ""
            (fragment.binding as FragmentWalletFutureBinding).currencyUnit.text = currencyUnit
            // Clearing first keeps the list at exactly four entries per emission instead of
            // growing.
            fragment.items.clear()
            // Entries are marked selected by equality with the cached unit; if searchText is "BTC"
            // and the unit is "BTC", two entries are selected.
            fragment.items.add(
                PopCurrencyBean(
                    fragment.searchText,
                    fragment.cachedCurrencyUnit == fragment.searchText,
                    true
                )
            )
            fragment.items.add(
                PopCurrencyBean(
                    "BTC",
                    fragment.cachedCurrencyUnit == "BTC",
                    true
                )
            )
            fragment.items.add(
                PopCurrencyBean(
                    "USDT",
                    fragment.cachedCurrencyUnit == "USDT",
                    true
                )
            )
            // The trailing "more" entry is never selected, whatever the unit.
            fragment.items.add(PopCurrencyBean(fragment.requireContext().getString(R.string.more), false, false))
            // The popup may not exist yet, in which case only the list is updated.
            fragment.currencyPopWindow?.notifyAdapterChanged()
        }
    }
}

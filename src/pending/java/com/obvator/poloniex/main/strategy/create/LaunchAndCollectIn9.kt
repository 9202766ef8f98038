/*
 * Shows the available margin from each balance emission in the fragment's margin text view,
 * collecting only while the owner is at least in minActiveState and formatting with the view
 * model's current kuMexInfo.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun LifecycleOwner.launchAndCollectIn9(owner: LifecycleOwner,minActiveState: Lifecycle.State, flow: Flow<KuMexBalance>,fragment: StrategyCreateFragment) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            flow.collectLatest{
                // While kuMexInfo is null, the balance is dropped and the text keeps its previous
                // value.
                fragment.viewModel.state.value.kuMexInfo?.let { kuMexInfo ->
                    val textView = fragment.binding.tvAvailMargin
                    // availMgn is rounded down to the settle currency's precision before
                    // formatting; a null availMgn passes null to the formatter.
                    textView.text = kuMexInfo.getBaseCurrencyFormatter(it.availMgn?.formatDecimalDown(kuMexInfo.precisionBySettleCurrency))
                }
            }
        }
    }
}

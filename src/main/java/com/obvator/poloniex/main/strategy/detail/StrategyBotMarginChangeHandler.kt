/*
 * Connects the adjust-margin sheet to the view model for one StrategyDetail: kind 0 is wired as
 * the sheet's strategyListener and loads expected values, and any other kind is its onConfirm and
 * submits the margin change.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.launch

class StrategyBotMarginChangeHandler(
    private val fragment: StrategyBotDetailFragment,
    private val detail: StrategyDetail,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects an Int then a String; both go to MarginExpectLoader with the
                // detail id and the fragment's error handler.
                val p1Int = p1 as Int
                val p2String = p2 as String

                with(fragment) {
                    with(viewModel as StrategyBotDetailViewModel) {
                        viewModelScope.launch {
                            // The expected result goes to DetailCallback kind 0.
                            MarginExpectLoader(this@with, detail.id, p1Int, p2String, defaultOnError, DetailCallback(fragment, 0)).load()
                        }
                    }
                }
            }
            else -> {
                // The Boolean picks the code sent to updateGridMargin: true sends 1 and false
                // sends 2, so (false, "10") becomes updateGridMargin(id, 2, "10", …).
                val p1Boolean = p1 as Boolean
                val p2String = p2 as String

                fragment.run {
                    with(viewModel as StrategyBotDetailViewModel) {
                        viewModelScope.launch {
                            // Success runs StrategyBotDetailActionHandler kind 2, which toasts and
                            // reloads the detail.
                            updateGridMargin(detail.id, if (p1Boolean) 1 else 2, p2String, defaultOnError, StrategyBotDetailActionHandler(fragment, 2))
                        }
                    }
                }
            }
        }
    }
}

/*
 * Case id selects the job. Case 0 is one tick of the adapter's countdown, case 1 copies a BTC
 * total into the UI state, and any other case shows the view model's loading dialog. A tick visits
 * only timer-enabled items, redrawing their rows while they count down. Once a deadline passes, it
 * asks the adapter to reload and disposes the timer.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductState

class SpotEarnAdapterTimerAction(
    private val target: Any?,
    private val caseId: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            0 -> {
                val adapter = target as SpotEarnProductAdapter

                // 只更新带定时器的项目
                adapter.items
                    .withIndex()
                    .filter { (_, entry) -> entry is SpotEarnProductAdapter.AdapterItem && entry.timerEnabled }
                    .forEach { (index, element) ->
                        val item = element as SpotEarnProductAdapter.AdapterItem
                        val now = System.currentTimeMillis()
                        // NOT_START items count down to startTime; a null or non-positive start
                        // time means the item is skipped.
                        when (item.state) {
                            SpotEarnProductState.NOT_START -> {
                                val startTime = item.startTime
                                if (startTime != null && startTime.toLong() > 0L) {
                                    if (startTime.toLong() <= now) {
                                        // 倒计时结束，刷新整个列表
                                        adapter.onCountdownFinished?.invoke()
                                        // Disposing stops later ticks, but the current pass still
                                        // continues over the remaining items.
                                        adapter.timerDisposable?.dispose()
                                    } else {
                                        adapter.notifyItemChanged(index, item)
                                    }
                                }
                            }

                            // SOLDING items redraw only within 48 hours of endTime (48 × 60 × 60 ×
                            // 1000 = 172,800,000 ms); further out, this tick leaves them
                            // untouched.
                            SpotEarnProductState.SOLDING -> {
                                val endTime = item.endTime
                                if (endTime != null && endTime.toLong() > 0L) {
                                    if (endTime.toLong() <= now) {
                                        // 倒计时结束，刷新整个列表
                                        adapter.onCountdownFinished?.invoke()
                                        adapter.timerDisposable?.dispose()
                                    } else if (endTime.toLong() < now + 48 * 60 * 60 * 1000) {
                                        adapter.notifyItemChanged(index, item)
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                // Unit is returned so that every branch yields a value for the Any? result.
                Unit
            }

            1 -> {
                (p1 as SpotEarnProductVM.UiState).copy(totalBtc = target as Money)
            }

            else -> {
                (target as SpotEarnProductVM).showLoadingDialog()
                Unit
            }
        }
}

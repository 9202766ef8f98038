/*
 * Renders the next token-unlock event on the token economy screen from a flow of nullable beans.
 * Each emission hides the loading view, then shows the empty state for null or fills in the time,
 * amount, share, fiat value and allocation dots. collectLatest drops a render still running when a
 * newer value arrives.
 */
package com.obvator.poloniex.main.currencyInfo

import android.view.View
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import com.obvator.poloniex.databinding.ControllerTokenEconomyBinding
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class NextUnlockCollector(
    private val flow: Flow<NextTokenUnlockBean?>,
    private val controller: TokenEconomyController,
) {

    suspend fun collectWhenActive() {
        flow.collectLatest { nextTokenUnlock ->
            val binding = (controller.binding as ControllerTokenEconomyBinding)
            binding.loadingView.hideLoading()
            if (nextTokenUnlock == null) {
                binding.nextUnlockContent.visibility = View.GONE
                binding.nextUnlockEmpty.visibility = View.VISIBLE
            } else {
                binding.nextUnlockContent.visibility = View.VISIBLE
                binding.nextUnlockEmpty.visibility = View.GONE
                // Kept on the controller so other code there can read the latest non-null unlock;
                // a null emission leaves the earlier value in place.
                controller.nextTokenUnlockBean = nextTokenUnlock
                // time is in seconds
                binding.tvNextUnlockTime.text = DateUtil.dateFormat.format(Date(nextTokenUnlock.time?.times(1000L) ?: 0L))
                binding.tvNextUnlockAmount.text = FormatUtils.formatCompactWithCurrency("", nextTokenUnlock.amount?.toDouble())
                binding.tvNextUnlockPercent.text = " (${FormatUtils.formatSmallPercent(nextTokenUnlock.percentage)})"
                val curToUSDRate = nextTokenUnlock.amount?.multiply(nextTokenUnlock.coinRate ?: BigDecimal.ZERO)
                // The value is amount times coin rate times fiat rate, and a missing rate counts
                // as zero: amount 1000, coinRate 0.5 and faitRate 7 give 3500. A missing amount
                // gives 0.
                val amountInUSD = (curToUSDRate?.multiply(nextTokenUnlock.faitRate ?: BigDecimal.ZERO)) ?: BigDecimal.ZERO
                binding.tvNextUnlockValue.text = FormatUtils.formatCompactWithCurrency(nextTokenUnlock.selectedCurrency ?: "", amountInUSD.toDouble())

                nextTokenUnlock.allocationCount?.let {
                    val count = it.toInt()
                    // One empty-string placeholder goes in per allocation. A negative count gives
                    // an empty list, while the text below still shows the raw count.
                    controller.dotAdapter.setNewData(
                        MutableList(count.coerceAtLeast(0)) { "" }
                    )
                    binding.tvReceiveNum.text = controller.context2.getString(R.string.org_receive_num, count.toString())
                }
            }
        }
    }
}

/*
 * Receives two-argument results in three cases picked by caseIndex: a duration range chosen in the
 * sheet, a number and optional text passed on to a string callback, and a failed whitelist-setting
 * fetch.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.WithdrawDurationType
import timber.log.Timber

class WithdrawalDurationSelectCallback(val target: Any?, val caseIndex: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                val it = p1 as CommonCheckboxAdapter.BaseData
                val res = (target as WithdrawalHistoryDurationFragment)
                val type = it as WithdrawDurationType
                // The range key is stored first, then statistics are refreshed and the
                // distribution is updated with null.
                res.selectedRange = type.type
                res.binding.hintText.text = type.displayName
                res.updateStatistics()
                res.updateDistribution(null)
            }
            1 -> {
                val method = p1 as Int
                // The Int becomes its decimal string and a null text becomes "", so (2, null) is
                // forwarded as ("2", ""). A null target skips the call.
                val it = p2 as String?
                (target as ((String, String) -> Unit)?)?.invoke(
                    method.toString(),
                    it ?: ""
                )
            }
            else -> {
                val it = p1 as Int
                // After logging, submitState is set back to false.
                val msg = p2 as String?
                Timber.a.a("Fetching whitelist setting failed: $it -- $msg")
                (target as WithdrawalViewModel).submitState.setOrPostValue(false)
            }
        }
    }
}

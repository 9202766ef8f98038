/*
 * Turns one callback value into an action on ReminderInfoListFragment, chosen by kind. Kind 0
 * reads the value as a rule id and deletes that rule through the fragment's view model. Kind 1
 * reads it as a symbol string, and every other kind reads it as a PairBean; each of these opens
 * the ticker reminder for that symbol.
 */
package com.obvator.poloniex.main.ticketreminder

import com.obvator.poloniex.main.activity.search.PairBean

class ReminderInfoListHandler(
    val kind: Int,
    val fragment: ReminderInfoListFragment,
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        when (kind) {
            0 -> {
                // A value of the wrong type for the kind throws ClassCastException here.
                val ruleId = data as Int
                fragment.viewModel.deleteRule(ruleId)
            }
            1 -> {
                val symbol = data as String
                fragment.openTickerReminder(symbol)
            }
            2 -> {
                val pairBean = data as PairBean
                fragment.openTickerReminder(pairBean.symbol)
            }
            else -> {
                val pairBean = data as PairBean
                fragment.openTickerReminder(pairBean.symbol)
            }
        }
    }
}

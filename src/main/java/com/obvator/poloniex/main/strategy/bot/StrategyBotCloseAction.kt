/*
 * Runs one of two actions for a single bot, chosen by type. Type 0 stops the bot through the list
 * view model. On success it hands off to StrategyBotListAction type 1, and on failure it uses the
 * fragment's defaultOnError. Any other type opens a tips dialog about why the bot closed, built
 * from the bot's closeType code. StrategyBotListCallback type 1 passes a type 0 instance to its
 * stop confirmation dialog.
 */
package com.obvator.poloniex.main.strategy.bot

import com.velrivex.poloniex.domain.strategy.StrategyBot
import com.obvator.poloniex.R
import com.obvator.poloniex.main.strategy.strategyTip

class StrategyBotCloseAction(private val fragment: StrategyBotListFragment, private val bot: StrategyBot, private val type: Int) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the fragment's viewModel is not a
                // StrategyBotListViewModel.
                val vm = fragment.viewModel as StrategyBotListViewModel
                val id = bot.id
                // The success lambda builds a fresh type 1 list action, which adds the close
                // result page and then restarts the list refresh.
                vm.stopStrategy(id, { StrategyBotListAction(fragment, 1).invoke() }, fragment.defaultOnError)
            }
            else -> {
                // A null closeType becomes -1, which matches none of the listed codes.
                val http = (bot.closeType ?: -1)
                fragment.showTipsDialog(
                    fragment.requireContext(),
                    strategyTip(fragment.binding.root.context, http),
                    when (http) {
                        // strategyTip gets the same code for the title. Any unlisted code, such as
                        // -1 from a null closeType, falls back to the 20021 description, so it
                        // reads the same as 20021 itself.
                        20001 -> fragment.getString(R.string.strategy_bot_close_type_desc_20001)
                        20002 -> fragment.getString(R.string.strategy_bot_close_type_desc_20002)
                        20003 -> fragment.getString(R.string.strategy_bot_close_type_desc_20003)
                        20007 -> fragment.getString(R.string.strategy_bot_close_type_desc_20007)
                        20008 -> fragment.getString(R.string.strategy_bot_close_type_desc_20008)
                        20009 -> fragment.getString(R.string.strategy_bot_close_type_desc_20009)
                        20011 -> fragment.getString(R.string.strategy_bot_close_type_desc_20011)
                        20012 -> fragment.getString(R.string.strategy_bot_close_type_desc_20012)
                        20013 -> fragment.getString(R.string.strategy_bot_close_type_desc_20013)
                        20014 -> fragment.getString(R.string.strategy_bot_close_type_desc_20014)
                        20015 -> fragment.getString(R.string.strategy_bot_close_type_desc_20015)
                        20016 -> fragment.getString(R.string.strategy_bot_close_type_desc_20016)
                        20021 -> fragment.getString(R.string.strategy_bot_close_type_desc_20021)
                        else -> fragment.getString(R.string.strategy_bot_close_type_desc_20021)
                    })
            }
        }
    }

}

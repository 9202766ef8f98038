package com.obvator.poloniex.main.strategy

import android.content.Context
import com.obvator.poloniex.R
import java.util.concurrent.TimeUnit

/**
 * Title of the reason a futures grid bot was closed, by its close code. Codes without a title of
 * their own read as 20021's, as their descriptions do.
 */
fun strategyTip(context: Context, closeType: Int): String = context.getString(
    when (closeType) {
        20001 -> R.string.strategy_bot_close_type_20001
        20002 -> R.string.strategy_bot_close_type_20002
        20003 -> R.string.strategy_bot_close_type_20003
        20007 -> R.string.strategy_bot_close_type_20007
        20008 -> R.string.strategy_bot_close_type_20008
        20009 -> R.string.strategy_bot_close_type_20009
        20011 -> R.string.strategy_bot_close_type_20011
        20012 -> R.string.strategy_bot_close_type_20012
        20013 -> R.string.strategy_bot_close_type_20013
        20014 -> R.string.strategy_bot_close_type_20014
        20015 -> R.string.strategy_bot_close_type_20015
        20016 -> R.string.strategy_bot_close_type_20016
        else -> R.string.strategy_bot_close_type_20021
    }
)

/** The state line of a closed bot: the title of its close reason. */
fun closeTypeText(context: Context, closeType: Int): String = strategyTip(context, closeType)

/** How long a bot has run, from milliseconds: "2d 3h 15m"; under a minute reads "0m". */
fun formatRunTime(context: Context, runTime: Long): String {
    val days = TimeUnit.MILLISECONDS.toDays(runTime)
    val hours = TimeUnit.MILLISECONDS.toHours(runTime) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(runTime) % 60
    return buildString {
        if (days > 0) append("${days}d ")
        if (days > 0 || hours > 0) append("${hours}h ")
        append("${minutes}m")
    }
}

package com.obvator.poloniex.main.strategy.detail

import android.content.Intent
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.velrivex.poloniex.domain.utils.FormatUtils

/**
 * Shares a bot's result through the system share sheet.
 */
object ShareApi {
    fun sharePosition(text: String): Intent =
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
}

/**
 * The bot's pair and leverage, grid range and total return rate, one a line; [hideAmount] leaves the
 * profit amount out.
 */
fun StrategyDetail.shareData(hideAmount: Boolean): String {
    val lines = mutableListOf(
        "${symbolName ?: symbol} ${lever}x",
        "$minPrice - $maxPrice",
        FormatUtils.formatPercent(totalProfitRate.toDoubleOrNull(), true),
    )
    if (!hideAmount) lines.add(totalProfitAmount)
    return lines.joinToString("\n")
}

/*
 * Fills the latest-withdrawal card from a time-spent record. A null or zero duration shows
 * placeholders; otherwise the formatted time and a styled duration value and unit are shown. Both
 * paths then call updateStatistics and updateDistribution with null.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.wallet.WithdrawalTimeSpentHistoryBean
import com.obvator.poloniex.R
import java.util.Date

internal fun WithdrawalHistoryDurationFragment.updateWithdrawalTime(data: WithdrawalTimeSpentHistoryBean) = with(binding) {
    // Zero counts as missing, so a zero duration shows "--" and an empty time even when
    // lastWithdrawalTime is set.
    if (data.lastWithdrawalTimeSpent == null || data.lastWithdrawalTimeSpent == 0) {
        tvLatestWithdrawSuccessDuration.text = "--"
        tvLatestWithdrawTime.text = ""
        updateStatistics()
        updateDistribution(null)
    } else {
        if (data.lastWithdrawalTime == null) {
            tvLatestWithdrawTime.text = "--"
        } else {
            // Date reads lastWithdrawalTime as epoch milliseconds.
            tvLatestWithdrawTime.text = dateFormat.format(Date(data.lastWithdrawalTime!!))
        }
        // The check above makes this non-null; formatDuration returns the unit first and the value
        // second.
        val (durationUnit, durationValue) = formatDuration(data.lastWithdrawalTimeSpent!!)
        val textFont = ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_regular)
        val textSize = requireContext().resources.getDimension(R.dimen.design_text_size_24)
        val textColor = tvLatestWithdrawSuccessDuration.currentTextColor
        TextUtil.setStyledText(
            durationValue, durationUnit, textFont, textSize, textColor, tvLatestWithdrawSuccessDuration
        )
        updateStatistics()
        updateDistribution(null)
    }
}

/*
 * Collects lists of upcoming token delistings on the transfer fragment and turns each list into
 * the delisting banner's visibility and its two-colour text.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalInnerTransferBinding
import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Shows the delisting banner with the number of upcoming delistings, or hides it when there are none. */
internal suspend fun WithDrawlInnerTransferFragment.collectUpcomingTokenDelistings(flow: Flow<List<UpcomingTokenDelisting>>) {
    // collectLatest cancels an unfinished block when a newer list arrives, but this block never
    // suspends, so each list is applied in full, in the order it was emitted.
    flow.collectLatest { list ->
        if (list.isEmpty()) {
            (binding as FragmentWithdrawalInnerTransferBinding).clDelisting.visibility = View.GONE
        } else {
            (binding as FragmentWithdrawalInnerTransferBinding).clDelisting.visibility = View.VISIBLE
            // The list size fills the string's format argument, so three entries put 3 into that
            // template.
            val tvDelistingTotal = getString(R.string.total_upcoming_token_delisting, list.size)
            // The trailing space keeps the count text apart from the coloured text appended after
            // it.
            val unInterruptString = SpannableStringBuilder(tvDelistingTotal).append(" ")
            val delistingSpan = SpannableString(getString(R.string.click_to_check))
            // Only the appended part gets the orange colour, resolved from the current context's
            // theme attribute.
            delistingSpan.setForegroundColor(
                requireContext(), requireContext().getThemeResourceId(R.attr.design_orangeBackground)
            )
            unInterruptString.append(delistingSpan)
            (binding as FragmentWithdrawalInnerTransferBinding).tvDelisting.text = unInterruptString
        }
    }
}

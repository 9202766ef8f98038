/*
 * Runs one of several list-item click or lookup actions, chosen by the integer type, from a single
 * no-argument callable. The target and payload are untyped and cast inside the chosen branch, so
 * each type needs a matching pair. Branches send an analytics event and open an earn product, mark
 * a message read and refresh its row, forward a click to an adapter callback, toggle a row's
 * expanded state, or run a regex search.
 */
package app.listclick

import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.obvator.poloniex.main.earn.buildEventParams
import com.obvator.poloniex.main.home.earn.EarnHolder
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.message2.account.AccountMsgFragment
import com.obvator.poloniex.main.message2.platform.PlatformMsgFragment
import com.obvator.poloniex.main.brilavo.adapter.BrilavoAssetsAdapter
import com.obvator.poloniex.main.search.SearchSymbolAdapter
import com.obvator.poloniex.main.search.hot.HotEarnFragment
import com.belbetor.common.analytics.DataAnalysis

/**
 * A type whose target or payload has the wrong class fails with ClassCastException only when
 * invoke runs, not when the action is built.
 */
class ListItemAction(val target: Any, val payload: Any, val position: Int, val type: Int) :
    ()->Any? {
    /**
     * The arguments come in a different order here: the holder is the third argument but becomes
     * payload, and type 0 is fixed.
     */
    constructor(target: HomeEarnProduct, position: Int, payload: EarnHolder): this(target, payload, position, 0)
    override fun invoke(): Any? {
        when(type) {
            0 -> {
                val it = target as HomeEarnProduct
                val holder = payload as EarnHolder
                // The event gets a one-based rank, so the item at adapter position 0 is reported
                // as 1.
                DataAnalysis.trackEvent("appClick_home", buildEventParams(it, position + 1))
                holder.openEarn(it.subscribeCurrencyName)
            }

            1 -> {
                val fragment = target as AccountMsgFragment
                val it = payload as MessageAdapter.Item
                // The read status is set before notifyItemChanged so that the rebound row shows
                // the new status.
                fragment.messageManager.messageEvents.onNext(Unit)
                it.readStatus = 2
                fragment.messageAdapter.value.notifyItemChanged(position)
            }

            2 -> {
                val fragment = target as PlatformMsgFragment
                val it = payload as MessageAdapter.Item
                fragment.messageManager.messageEvents.onNext(Unit)
                it.readStatus = 2
                fragment.messageAdapter.value.notifyItemChanged(position)
            }

            3 -> {
                val adapter = target as SearchSymbolAdapter
                val it = payload as GlobalSearchSymbolItem
                adapter.onItemClicked.invoke(it, position)
            }

            4 -> {
                val adapter = target as HotEarnFragment.ListAdapter
                val it = payload as SpotEarnProduct
                adapter.onItemClicked.invoke(it.currencyName, position)
            }

            5 -> {
                val container = target as Regex
                val startIndex = position
                val input = payload as CharSequence
                // Here position is the search start index, and the result is a MatchResult or null
                // when nothing matches from that index on.
                return container.find(input, startIndex)
            }

            7 -> {
                val it = target as BrilavoAssetsAdapter.Item
                val adapter = payload as BrilavoAssetsAdapter
                // The flag is flipped before the row is redrawn, so each click swaps between
                // expanded and collapsed.
                it.isExpanded = !it.isExpanded
                adapter.notifyItemChanged(position)
            }

            else -> {
                // Every type not matched above ends here, including 6 and any negative value.
                val adapter = target as MessageAdapter
                val it = payload as MessageAdapter.Item
                adapter.clicked.invoke(position, it)
            }
        }
        // Only type 5 returns a value; all others return Unit. (Type 6, kotlinx.serialization's internal enum
        // descriptor merged in by the shrinker, is left out.)
        return Unit
    }

}

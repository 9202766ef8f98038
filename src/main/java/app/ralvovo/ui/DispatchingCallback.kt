/*
 * Adapts one object to three callback interfaces, and caseId decides which target type to cast to
 * and what to run. The three behaviours are tab labelling for three pager owners, an Observable
 * source whose subscription clears futures market socket subscriptions, and a predicate that
 * delegates to a target function. In each when block the else branch takes every caseId not
 * listed. A target of the wrong type for its caseId throws ClassCastException on the first call.
 */
package app.ralvovo.ui

import androidx.fragment.app.Fragment
import com.velrivex.design.R
import com.velrivex.poloniex.apipolo.okhttp.EntityMapper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.activity.cm.earn.SpotEarnActivityContainerFragment
import com.obvator.poloniex.main.activity.cm.pageradapter.CMActivityContainerFragmentAdapter
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketViewModel
import com.obvator.poloniex.main.futures.market.FutureMarketViewModel
import com.obvator.poloniex.main.futures.trade.dialog.StopProfitLossTickerCallback
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import app.consumers.MappingFunction
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Predicate

// One callback object for many interfaces; caseId selects the target's behaviour. The interfaces of library
// internals merged into it (camera, data transport, Crashlytics, remote config, navigation, Material) are left out.
class DispatchingCallback(val target: Any, val caseId: Int) : Predicate<Any>,
    TabLayoutMediator.TabConfigurationStrategy, ObservableOnSubscribe<Any> {

    /**
     * TabLayoutMediator calls this once per tab, and it sets only the tab's text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (caseId) {
            23 -> {
                val adapter = target as CMActivityContainerFragmentAdapter
                // position indexes dataTypes directly, so the adapter needs at least as many
                // entries as there are tabs. The label comes from that entry's titleId.
                tab.text = adapter.context.getString(adapter.dataTypes[position].titleId)
            }
            24 -> {
                val fragment = target as CMActivityFragment
                val pagerAdapter = fragment.pagerAdapter
                // The order is fixed: position 2, for example, maps to Futures and shows that
                // type's title through the pager adapter's context.
                val type: ActivityType? = when (position) {
                    0 -> ActivityType.Wallet
                    1 -> ActivityType.Spot
                    2 -> ActivityType.Futures
                    3 -> ActivityType.Earn
                    else -> null
                }
                // Positions outside 0 to 3 get no type, so the tab text is set to null.
                tab.text = if (type != null) pagerAdapter.context.getString(type.titleId) else null
            }
            else -> {
                val fragment: Fragment = target as SpotEarnActivityContainerFragment
                // Every position from 2 upward shows the interest label.
                tab.text = when (position) {
                    0 -> fragment.getString(R.string.subscribe_record)
                    1 -> fragment.getString(R.string.redemption)
                    else -> fragment.getString(R.string.interest_label)
                }
            }
        }
    }

    /**
     * Subscribing runs unsubscribeAll on the view model's futures socket repository and leaves the
     * emitter untouched.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (caseId) {
            26 -> {
                val viewModel = target as FutureFavoriteMarketViewModel
                viewModel.futureWebSocketRepository.unsubscribeAll()
            }
            else -> {
                val viewModel = target as FutureMarketViewModel
                viewModel.futureWebSocketRepository.unsubscribeAll()
            }
        }
    }

    /**
     * The target's invoke result is cast to Boolean, so a target that returns any other type
     * throws ClassCastException.
     */
    override fun test(o: Any): Boolean {
        return when (caseId) {
            0 -> (target as MappingFunction).invoke(o) as Boolean
            8 -> (target as EntityMapper).invoke(o) as Boolean
            28 -> (target as StopProfitLossTickerCallback).invoke(o) as Boolean
            else -> (target as TradeResultHandler).invoke(o) as Boolean
        }
    }
}

/*
 * One callback type serves many roles: the branch index fixed at construction picks how the
 * untyped argument is cast and what is returned. Some branches open a detail or trader-center
 * fragment through CommonController. Some map a websocket list or take its first element, and the
 * rest log a throwable or ignore the value. Callers must pass the type their branch expects,
 * because a wrong type fails the cast at run time.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.model.FutureWsFundingRate
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.ralvovo.detail.CTOrderDetailFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCenterFragment
import timber.log.Timber

// Shared callback whose behaviour is selected by the branch index.
class FollowerResultHandler(private val branch: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0, 3 -> {
                val order = p1 as CTOrderBean
                // addFragment is nullable, so no fragment opens while it is unset, and Unit is
                // returned either way.
                CommonController.addFragment?.invoke(
                    CTOrderDetailFragment.newFragment(
                        order
                    )
                )
                Unit
            }
            1 -> {
                val traderId = p1 as String
                CommonController.addFragment?.invoke(
                    TraderCenterFragment.newFragment(traderId, true)
                )
                Unit
            }
            // Returns the text with outer whitespace removed, so " BTC " becomes "BTC".
            2 -> (p1 as CharSequence).toString().trim()
            5, 13, 19 -> Unit
            6 -> {
                val throwable = p1 as Throwable
                Timber.d(throwable.message)
                Unit
            }
            7, 9, 11 -> {
                val snapshots = p1 as List<WsTickerBean>
                snapshots.map { it.t }
            }
            8, 10, 12 -> {
                val throwable = p1 as Throwable
                Timber.d("getWsSnapshots-->" + throwable.localizedMessage)
                Unit
            }
            // first() throws NoSuchElementException on an empty list; branches 21 and 23 behave
            // the same way.
            17 -> (p1 as List<WsShowOrderBookEntity>).first()
            21 -> (p1 as List<WsTickerBean>).first()
            23 -> (p1 as List<FutureWsFundingRate>).first()
            25 -> {
                Timber.d("openContract success")
                Unit
            }
            26 -> {
                (p1 as Throwable).message?.let { Timber.d(it) }
                Unit
            }
            else -> {
                val throwable = p1 as Throwable
                Timber.d(throwable.localizedMessage)
                Unit
            }
        }
    }
}

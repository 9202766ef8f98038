/*
 * Maps or handles values from the futures trade streams through one function object whose
 * constructor argument picks the branch. Each branch casts its input to the type that stream
 * emits. Throwable branches log through Timber or print the stack trace and return Unit. Session
 * and Optional branches return predicate values, and list branches pick one element. Any kind
 * outside 0 to 28 converts the last list entry into candle data. Using a kind on the wrong stream
 * fails with ClassCastException at the cast.
 */
package com.obvator.poloniex.main.futures.trade

import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.nts.trade.TradePageParam
import timber.log.Timber

/**
 * Shared callback for the futures trade streams; [kind] selects which mapping or error handler runs.
 */
class TradeResultHandler(val kind: Int): (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> {
            Timber.d((v as Throwable).message)
            Unit
        }
        1 -> (v as TradePageParam).isFuture
        // first() throws NoSuchElementException on an empty list, and any later entries in the
        // batch are ignored.
        2 -> (v as List<*>).first() as FutureWsTradeBean
        3 -> (v as List<*>).first() as WsTickerBean
        4 -> {
            Timber.d((v as Throwable).localizedMessage)
            Unit
        }
        // printStackTrace returns Unit, so this branch yields Unit like the logging branches.
        5 -> (v as Throwable).printStackTrace()
        6 -> {
            Timber.d("getWSOrder-->${(v as Throwable).localizedMessage}")
            Unit
        }
        7 -> {
            Timber.d("getWsAlgoOrder-->${(v as Throwable).localizedMessage}")
            Unit
        }
        8 -> (v as Session).isFullySignedIn
        9 -> {
            Timber.d((v as Throwable).localizedMessage)
            Unit
        }
        10 -> {
            Timber.d((v as Throwable).message)
            Unit
        }
        11 -> {
            Timber.d((v as Throwable).message)
            Unit
        }
        12 -> (v as Optional<*>).isPresent
        // get() is called without a presence check, so this expects to run after the kind 12
        // filter; the safe call yields null, not false, when businessesStatus is absent.
        13 -> ((v as Optional<*>).get() as Customer).businessesStatus?.enableFutures
        14 -> {
            // Only logs at error level with the throwable attached; the handler itself does not
            // touch any balance cache.
            Timber.e(v as Throwable, "getContractBalance failed, keep previous balance cache")
            Unit
        }
        15 -> (v as Session).isFullySignedIn
        16 -> (v as Optional<*>).isPresent
        17 -> ((v as Optional<*>).get() as Customer).businessesStatus?.enableFutures
        18 -> {
            Timber.d((v as Throwable).localizedMessage)
            Unit
        }
        19 -> (v as Throwable).printStackTrace()
        20 -> {
            Timber.d((v as Throwable).localizedMessage)
            Unit
        }
        // The VoidEntity is discarded; only completion matters to the caller.
        21 -> (v as VoidEntity).let { Unit }
        22 -> {
            Timber.d((v as Throwable).localizedMessage)
            Unit
        }
        23 -> {
            Timber.d("getWSPositions-->${(v as Throwable).localizedMessage}")
            Unit
        }
        24 -> {
            Timber.d((v as Throwable).localizedMessage)
            Unit
        }
        25 -> {
            Timber.d((v as Throwable).localizedMessage)
            Unit
        }
        26 -> {
            Timber.d("getWsAlgoOrder-->${(v as Throwable).localizedMessage}")
            Unit
        }
        27 -> {
            Timber.d("getWsAlgoOrder-->${(v as Throwable).localizedMessage}")
            Unit
        }
        // Same message as kinds 9, 18 and 20; the kind number is what tells the branches apart.
        28 -> {
            Timber.d((v as Throwable).localizedMessage)
            Unit
        }
        else -> (v as List<*>).let { list ->
            CandleStickData.convertFromFutureWsData(list.last() as List<Nothing>, FuturesIntervalType.LINE.futuresRemote.valueRemote)
        }
    }
}

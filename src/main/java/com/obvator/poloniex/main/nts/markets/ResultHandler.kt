/*
 * Routes one argument through behaviour chosen by the integer mode fixed at construction, casting
 * the argument to the type that mode expects. Most modes take a Throwable and either log it
 * through Timber or print its stack trace, returning Unit. Modes 2 and 5 turn CandleStickData
 * lists into chart lines, mode 16 picks the last futures trade, and modes 17 and 18 derive numeric
 * values from a MarketBean. A null argument, or one of the wrong type for the mode, throws.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import timber.log.Timber

class ResultHandler(
    val mode: Int
) : Function1<Any?, Any?> {

    /**
     * The casts are unchecked, so the caller must pass exactly the type its mode expects; a
     * mismatch fails at runtime rather than at compile time.
     */
    override fun invoke(it: Any?): Any? {
        return when (mode) {
            0 -> {
                (it as Throwable).printStackTrace()
            }
            1 -> {
                (it as Throwable).printStackTrace()
            }
            2 -> {
                // Because of erasure only the List itself is checked here, and each element's type
                // is checked when it is converted.
                val list = it as List<CandleStickData>
                // Every candle is converted, with null as the argument, so an empty list yields an
                // empty list.
                list.map { data -> data.toCandleStickLine(null) }
            }
            // Logs only when the message is non-null, and the explicit Unit keeps the return value
            // the same whether or not anything was logged.
            3 -> {
                (it as Throwable).message?.let { msg -> Timber.d(msg) }
                Unit
            }
            4 -> {
                (it as Throwable).printStackTrace()
            }
            5 -> {
                val list = it as List<CandleStickData>
                // Only the newest candle is converted, and last() throws NoSuchElementException on
                // an empty list.
                list.last().toCandleStickLine(null)
            }
            6 -> {
                Timber.e(it as Throwable)
            }
            7 -> {
                (it as Throwable).printStackTrace()
            }
            8 -> {
                Timber.d((it as Throwable).message)
            }
            9 -> {
                Timber.d((it as Throwable).message)
            }
            10 -> {
                Timber.d((it as Throwable).message)
            }
            11 -> {
                Timber.d((it as Throwable).message)
            }
            12 -> {
                Timber.d((it as Throwable).message)
            }
            13 -> {
                Timber.d((it as Throwable).message)
            }
            14 -> {
                Timber.d((it as Throwable).message)
            }
            15 -> {
                Timber.e(it as Throwable)
            }
            // Returns the final trade of the list and throws NoSuchElementException if the list is
            // empty.
            16 -> {
                (it as List<FutureWsTradeBean>).last()
            }
            17 -> {
                val bean = it as MarketBean
                val tradableStartTime = bean.tradableStartTime
                // A null or blank start time gives 0L, and any other value is parsed and negated,
                // so "1700" gives -1700, which is smaller than -1600 from "1600". Ordering
                // ascending by this value therefore puts later start times first. Non-numeric text
                // makes toLong throw.
                if (tradableStartTime != null && !tradableStartTime.isBlank()) {
                    -tradableStartTime.toLong()
                } else {
                    0L
                }
            }
            18 -> {
                val bean = it as MarketBean
                // A missing sort value falls back to 0.
                bean.sort ?: 0
            }
            19 -> {
                Timber.i(it as Throwable)
            }
            20 -> {
                Timber.i(it as Throwable)
            }
            21 -> {
                Timber.i(it as Throwable)
            }
            22 -> {
                Timber.i(it as Throwable)
            }
            23 -> {
                Timber.e(it as Throwable)
            }
            24 -> {
                Timber.d((it as Throwable).message)
            }
            25 -> {
                Timber.d((it as Throwable).message)
            }
            26 -> {
                (it as Throwable).message?.let { msg -> Timber.d(msg) }
                Unit
            }
            27 -> {
                Timber.e(it as Throwable)
            }
            28 -> {
                (it as Throwable).message?.let { msg -> Timber.d(msg) }
                Unit
            }
            else -> {
                // Unlike the numbered logging modes, this branch logs localizedMessage.
                Timber.d((it as Throwable).localizedMessage)
            }
        }
    }
}

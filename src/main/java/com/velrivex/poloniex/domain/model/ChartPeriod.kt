/*
 * Pairs a candle width with a zoom span, both in seconds, to describe the time window of a price
 * chart. Instances are immutable, and each with() returns a copy with one part replaced. start and
 * end read the clock again on every call.
 */
package com.velrivex.poloniex.domain.model

class ChartPeriod(val candleStick: CandleStick, val zoom: Zoom) {

    fun size() : Int {
        return candleStick.value
    }

    // Epoch seconds, zoom span before now
    fun start(): Long {
        return System.currentTimeMillis() / 1000 - zoom.value
    }

    fun end(): Long {
        return System.currentTimeMillis() / 1000
    }

    enum class CandleStick(val value: Int) {
        P5M(5 * 60),
        P15M(15 * 60),
        P30M(30 * 60),
        P2H(2 * 60 * 60),
        P4H(4 * 60 * 60),
        P1D(24 * 60 * 60);
    }

    enum class Zoom(val value: Long) {
        P6H(6 * 60 * 60),
        P24H(24 * 60 * 60),
        P2D(2 * 24 * 60 * 60),
        P4D(4 * 24 * 60 * 60),
        P1W(7 * 24 * 60 * 60),
        P2W(2 * 7 * 24 * 60 * 60),
        /**
         * A month is counted as 31 days, so P1M is 2678400 seconds.
         */
        P1M(31 * 24 * 60 * 60),
        P3M(3 * 31 * 24 * 60 * 60);
    }

    fun with(candleStick: CandleStick): ChartPeriod {
        return ChartPeriod(candleStick, zoom)
    }

    fun with(zoom: Zoom): ChartPeriod {
        return ChartPeriod(candleStick, zoom)
    }

    fun getTrackingValue(): String {
        // Uses the enum names, so the default period gives "P24H:P30M".
        return "$zoom:$candleStick"
    }

    companion object {
        fun getDefault(): ChartPeriod {
            return ChartPeriod(CandleStick.P30M, Zoom.P24H)
        }
    }
}

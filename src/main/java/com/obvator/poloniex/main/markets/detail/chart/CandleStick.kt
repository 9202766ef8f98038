/*
 * Lists the candle intervals as singleton objects, each carrying a short string code, and maps a
 * code back to its object.
 */
package com.obvator.poloniex.main.markets.detail.chart

sealed class CandleStick(val value: String) {
    object CandleStick5M : CandleStick("5m")
    object CandleStick15M : CandleStick("15m")
    object CandleStick30M : CandleStick("30m")
    object CandleStick2H : CandleStick("2h")
    object CandleStick4H : CandleStick("4h")
    object CandleStick1D : CandleStick("1d")

    companion object {
        /**
         * Compares the exact, case-sensitive string with each object's code in turn; null or any
         * unmatched string such as "1h" or "5M" yields CandleStick30M.
         */
        fun valueOf(value: String?): CandleStick = when (value) {
            CandleStick5M.value -> CandleStick5M
            CandleStick15M.value -> CandleStick15M
            CandleStick30M.value -> CandleStick30M
            CandleStick2H.value -> CandleStick2H
            CandleStick4H.value -> CandleStick4H
            CandleStick1D.value -> CandleStick1D
            else -> CandleStick30M
        }
    }
}

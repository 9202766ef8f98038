/*
 * Lists the selectable time ranges as singleton objects, each with a short string code, and maps a
 * code back to its object.
 */
package com.obvator.poloniex.main.markets.detail.chart

sealed class TimeRange(val value: String) {
    object TimeRange6H : TimeRange("6h")
    object TimeRange24H : TimeRange("24h")
    object TimeRange3D : TimeRange("3d")
    object TimeRange1W : TimeRange("1w")
    object TimeRange1M : TimeRange("1m")
    object TimeRange3M : TimeRange("3m")
    object TimeRange1Y : TimeRange("1y")
    object TimeRangeAll : TimeRange("all")

    companion object {
        /**
         * The match is exact and case-sensitive, so "1W", null or "2d" each yield TimeRange3M,
         * while "1m" yields TimeRange1M.
         */
        fun valueOf(value: String?): TimeRange = when (value) {
            TimeRange6H.value -> TimeRange6H
            TimeRange24H.value -> TimeRange24H
            TimeRange3D.value -> TimeRange3D
            TimeRange1W.value -> TimeRange1W
            TimeRange1M.value -> TimeRange1M
            TimeRange3M.value -> TimeRange3M
            TimeRange1Y.value -> TimeRange1Y
            TimeRangeAll.value -> TimeRangeAll
            else -> TimeRange3M
        }
    }
}

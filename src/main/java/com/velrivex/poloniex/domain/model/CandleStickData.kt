/*
 * Holds one candlestick row as price and volume strings plus timestamps. Three companion
 * converters build it from positional string arrays by reading fixed indexes. The two future
 * converters fill only the core price fields and leave amount, taker, trade-count, close-time and
 * average fields at their defaults, while the spot converter fills nearly all of them.
 */
package com.velrivex.poloniex.domain.model

data class CandleStickData(
    val startTime: Long,
    var interval: String,
    val open: String,
    val high: String,
    val low: String,
    val close: String,
    val quantity: String,
    val amount: String = "",
    val buyTakerQuantity : String = "",
    val buyTakerAmount : String = "",
    val tradeCount : Int = 0,
    val closeTime : Long = 0L,
    val weightedAverage : String = "",
    val ts : Long = 0L,
    val symbol : String = ""
) {
    companion object {

        /**
         * Reads low from 0, high from 1, open from 2, close from 3, quantity from 5 and start time
         * from 7; a shorter array throws IndexOutOfBoundsException and a non-numeric index 7
         * throws NumberFormatException.
         */
        fun convertFromFutureHttpData(data : Array<String>,intervalType : String) : CandleStickData {
            return CandleStickData(
                startTime = data[7].toLong()
                ,interval = intervalType
                ,open = data[2]
                ,close = data[3]
                ,high = data[1]
                ,low = data[0]
                ,quantity = data[5]
            )
        }

        /**
         * Uses the same layout as the HTTP converter shifted by one, so low is index 1 and start
         * time is index 8.
         */
        fun convertFromFutureWsData(data : List<String>,intervalType : String) : CandleStickData {
            return CandleStickData(
                startTime = data[8].toLong()
                ,interval = intervalType
                ,open = data[3]
                ,close = data[4]
                ,high = data[2]
                ,low = data[1]
                ,quantity = data[6]
            )
        }

        /**
         * Needs at least 13 entries, takes the interval from index 1 rather than a parameter, and
         * index 10 must parse as Int.
         */
        fun convertFromSpotData(data : Array<String>) : CandleStickData {
            return CandleStickData(
                startTime = data[0].toLong()
                ,interval = data[1]
                ,open = data[2]
                ,high = data[4]
                ,low = data[5]
                ,close = data[3]
                ,quantity = data[6]
                ,amount = data[7]
                ,buyTakerQuantity = data[8]
                ,buyTakerAmount = data[9]
                ,tradeCount = data[10].toInt()
                ,closeTime = data[11].toLong()
                ,weightedAverage = data[12]
            )
        }

    }
}

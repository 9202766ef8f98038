/*
 * Lists candlestick intervals, each pairing a display tag with a resolution string that holds the
 * interval length in minutes, e.g. ONE_WEEK is 10080 = 7 * 1440. getStart turns a number of
 * candles into a start time by passing KlineTimeUtils that many intervals in a Calendar unit.
 * getEnd supplies the current time as the matching end. getTimeString picks one of three
 * KlineTimeUtils formatters according to how wide the interval is.
 */
package com.cylabex.resources.widget.chart.kline

import com.cylabex.resources.widget.chart.kline.utils.KlineTimeUtils
import java.util.Calendar

enum class KlineEnum (val tag:String,val resolution:String){
ONE_MINUTE("1min","1"),
THREE_MINUTE("3min","3"),
FIVE_MINUTE("5min","5"),
FIFTEEN_MINUTE("15min","15"),
THIRTY_MINUTE("30min","30"),
ONE_HOUR("1hour","60"),
TWO_HOUR("2hour","120"),
FOUR_HOUR("4hour","240"),
SIX_HOUR("6hour","360"),
EIGHT_HOUR("8hour","480"),
TWELVE_HOUR("12hour","720"),
ONE_DAY("1day","1440"),
ONE_WEEK("1week","10080")
;

    fun getEnd(): Long = System.currentTimeMillis()
    /**
     * Multiplies loadData by the interval's size in its Calendar unit. FIFTEEN_MINUTE with
     * loadData 100 passes 1500 minutes, and ONE_WEEK is counted in days, so loadData 10 passes 70
     * days of DAY_OF_YEAR.
     */
    fun getStart(loadData: Int): Long{
        if(this == ONE_MINUTE)return KlineTimeUtils.getStartTime(1*loadData, Calendar.MINUTE)
        if(this == THREE_MINUTE)return KlineTimeUtils.getStartTime(3*loadData, Calendar.MINUTE)
        if(this == FIVE_MINUTE)return KlineTimeUtils.getStartTime(5*loadData, Calendar.MINUTE)
        if(this == FIFTEEN_MINUTE)return KlineTimeUtils.getStartTime(15*loadData, Calendar.MINUTE)
        if(this == THIRTY_MINUTE)return KlineTimeUtils.getStartTime(30*loadData, Calendar.MINUTE)
        if(this == KlineEnum.ONE_HOUR)return KlineTimeUtils.getStartTime(1*loadData, Calendar.HOUR_OF_DAY)
        if(this == KlineEnum.TWO_HOUR)return KlineTimeUtils.getStartTime(2*loadData, Calendar.HOUR_OF_DAY)
        if(this == KlineEnum.FOUR_HOUR)return KlineTimeUtils.getStartTime(4*loadData, Calendar.HOUR_OF_DAY)
        if(this == KlineEnum.SIX_HOUR)return KlineTimeUtils.getStartTime(6*loadData, Calendar.HOUR_OF_DAY)
        if(this == KlineEnum.EIGHT_HOUR)return KlineTimeUtils.getStartTime(8*loadData, Calendar.HOUR_OF_DAY)
        if(this == KlineEnum.TWELVE_HOUR)return KlineTimeUtils.getStartTime(12*loadData, Calendar.HOUR_OF_DAY)
        if(this == KlineEnum.ONE_DAY)return KlineTimeUtils.getStartTime(1*loadData, Calendar.DAY_OF_YEAR)
        if(this == KlineEnum.ONE_WEEK)return KlineTimeUtils.getStartTime(7*loadData, Calendar.DAY_OF_YEAR)
        // Reached only by a constant with no branch above, which then gets start 0L.
        return 0L
    }

    /**
     * One- and three-minute intervals use the fine formatter, five minutes through eight hours the
     * medium one, and twelve hours and longer the coarse one.
     */
    fun getTimeString(position: Long): String {
        if(this== ONE_MINUTE)return KlineTimeUtils.formatFineTime(position)
        if(this == THREE_MINUTE)return  KlineTimeUtils.formatFineTime(position)
        if(this == FIVE_MINUTE)return  KlineTimeUtils.formatMediumTime(position)
        if(this == FIFTEEN_MINUTE)return  KlineTimeUtils.formatMediumTime(position)
        if(this== THIRTY_MINUTE)return  KlineTimeUtils.formatMediumTime(position)
        if(this == KlineEnum.ONE_HOUR)return KlineTimeUtils.formatMediumTime(position)
        if(this == KlineEnum.TWO_HOUR)return KlineTimeUtils.formatMediumTime(position)
        if(this == KlineEnum.FOUR_HOUR)return KlineTimeUtils.formatMediumTime(position)
        if(this == KlineEnum.SIX_HOUR)return KlineTimeUtils.formatMediumTime(position)
        if(this == KlineEnum.EIGHT_HOUR)return KlineTimeUtils.formatMediumTime(position)
        if(this == KlineEnum.TWELVE_HOUR)return KlineTimeUtils.formatCoarseTime(position)
        if(this == KlineEnum.ONE_DAY)return KlineTimeUtils.formatCoarseTime(position)
        if(this == KlineEnum.ONE_WEEK)return KlineTimeUtils.formatCoarseTime(position)
        // Any constant without a branch above falls back to the coarse formatter.
        return KlineTimeUtils.formatCoarseTime(position)
    }
}

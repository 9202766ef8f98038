/*
 * Turns stored interval keys into the SpotIntervalType singletons and supplies fixed lists of
 * those singletons. fromPreferences reads a saved list through getCandleIntervalTypes and maps
 * each entry through fromLocalValue. It returns defaultTypes when the count is not five, and any
 * entry whose key is not recognised becomes defaultType.
 */
package com.obvator.poloniex.kline

import android.content.SharedPreferences
import com.obvator.poloniex.extensions.getCandleIntervalTypes

class SpotIntervalTypeManager {
    companion object {
        /**
         * HOUR_4 is returned for any key fromLocalValue does not recognise, and it is also one of
         * the five defaultTypes.
         */
        @JvmField
        val defaultType = SpotIntervalType.HOUR_4.instance
        /**
         * All sixteen selectable intervals, LINE first and then from shortest to longest span;
         * Invalid is left out.
         */
        @JvmField
        val allTypes: List<SpotIntervalType> = listOf(
                SpotIntervalType.LINE.instance,
                SpotIntervalType.MINUTE_1.instance,
                SpotIntervalType.MINUTE_5.instance,
                SpotIntervalType.MINUTE_10.instance,
                SpotIntervalType.MINUTE_15.instance,
                SpotIntervalType.MINUTE_30.instance,
                SpotIntervalType.HOUR_1.instance,
                SpotIntervalType.HOUR_2.instance,
                SpotIntervalType.HOUR_4.instance,
                SpotIntervalType.HOUR_6.instance,
                SpotIntervalType.HOUR_8.instance,
                SpotIntervalType.HOUR_12.instance,
                SpotIntervalType.DAY_1.instance,
                SpotIntervalType.DAY_3.instance,
                SpotIntervalType.WEEK_1.instance,
                SpotIntervalType.MONTH_1.instance
        )
        /**
         * Five entries, the same count fromPreferences requires, so the fallback is the same size
         * as an accepted stored set.
         */
        @JvmField
        val defaultTypes: List<SpotIntervalType> = listOf(
                SpotIntervalType.LINE.instance,
                SpotIntervalType.MINUTE_15.instance,
                SpotIntervalType.HOUR_1.instance,
                SpotIntervalType.HOUR_4.instance,
                SpotIntervalType.DAY_1.instance
        )

        @JvmStatic
        fun fromLocalValue(valueLocal: String): SpotIntervalType {
            // Exact, case-sensitive match against each instance's valueLocal: "HOUR_1" gives
            // HOUR_1.instance, while "hour_1" or "Invalid" falls through to defaultType.
            return when (valueLocal) {
                SpotIntervalType.LINE.instance.valueLocal -> SpotIntervalType.LINE.instance
                SpotIntervalType.MINUTE_1.instance.valueLocal -> SpotIntervalType.MINUTE_1.instance
                SpotIntervalType.MINUTE_5.instance.valueLocal -> SpotIntervalType.MINUTE_5.instance
                SpotIntervalType.MINUTE_10.instance.valueLocal -> SpotIntervalType.MINUTE_10.instance
                SpotIntervalType.MINUTE_15.instance.valueLocal -> SpotIntervalType.MINUTE_15.instance
                SpotIntervalType.MINUTE_30.instance.valueLocal -> SpotIntervalType.MINUTE_30.instance
                SpotIntervalType.HOUR_1.instance.valueLocal -> SpotIntervalType.HOUR_1.instance
                SpotIntervalType.HOUR_2.instance.valueLocal -> SpotIntervalType.HOUR_2.instance
                SpotIntervalType.HOUR_4.instance.valueLocal -> SpotIntervalType.HOUR_4.instance
                SpotIntervalType.HOUR_6.instance.valueLocal -> SpotIntervalType.HOUR_6.instance
                SpotIntervalType.HOUR_8.instance.valueLocal -> SpotIntervalType.HOUR_8.instance
                SpotIntervalType.HOUR_12.instance.valueLocal -> SpotIntervalType.HOUR_12.instance
                SpotIntervalType.DAY_1.instance.valueLocal -> SpotIntervalType.DAY_1.instance
                SpotIntervalType.DAY_3.instance.valueLocal -> SpotIntervalType.DAY_3.instance
                SpotIntervalType.WEEK_1.instance.valueLocal -> SpotIntervalType.WEEK_1.instance
                SpotIntervalType.MONTH_1.instance.valueLocal -> SpotIntervalType.MONTH_1.instance
                else -> defaultType
            }
        }

        @JvmStatic
        fun fromPreferences(sharedPreferences: SharedPreferences): List<SpotIntervalType> {
            val types = sharedPreferences.getCandleIntervalTypes()

            // Only a full set of five stored intervals is used; anything else falls back to the defaults
            if (types.size != 5) {
                return defaultTypes
            }

            // Entries are mapped one by one and duplicates are not removed, so a stored set of
            // LINE, MINUTE_15, an unknown key, HOUR_4 and DAY_1 yields HOUR_4 twice.
            return types.map { SpotIntervalTypeManager.fromLocalValue(it) }
        }
    }
}

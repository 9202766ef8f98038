/*
 * Checks how chart interval choices round-trip through SharedPreferences: setCandleIntervalTypes
 * writes the names and SpotIntervalTypeManager.fromPreferences reads them back as interval types.
 * A saved list of five keeps its order, a shorter list gives defaultTypes, and a name that matches
 * no type is replaced within a full list. It also checks which types report isLine and what the
 * futures lookup gives for an unknown value.
 */
package com.obvator.poloniex.kline

import android.content.Context
import com.obvator.poloniex.extensions.setCandleIntervalTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpotIntervalTypeManagerTest {

    /**
     * One named preferences file shared by the tests in this class; each test writes its list
     * before reading it.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("kline_test", Context.MODE_PRIVATE)

    @Test
    fun savedChartIntervalsComeBackInOrder() {
        prefs.setCandleIntervalTypes(arrayListOf("MINUTE_5", "HOUR_1", "DAY_1", "WEEK_1", "LINE"))

        assertEquals(
            listOf("MINUTE_5", "HOUR_1", "DAY_1", "WEEK_1", "LINE"),
            SpotIntervalTypeManager.fromPreferences(prefs).map { it.valueLocal }
        )
    }

    @Test
    fun onlyAFullSetOfFiveIsUsedAndUnknownNamesBecomeTheDefault() {
        prefs.setCandleIntervalTypes(arrayListOf("MINUTE_5", "HOUR_1"))
        assertEquals(SpotIntervalTypeManager.defaultTypes, SpotIntervalTypeManager.fromPreferences(prefs))

        prefs.setCandleIntervalTypes(arrayListOf("LINE", "MINUTE_15", "X", "HOUR_4", "DAY_1"))
        // "X" at index 2 matches no type, and the entry read back there must be the very HOUR_4
        // instance.
        assertSame(SpotIntervalType.HOUR_4.instance, SpotIntervalTypeManager.fromPreferences(prefs)[2])
    }

    @Test
    fun lineIsTheOnlyLineChartThoughItSharesTheOneMinuteInterval() {
        assertEquals(true, SpotIntervalType.LINE.instance.isLine)
        assertEquals(false, SpotIntervalType.MINUTE_1.instance.isLine)
        assertEquals(false, FuturesIntervalType.MINUTE_1.isLine)
        // An unknown local value on the futures side gives HOUR_4.
        assertSame(FuturesIntervalType.HOUR_4, FuturesIntervalTypeManager.fromLocalValue("Invalid"))
    }
}

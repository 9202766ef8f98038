/*
 * Static time helpers: the current time in seconds, start-of-range timestamps for each TimeSpan in
 * milliseconds or seconds, a mapping from setting strings to TimeSpan, and the device's UTC offset
 * text.
 */
package com.velrivex.poloniex.domain.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CalendarUtils {
    companion object {

        /**
         * Integer division drops the milliseconds, so 1_700_000_000_999 ms becomes 1_700_000_000
         * s.
         */
        fun currentTimeSeconds(): Long {
            return System.currentTimeMillis().div(1000)
        }

        /**
         * A month is a fixed 30 days and a year 365; OneWeek subtracts 7 × 86_400_000 =
         * 604_800_000 ms, and AllTime returns 0, the epoch.
         */
        fun getStartDateMillis(timeSpan: TimeSpan): Long {
            return when (timeSpan) {
                is TimeSpan.OneDay -> System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
                is TimeSpan.OneWeek -> System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) * 7
                is TimeSpan.OneMonth -> System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) * 30
                is TimeSpan.OneYear -> System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) * 365
                is TimeSpan.AllTime -> 0L
            }
        }

        /**
         * Same ranges as getStartDateMillis but in seconds, with one day as 86_400; each call
         * reads the clock on its own.
         */
        fun getStartDateSeconds(timeSpan: TimeSpan): Long {
            return when (timeSpan) {
                is TimeSpan.OneDay -> currentTimeSeconds() - TimeUnit.DAYS.toSeconds(1)
                is TimeSpan.OneWeek -> currentTimeSeconds() - TimeUnit.DAYS.toSeconds(1) * 7
                is TimeSpan.OneMonth -> currentTimeSeconds() - TimeUnit.DAYS.toSeconds(1) * 30
                is TimeSpan.OneYear -> currentTimeSeconds() - TimeUnit.DAYS.toSeconds(1) * 365
                is TimeSpan.AllTime -> 0L
            }
        }

        /**
         * Any string not listed, an empty one included, falls through to AllTime.
         */
        fun getTimeSpan(timeSpanValue: String) : TimeSpan {
            return when(timeSpanValue) {
                "one_day" -> TimeSpan.OneDay.instance
                "one_week" -> TimeSpan.OneWeek.instance
                "one_month" -> TimeSpan.OneMonth.instance
                "one_year" -> TimeSpan.OneYear.instance
                else -> TimeSpan.AllTime.instance
            }
        }

        /**
         * The GMT calendar supplies only an instant; SimpleDateFormat formats "Z" in its default
         * zone, so the result is the local offset, for example "+0200".
         */
        fun localTimeZoneOffset(): String = SimpleDateFormat("Z")
            .format(Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).time)
    }
}

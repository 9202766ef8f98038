/*
 * Formats durations and dates for display, in the device's default locale and time zone. Durations
 * are split from milliseconds by integer division. The date formatters turn epoch milliseconds
 * into yyyy-MM-dd and HH:mm strings. They use nextDay to tell whether a day matches, or follows,
 * the reference day, and they choose the today or tomorrow resource text. Returned labels are
 * padded with spaces.
 */
package com.obvator.poloniex.utils

import android.content.Context
import com.obvator.poloniex.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Format milliseconds to "hh:mm:ss" or "mm:ss".
     *
     * @param withHours Whether to include hours in the output.
     */
    fun formatDuration(millis: Long, withHours: Boolean): String {
        // Integer division drops sub-second parts. Hours are not wrapped at 24, so 90,061,000 ms
        // gives 25:01:01. Without hours, 3,725,000 ms gives 02:05 and the hour is dropped.
        val seconds = millis / 1000
        val s = seconds % 60
        val m = (seconds / 60) % 60
        val h = (seconds / 60) / 60
        return if (withHours) {
            "${"%02d".format(Locale.getDefault(), h)}:${"%02d".format(Locale.getDefault(), m)}:${"%02d".format(Locale.getDefault(), s)}"
        } else {
            "${"%02d".format(Locale.getDefault(), m)}:${"%02d".format(Locale.getDefault(), s)}"
        }
    }

    // Splits a duration into days, hours and minutes; null when it is shorter than one minute
    @Suppress("MagicNumber")
    fun splitDuration(millis: Long): Triple<Long, Long, Long>? {
        if (millis == 0L) return null
        // The first division yields whole minutes. For 93,780,000 ms that is 1563 minutes, so m is
        // 3; the 26 hours then give 2 and 1, returning (1, 2, 3).
        val s = millis / 1000 / 60
        val m = s % 60
        // Durations of whole hours keep their days and hours, e.g. exactly two hours.
        if (s == 0L) return null
        val h = s / 60
        val d = h % 24
        val w = h / 24
        return Triple(w, d, m)
    }

    fun formatRelativeDate(context: Context, start: Long, end: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        val startDate = dateFormat.format(Date(start))
        val endDate = dateFormat.format(Date(end))
        val endTime = timeFormat.format(Date(end))

        // Both strings use one pattern, so equal strings mean the same calendar day.
        val isToday = endDate == startDate
        val isTomorrow = endDate == nextDay(startDate)

        // Any other day shows the full date and time of end.
        return when {
            isToday -> return " ${context.getString(R.string.today, endTime)} "
            isTomorrow -> return " ${context.getString(R.string.tomorrow, endTime)} "
            else -> " $endDate $endTime "
        }
    }

    @Suppress("ComplexMethod", "LongMethod")
    fun formatDateTimeRange(
        context: Context,
        start: Long,
        end: Long,
        endInSunsetChina: Long?,
    ): Pair<String, String> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        val startDate = dateFormat.format(Date(start))
        val endDate = dateFormat.format(Date(end))
        // The first label shows the time of end, and the second the time of endInSunsetChina, or
        // of end when that is null.
        val endInChina = dateFormat.format(Date(endInSunsetChina ?: end))
        val startTime = timeFormat.format(Date(end))
        val endTime = timeFormat.format(Date(endInSunsetChina ?: end))

        val startIsToday = endDate == startDate
        val startIsTomorrow = endDate == nextDay(startDate)
        val endIsToday = endInChina == startDate
        val endIsTomorrow = endInChina == nextDay(startDate)

        // Every case judges both labels against start's calendar day. The specific pairs come
        // first, so the bare startIsToday and startIsTomorrow cases catch a second value on a
        // later day and spell out its date. For example, end at 14:00 on start's day with a null
        // endInSunsetChina gives the today text for 14:00 paired with " 14:00 ".
        return when {
            startIsToday && endIsToday -> {
                " ${context.getString(R.string.today, startTime)} " to " $endTime "
            }
            startIsToday && endIsTomorrow -> {
                " ${context.getString(R.string.today, startTime)} " to " ${
                    context.getString(
                        R.string.tomorrow,
                        endTime
                    )
                } "
            }
            startIsToday -> {
                " ${context.getString(R.string.today, startTime)} " to " $endInChina $endTime "
            }
            startIsTomorrow && endIsTomorrow -> {
                " ${context.getString(R.string.tomorrow, startTime)} " to " $endTime "
            }
            startIsTomorrow -> {
                " ${context.getString(R.string.tomorrow, startTime)}" to " $endInChina $endTime "
            }
            // start date is other dates
            else -> {
                // When both labels fall on one date, the second label shows only the time.
                if (endDate == endInChina) {
                    " $endDate $startTime " to " $endTime "
                } else {
                    " $endDate $startTime " to " $endInChina $endTime "
                }
            }
        }
    }

    fun endOfToday(): Date {
        val instance = Calendar.getInstance()
        // Sets 23:59:59 on the current day; this set call leaves the millisecond field alone, so
        // the result keeps the current instant's milliseconds.
        instance.set(
            instance.get(Calendar.YEAR),
            instance.get(Calendar.MONTH),
            instance.get(Calendar.DAY_OF_MONTH),
            23,
            59,
            59
        )
        return instance.time
    }

    fun startOfToday(): Date {
        val instance = Calendar.getInstance()
        // Works like endOfToday but at 00:00:00, and likewise keeps the milliseconds.
        instance.set(
            instance.get(Calendar.YEAR),
            instance.get(Calendar.MONTH),
            instance.get(Calendar.DAY_OF_MONTH),
            0,
            0,
            0
        )
        return instance.time
    }

    fun nextDay(date: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val instance = Calendar.getInstance()
        // parse throws ParseException for a string not in yyyy-MM-dd form.
        instance.time = dateFormat.parse(date)!!
        // Adding to DAY_OF_YEAR carries into the next month and year, so a year's last day becomes
        // the next year's first.
        instance.add(Calendar.DAY_OF_YEAR, 1)
        return dateFormat.format(instance.time)
    }

    fun addDays(d: Date, days: Int): Date {
        val instance = Calendar.getInstance()
        instance.time = d
        instance.add(Calendar.DAY_OF_YEAR, days)
        return instance.time
    }
}

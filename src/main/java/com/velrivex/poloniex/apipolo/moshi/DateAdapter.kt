/*
 * Converts between Date and "yyyy-MM-dd HH:mm:ss" text in UTC, in both directions.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateAdapter {

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }

    @FromJson
    fun fromJson(json: String): Date {
        // A new formatter is built on each call. The UTC zone makes text in this pattern read as
        // UTC wall-clock time, not device-local time. Text that does not fit the pattern makes
        // parse throw.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(json)!!
    }

    @ToJson
    fun toJson(date: Date): String {
        val format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

}

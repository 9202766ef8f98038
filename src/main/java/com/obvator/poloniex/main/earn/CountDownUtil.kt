/*
 * Turns the gap between two epoch-millisecond times into a countdown, splitting whole seconds into
 * days, hours, minutes and seconds.
 */
@file:JvmName("CountDownUtil")

package com.obvator.poloniex.main.earn

import java.util.Locale

/** Formats the time left from [nowTime] to [endTime] (millis) as `[nD ]HH:mm:ss`. */
fun formatCountDown(nowTime: Long, endTime: Long): String {
    val builder = StringBuilder()
    var seconds = (endTime - nowTime) / 1_000L

    // The check is strictly greater, so exactly 86,400 seconds prints 24:00:00, while 90,061
    // seconds prints 1D 01:01:01.
    if (seconds > 86_400L) {
        builder
            .append(seconds / 86_400L)
            .append("D ")

        seconds %= 86_400L
    }

    return builder
        .append("%02d".format(Locale.getDefault(), seconds / 3_600L))
        .append(":")
        .append("%02d".format(Locale.getDefault(), seconds % 3_600L / 60L))
        .append(":")
        .append("%02d".format(Locale.getDefault(), seconds % 3_600L % 60L))
        .toString()
}

/*
 * Timber debug tree whose log override builds a timestamp and calls FileUtils.writeDailyLog. It
 * catches any Exception raised on the way, so the failure does not reach the code that logged. The
 * error is written to Logcat under the tree's own tag.
 */
package com.obvator.poloniex.logging

import android.util.Log
import com.belbetor.common.utils.FileUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class FileLoggingTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            val dateTime: String = SimpleDateFormat(
                "E MMM dd yyyy 'at' hh:mm:ss:SSS aaa",
                Locale.getDefault(),
            ).format(Date())
            FileUtils.writeDailyLog()
            // Always fails and is reported by the catch below.
            throw NullPointerException()
        } catch (exception: Exception) {
            val errorMessage = "Error while logging into file : $exception"
            Log.e(TAG, errorMessage)
        }
    }

    companion object {
        private const val TAG = "FileLoggingTree"
    }
}

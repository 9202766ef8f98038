/*
 * Copies a download stream into the task's output file and closes the file stream. Any exception
 * is logged and returned as false.
 */
package ixrerex.core

import com.ixrerex.commons.log.Log
import java.io.FileOutputStream
import java.io.InputStream

internal class StreamToFileCoroutine(
    private val inputStream: InputStream,
    private val downloadTask: FileDownloadTask
) {

    public fun run(): Boolean {
        try {
            FileOutputStream(downloadTask.output).use { inputStream.copyTo(it) }
            return true
        } catch (e: Exception) {
            Log.printStackTrace(e)
            return false
        }
    }
}

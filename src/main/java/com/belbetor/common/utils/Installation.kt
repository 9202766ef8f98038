/*
 * Gives each app installation a stable random UUID string. The UUID is written once to an
 * INSTALLATION file in the app's files directory and cached in memory after the first read.
 * Synchronized access keeps concurrent first calls from both writing the file.
 */
package com.belbetor.common.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID

object Installation {
    var cachedInstallationId: String? = null
    private fun readInstallationFile(installation: File): String {
        val f = RandomAccessFile(installation, "r")
        val bytes = ByteArray(f.length().toInt())
        f.readFully(bytes)
        f.close()
        return String(bytes)
    }

    private fun writeInstallationFile(installation: File) {
        val out = FileOutputStream(installation)
        val id = UUID.randomUUID().toString()
        try {
            out.write(id.toByteArray())
            out.close()
        } catch (e: Exception) {
            out.close()
            // Removes a partly written file so the next call creates a new one instead of reading
            // a truncated id.
            installation.delete()
            throw e
        }
    }

    @Synchronized
    fun getInstallationId(context: Context): String {
        if (cachedInstallationId == null) {
            val installation = File(context.filesDir, "INSTALLATION")
            try {
                if (!installation.exists()) writeInstallationFile(installation)
                // The id is read back from disk, so the cache holds exactly what the file stores.
                cachedInstallationId = readInstallationFile(installation)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
        return cachedInstallationId!!
    }
}

/*
 * Downloads a resource and writes its bytes to the output file.
 */
package ixrerex.core

import com.ixrerex.core.network.DownloadTask
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Task to download an resource to a File.
 * 
 */
class FileDownloadTask(url: String, val output: File, attempts: Int) :
    DownloadTask(url, attempts, Dispatchers.Main) {

    /**
     * Runs StreamToFileCoroutine on the IO dispatcher and returns its success flag, so the
     * blocking copy stays off the Main dispatcher given to the base task.
     */
    override suspend fun processInputStream(inputStream: InputStream, maxAttempts: Int): Boolean {
            return withContext(Dispatchers.IO) {
                StreamToFileCoroutine(inputStream, this@FileDownloadTask).run()
            }
    }
}

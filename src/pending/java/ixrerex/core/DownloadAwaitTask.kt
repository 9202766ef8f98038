/*
 * Runs a DownloadTaskRunner for the task on the IO dispatcher, suspending the caller until its
 * response is ready.
 */
package ixrerex.core

import com.ixrerex.core.network.DownloadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadAwaitTask(private val task: DownloadTask) {

    suspend fun run(): DownloadResponse =
        withContext(Dispatchers.IO) {
            DownloadTaskRunner(task).run()
        }

}

/*
 * Runs a DownloadTask's execute call inside a new coroutine scope.
 */
package ixrerex.core

import com.ixrerex.core.network.DownloadTask
import kotlinx.coroutines.coroutineScope

suspend fun runDownloadTask(task: DownloadTask) = coroutineScope {
    task.execute()
}

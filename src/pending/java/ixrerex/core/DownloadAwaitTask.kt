package ixrerex.core

import com.ixrerex.core.network.DownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class DownloadAwaitTask(private val task: DownloadTask) {

    suspend fun run(): DownloadResponse =
        CoroutineScope(Dispatchers.IO).async {
            DownloadTaskRunner(task).run()
        }.await()

}

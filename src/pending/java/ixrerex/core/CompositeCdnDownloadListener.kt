/*
 * Fans each download callback out to a list of listeners so several can observe one download; the
 * rate-limit check reports true as soon as any listener does, and false when the list is empty.
 */
package ixrerex.core

import com.ixrerex.core.cdn.CDNDownloadListener

internal class CompositeCdnDownloadListener(vararg listener: CDNDownloadListener) : CDNDownloadListener() {
    val listeners = ArrayList<CDNDownloadListener>()

    /**
     * Duplicates by equals are dropped and the order of first appearance is kept, so a listener
     * passed twice gets each callback once.
     */
    init {
        for (l in listener) {
            if (!listeners.contains(l)) {
                listeners.add(l)
            }
        }
    }

    override fun isRateLimitExceeded(): Boolean {
        if (listeners.isEmpty()) {
            return false
        }

        for (l in listeners) {
            if (l.isRateLimitExceeded()) {
                return true
            }
        }

        return false
    }

    override suspend fun onProgressException(exception: Exception?) {
        for (l in listeners) {
            l.onProgressException(exception)
        }
    }

    override suspend fun onProgressUpdate(progress: Float) {
        for (l in listeners) {
            l.onProgressUpdate(progress)
        }
    }

    override suspend fun onProgressDone(done: Boolean?) {
        for (l in listeners) {
            l.onProgressDone(done)
        }
    }
}

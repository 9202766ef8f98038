/*
 * Runs one HTTP range download for a DownloadInfo inside an RxJava Observable. It appends to the
 * file under DownloadUtils.downloadDir and reports progress through the shared info object. It
 * reads and resets the global DownloadUtils.cancelled flag. The list it prunes is the same list
 * DownloadUtils checks to skip links that are already in progress.
 */
package com.velrivex.poloniex.domain.utils.download

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import timber.log.Timber

/**
 * Emits the same mutable info after each written chunk, and removes the URL from downMap whenever
 * the download ends, whether it completes or fails.
 */
class DownloadSubscribe(val info: DownloadInfo, val downMap: MutableList<String>) : ObservableOnSubscribe<DownloadInfo> {

    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<DownloadInfo>) {
        // Each new subscription clears the shared flag, so only a cancel set while the read loop
        // runs stops this download.
        DownloadUtils.cancelled = false
        val downloadUrl = info.downloadUrl
        var downloadLength = info.downloadLength
        val contentLength = info.totalLength

        // createDownInfo leaves -1 when the server did not answer 200 or the length could not be
        // read.
        if (contentLength == -1L || contentLength == 0L) {
            downMap.remove(downloadUrl)
            emitter.onError(Throwable("contentLength error"))
            return
        }
        // Example: a 5000-byte download with 5000 bytes already stored completes at once, without
        // any request.
        if (downloadLength == contentLength) {
            downMap.remove(downloadUrl)
            emitter.onNext(info)
            emitter.onComplete()
            return
        } else {
            emitter.onNext(info)
        }
        val url = URL(downloadUrl)
        var conn: HttpURLConnection? = null
        var ins: InputStream? = null
        var raf: FileOutputStream? = null
        try {
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            // Example: with 3000 of 5000 bytes stored, this asks for bytes=3000-5000.
            conn.setRequestProperty("Range", "bytes=$downloadLength-$contentLength")

            // 设置下载位置
            val file = File(DownloadUtils.downloadDir, info.fileName)
            ins = conn.inputStream
            // Append mode keeps bytes from earlier runs, so the file continues where it stopped; a
            // full-body answer replaces the stored bytes instead.
            val append = conn.responseCode == HttpURLConnection.HTTP_PARTIAL
            if (!append) {
                downloadLength = 0L
                info.downloadLength = 0L
            }
            raf = FileOutputStream(file, append)
            val buffer = ByteArray(2048)
            var len = ins?.read(buffer) ?: -1
            // A cancel ends the loop, but the code below still flushes and completes normally, so
            // the partial file stays on disk to resume later.
            while (len != -1 && !DownloadUtils.cancelled) {
                raf.write(buffer, 0, len)
                downloadLength += len.toLong()
                info.downloadLength = downloadLength
                emitter.onNext(info)
                len = ins?.read(buffer) ?: -1
            }
            raf.flush()
            downMap.remove(downloadUrl)
            emitter.onComplete()
        } catch (e: IOException) {
            downMap.remove(downloadUrl)
            emitter.onError(e)
            Timber.d(e.message)
        } finally {
            conn?.disconnect()
            ins?.close()
            raf?.close()
        }
    }
}

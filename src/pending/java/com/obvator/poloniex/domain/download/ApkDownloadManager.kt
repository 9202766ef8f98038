/*
 * Downloads an update package from a URL into a local file and reports the outcome as a stream of
 * results. downloadTransformer turns each incoming request into Started, followed by Success or an
 * error from the blocking download. The download runs on the IO scheduler. When a newer request
 * arrives, switchMap stops forwarding results from the earlier one.
 */
package com.obvator.poloniex.domain.download

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.obvator.poloniex.main.interruptions.update.download.UpdateDownloadRequest
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URI
import java.net.URL

class ApkDownloadManager {

    val downloadTransformer = FlowableTransformer<UpdateDownloadRequest, DownloadResult> {
        it.switchMap {
            download(it.url, it.destination)
                .toFlowable()
                .startWith(DownloadResult.Started)
        }
    }

    private fun download(url: String, destination: URI): Single<DownloadResult> {
        return Single.create<DownloadResult> {
            try {
                // The cast requires the URL to open an HTTP or HTTPS connection.
                val urlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                try {
                    urlConnection.requestMethod = "GET"
                    urlConnection.connect()

                    // FileOutputStream replaces any existing file at the destination rather than
                    // appending to it.
                    val file = File(destination)
                    val fileOutput = FileOutputStream(file)
                    fileOutput.use {
                        val inputStream = urlConnection.inputStream
                        inputStream.use {
                            val buffer = ByteArray(1024)
                            var bufferLength = inputStream.read(buffer)

                            // read returns -1 at end of stream, which ends the loop; each pass
                            // copies at most 1024 bytes.
                            while (bufferLength > 0) {
                                fileOutput.write(buffer, 0, bufferLength)
                                bufferLength = inputStream.read(buffer)
                            }
                        }
                        fileOutput.close()
                    }
                } finally {
                    // Runs whether or not copying succeeded, so the connection is released before
                    // Success or an error is emitted.
                    urlConnection.disconnect()
                }
                it.onSuccess(DownloadResult.Success)
            } catch (e: MalformedURLException) {
                it.onError(e)
            } catch (e: IOException) {
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }
}

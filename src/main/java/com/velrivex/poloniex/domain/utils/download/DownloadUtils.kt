package com.velrivex.poloniex.domain.utils.download

import android.net.Uri
import android.os.Environment
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

object DownloadUtils{
    init {
        val SDCardRoot = Environment.getExternalStorageDirectory().absolutePath
    }

    /**
     * The links being downloaded; DownloadSubscribe drops a link when its download ends.
     */
    val downloads = ArrayList<String>()

    @JvmField
    var cancelled:Boolean=false

    /**
     * DownloadSubscribe writes its files into this folder under external storage.
     */
    val downloadDir = Environment.getExternalStorageDirectory().absolutePath + "/Download/Polo/Apk/"


    /**
     * Downloads [url] into downloadDir, resuming a partial file, and emits the progress. A link
     * that is already downloading emits nothing.
     */
    fun downloads(url: String): Observable<DownloadInfo> =
        Observable.just(url)
            .filter { !downloads.contains(it) }
            .doOnNext { downloads.add(it) }
            .flatMap { createDownInfo(it) }
            .map { getRealFileName(it) }
            .flatMap { download(it) }

    fun createDownInfo(apkUrl: String): Observable<DownloadInfo> {
        // This blocks the calling thread on a network request before it returns the
        // Observable.
        val uri = Uri.parse(apkUrl)
        val url = URL(apkUrl)
        // Declared outside the try so the finally block can disconnect it.
        var urlConnection: HttpURLConnection? = null
        // Stays -1 when the length cannot be determined
        var contentLength = -1L
        try {
            // This throws ClassCastException, not IOException, if the URL is not HTTP(S),
            // and that exception is not caught here.
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = "GET"
            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                // The length is kept only on HTTP 200. Any other status, or an unknown
                // length reported as -1, leaves it at -1.
                contentLength = urlConnection.contentLength.toLong()
            }
        } catch (e: IOException) {
            // A failed request is only logged, and a DownloadInfo is still returned with
            // length -1.
            Timber.d(e.message)
        } finally {
            urlConnection?.disconnect()
        }
        // A link with an empty path has no last segment and falls back to a fixed name.
        val fileName = uri.lastPathSegment ?: "update.apk"
        return Observable.just(DownloadInfo(fileName, apkUrl, contentLength))
    }

    fun getRealFileName(downloadInfo: DownloadInfo): DownloadInfo {
        val fileName = downloadInfo.fileName
        val file = File(downloadDir)

        if (!file.exists()) {
            file.mkdirs()
        }

        val apkFile = File(file, fileName)

        Timber.d("file path-->${apkFile.absolutePath}")

        // An existing file's size becomes downloadLength. Otherwise an empty file is
        // created and the length is 0.
        downloadInfo.downloadLength = if (apkFile.exists()) apkFile.length()
        else {
            apkFile.createNewFile()
            0L
        }

        // A fileName containing separators is reduced to its last segment, so "x/app.apk"
        // becomes "app.apk".
        downloadInfo.fileName = apkFile.name

        Timber.d(downloadInfo.toString())

        return downloadInfo
    }

    fun download(downloadInfo: DownloadInfo): Observable<DownloadInfo> {
        val downloadSubscribe = DownloadSubscribe(downloadInfo, downloads)

        // Observable.create runs downloadSubscribe again for each subscriber.
        return Observable.create(downloadSubscribe)
    }
}

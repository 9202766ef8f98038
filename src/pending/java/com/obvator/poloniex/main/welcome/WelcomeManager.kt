/*
 * Fetches launch-image data from an API, stores its current source and link in preferences, and
 * downloads the current and future images into the app cache under file names made from the MD5 of
 * each URL. fetchLaunchImage runs the request on the io scheduler; handleImageResult writes the
 * preferences and starts downloadImage for any source whose cache file is missing; downloadToFile
 * streams the bytes to disk. The controller uses the static getCacheFile to find the cached image
 * and saveFetchTime to stamp the day. canShowLaunchImage reads those same preferences and cache
 * files to allow an image at most once per calendar day.
 */
package com.obvator.poloniex.main.welcome

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.velrivex.poloniex.apix.ApiClient
import com.velrivex.poloniex.apix.api.AppLaunchImageApi
import com.velrivex.poloniex.domain.model.AppLaunchImage
import com.velrivex.poloniex.domain.model.Result
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.prefs.getLaunchImageShownTime
import com.obvator.poloniex.prefs.getLaunchImageSrc
import com.obvator.poloniex.prefs.setLaunchImageLink
import com.obvator.poloniex.prefs.setLaunchImageShownTime
import com.obvator.poloniex.prefs.setLaunchImageSrc
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class WelcomeManager {
    @Inject lateinit var xApi: ApiClient
    @Inject lateinit var sharedPreferences: SharedPreferences
    /**
     * The API is created lazily so the injected client is set before first use.
     */
    private val appLaunchImageApi: AppLaunchImageApi by lazy {
        xApi.retrofit().create(AppLaunchImageApi::class.java)
    }

    companion object {

        /**
         * Midnight in the device's default time zone; 15:30 on a day maps to 00:00:00.000 of that
         * day.
         */
        private fun startOfDay(currentTime: Long): Long {
            val startOfDay = Calendar.getInstance()
            startOfDay.timeInMillis = currentTime
            startOfDay.set(Calendar.HOUR_OF_DAY, 0)
            startOfDay.set(Calendar.MINUTE, 0)
            startOfDay.set(Calendar.SECOND, 0)
            startOfDay.set(Calendar.MILLISECOND, 0)
            return startOfDay.timeInMillis
        }

        // MD5 of the URL as lowercase hex, used as the cache file name
        private fun md5Hex(url: String): String {
            val digest = MessageDigest.getInstance("MD5")
            val hash = digest.digest(url.toByteArray())
            val hex = StringBuilder(hash.size * 2)
            for (b in hash) {
                // A negative byte sign-extends to eight hex digits and a small one gives one, so a
                // "0" is prepended and the last two characters kept: 0x0a gives "0a", and -1 gives
                // "0ffffffff" and then "ff".
                var str = Integer.toHexString(b.toInt())
                if (b < 16) {
                    str = "0$str"
                }
                hex.append(str.substring(str.length - 2))
            }
            return hex.toString()
        }

        fun getCacheFile(url: String): File {
            return File(PoloniexApplication.app.cacheDir, md5Hex(url))
        }

        fun saveFetchTime(sharedPreferences: SharedPreferences, currentTime: Long) {
            sharedPreferences.setLaunchImageShownTime(startOfDay(currentTime))
        }
    }

    /**
     * The returned Disposable is not kept by the caller, so a download runs until it ends or
     * fails.
     */
    private fun downloadImage(context: Context, imageLink: String, imageFile: File): Disposable {
        return Single.create<Any> {
            downloadToFile(imageLink, imageFile, it)
        }.subscribeOn(Schedulers.io())
                .toFlowable()
                .subscribe({
                    ignoreResult(it)
                })
    }

    private fun downloadToFile(downloadUrl: String, imageFile: File, observer: SingleEmitter<Any>) {
        try {
            val url = URL(downloadUrl)
            val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()

            val fileOutputStream = FileOutputStream(imageFile)
            val `is` = connection.inputStream

            val buffer = ByteArray(1024)
            var bufferLength = 0
            // The loop stops at end of stream or once the subscriber disposes; read returns -1 at
            // the end.
            while (!observer.isDisposed && `is`.read(buffer).also { bufferLength = it } > 0) {
                fileOutputStream.write(buffer, 0, bufferLength)
            }
            fileOutputStream.close()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun handleImageResult(result: Result<*>) {
        val context = PoloniexApplication.app.applicationContext
        // Results other than Success are ignored, leaving the earlier preferences and cache as
        // they were.
        if (result is Result.Success<*>) {
            val image = result.value as AppLaunchImage
            val nowImageSrc = image.nowImageSrc
            val futureImageSrc = image.futureImageSrc
            // Preferences are updated before any download ends, so readers must check that the
            // cache file exists, as onBindView and canShowLaunchImage do.
            sharedPreferences.setLaunchImageSrc(nowImageSrc)
            sharedPreferences.setLaunchImageLink(image.imageLink)
            if (!nowImageSrc.isNullOrBlank()) {
                val cachedFile = WelcomeManager.getCacheFile(nowImageSrc)
                if (!cachedFile.exists()) {
                    downloadImage(context, nowImageSrc, cachedFile)
                }
            }

            // The future image is cached ahead of time so a later response naming it as current
            // finds it on disk.
            if (!futureImageSrc.isNullOrBlank()) {
                val cachedFile = WelcomeManager.getCacheFile(futureImageSrc)
                if (!cachedFile.exists()) {
                    downloadImage(context, futureImageSrc, cachedFile)
                }
            }
        }
    }

    private fun ignoreResult(fetchResult: Any) {
        // ignore
    }

    private fun logError(throwable: Throwable?) {
        Timber.e(throwable)
    }

    @SuppressLint("CheckResult")
    fun fetchLaunchImage() {
        // Without observeOn, handleImageResult also runs on an io thread; errors go to Timber.
        appLaunchImageApi.getAppLaunchImage().toFlowable()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    handleImageResult(it)
                }, {
                    logError(it)
                })
    }

    fun canShowLaunchImage(): Boolean {
        val lastFetchTime = sharedPreferences.getLaunchImageShownTime()
        val currentTime = System.currentTimeMillis()
        //the launch image only shown once a day
        if (lastFetchTime <= currentTime && currentTime < lastFetchTime + 86400000) {
            return false
        }
        val nowImageLink = sharedPreferences.getLaunchImageSrc()
        if (nowImageLink.isNullOrBlank()) {
            return false
        }
        // An image is allowed only when a source is stored and its file is already in the cache.
        val nowImageFile = WelcomeManager.getCacheFile(nowImageLink!!)
        if (!nowImageFile.exists()) {
            return false
        }
        return true
    }
}

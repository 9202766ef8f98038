/*
 * Shares an image sent by the page through the system share chooser and tells the page when
 * sharing failed. After the activity and permission checks, the payload is filtered and resolved
 * to a string path. An ACTION_SEND chooser then starts with that path as the stream. The resulting
 * Uri, or Uri.EMPTY on failure, reaches the main-thread subscriber, which invokes the page
 * callback.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.velrivex.design.utils.ImageUtils
import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.WebViewUtils
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.json.JSONObject
import timber.log.Timber

class ShareImageHandler(
    val activity: Activity?
) : JsHandler {
    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        // Without an activity no chooser can start, and the page gets no callback.
        activity ?: return

        // storage write permission is only requested up to API 32
        if (
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // A missing storage permission triggers a request with code 1 and ends this call
            // without any callback.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            return
        }

        val response = JSONObject()
        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .switchMap {
                //with image
                if (it.has("link") && !it.isNull("link")) {
                    val link = it.optString("link")
                    return@switchMap if (!TextUtils.isEmpty(link) && !link.startsWith("data:image")) {
                        Observable.just(it)
                    } else {
                        Observable.empty()
                    }
                }

                return@switchMap Observable.just(it)
            }
            .switchMap {

                var path = ""


                if (it.has("link") && !it.isNull("link")) {
                    val link = it.optString("link")
                    path = if (link.startsWith("content://")) {
                        link
                    } else {
                        val file = File(link)
                        if (!file.exists()) {
                            Timber.e("file not exists")
                            return@switchMap Observable.just(Uri.EMPTY)
                        }
                        MediaStore.Images.Media.insertImage(
                            activity.contentResolver,
                            link, "titleFake", "descriptionFake"
                        )
                    }
                } else {

                    val dataBase64 = it.optString("data")

                    val pair = ImageUtils.shareBitmapGetUri(activity, dataBase64)
                    if (!pair.first) {
                        Timber.e("save failed")
                        return@switchMap Observable.just(Uri.EMPTY)
                    }

                    // The base64 branch keeps the URI from ImageUtils as text, so both branches
                    // end in path.
                    path = pair.second.toString()
                }

                // An empty path ends as a failure before any intent is built.
                if (TextUtils.isEmpty(path)) {
                    return@switchMap Observable.just(Uri.EMPTY)
                }

                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "*/*"
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                }

                // This runs on the io thread, because subscribeOn applies to the whole chain
                // wherever it is placed.
                activity.startActivity(Intent.createChooser(intent, "share image"))

                Observable.just(Uri.parse(path))
            }
            .onErrorReturn {
                Timber.e(it)
                Uri.EMPTY
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A failure is answered with a "share failed" message, and a success with the
                // untouched empty response.
                if (it === Uri.EMPTY) {
                    WebViewUtils.getDefaultMessage(false, response, "share failed")
                    WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
                    return@subscribe
                }

                WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
            }, {
                Timber.e(it)
            })
    }
}

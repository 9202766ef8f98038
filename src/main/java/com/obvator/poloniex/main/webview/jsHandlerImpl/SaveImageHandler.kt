/*
 * Saves an image sent by the page into the media store and reports the result back to the page.
 * After the activity and permission checks, two switchMap steps run on the io scheduler. The first
 * drops payloads with an unusable link. The second turns a content URI, a file path or base64 data
 * into a Uri, with Uri.EMPTY meaning failure. The main-thread subscriber writes the result message
 * into the response and invokes the page callback.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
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

class SaveImageHandler(
    val activity: Activity?
) : JsHandler {
    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {

        // Without an activity there is no content resolver to save through, so the page gets no
        // callback.
        activity ?: return

        // storage write permission is only requested up to API 32
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // While the permission is missing, it is requested with code 425 and this call ends
            // here without any callback to the page.
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 425
            )
            return
        }


        val response = JSONObject()
        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .switchMap {
                //with image
                val keep = if (it.has("link") && !it.isNull("link")) {
                    // An empty link or an inline data:image link drops the whole payload through
                    // Observable.empty(), so no callback fires. A payload without a link is kept
                    // for the base64 branch.
                    val link = it.optString("link")
                    !TextUtils.isEmpty(link) && !link.startsWith("data:image")
                } else {
                    true
                }
                if (keep) Observable.just(it) else Observable.empty()
            }
            .switchMap {
                val outUri = if (it.has("link") && !it.isNull("link")) {
                    val link = it.optString("link")
                    if (link.startsWith("content://")) {
                        Uri.parse(link)
                    } else {
                        val file = File(link)
                        if (!file.exists()) {
                            Timber.e("file not exists")
                            return@switchMap Observable.just<Uri>(Uri.EMPTY)
                        }
                        MediaStore.Images.Media.insertImage(
                            activity.contentResolver,
                            link, "titleFake", "descriptionFake"
                        ).toUri()
                    }
                } else {
                    // With no link, the image comes base64-encoded in "data". ImageUtils reports
                    // success in the pair's first value and the URI in its second.
                    val dataBase64 = it.optString("data")
                    val pair = ImageUtils.shareBitmapGetUri(activity, dataBase64)
                    if (!pair.first) {
                        Timber.e("save failed")
                        return@switchMap Observable.just<Uri>(Uri.EMPTY)
                    }

                    pair.second
                }

                Observable.just(outUri)
            }
            .onErrorReturn {
                // Any exception above becomes Uri.EMPTY, so the page still receives "save failed".
                Timber.e(it)
                Uri.EMPTY
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success is tested by identity against the Uri.EMPTY instance that the failure
                // branches return.
                WebViewUtils.getDefaultMessage(
                    it !== Uri.EMPTY,
                    response,
                    if (it !== Uri.EMPTY) "save success" else "save failed"
                )
                WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
            }, {
                Timber.e(it)
            })
    }
}

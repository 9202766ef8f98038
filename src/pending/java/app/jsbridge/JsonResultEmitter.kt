/*
 * Turns one JSON message from a web page into a single typed value pushed to an Rx observable. The
 * mode selects which fields of the message's "data" object are read and what shape is emitted.
 * Each branch emits exactly one onNext and never calls onComplete, so subscribers get one item
 * while the stream stays open. A missing key or wrong type makes org.json throw JSONException
 * inside subscribe, which RxJava passes on as onError. Any mode without its own branch emits a
 * message/type pair.
 */
package app.jsbridge

import android.graphics.BitmapFactory
import android.util.Base64

import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.share.ShareWebFragment

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import org.json.JSONObject

import timber.log.Timber

class JsonResultEmitter(private val json: JSONObject, private val mode: Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        subscribe(emitter, json)
    }

    private fun subscribe(emitter: ObservableEmitter<Any>, json: JSONObject) {
        when (mode) {
            10 -> {
                val data = json.getJSONObject("data")
                val title = data.getString("title")
                emitter.onNext(title)
            }
            2 -> {
                val data = json.getJSONObject("data")
                val symbol = data.getString("symbol")
                // Mode 2 always passes false as the third argument, while mode 13 takes it from
                // side.
                emitter.onNext(TradePageParam(10, symbol, false))
            }
            1 -> {
                val data = json.getJSONObject("data")
                val rewardId = data.getString("rewardId")
                emitter.onNext(rewardId)
            }
            13 -> {
                val data = json.getJSONObject("data")
                val symbol = data.getString("symbol")
                // Only side 1 maps to true; 0, 2 or any other integer gives false.
                val side = data.getInt("side") == 1
                emitter.onNext(TradePageParam(12, symbol, side))
            }
            11 -> {
                val data = json.getJSONObject("data")
                if (data.has("image")) {
                    val image = data.getString("image")
                    // This strips a data-URL prefix. For "data:image/png;base64,AAAA", only
                    // "AAAA", the text after the first comma, is decoded. With no comma, indexOf
                    // returns -1, so substring(0) keeps the whole string.
                    val str2 = image.substring(image.indexOf(",") + 1)
                    val bytes2 = Base64.decode(str2, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.size)
                    // The bitmap goes into ShareWebFragment's static field rather than into the
                    // stream. Only the raw data object is emitted, even when no image key exists.
                    // Undecodable bytes leave the field null.
                    ShareWebFragment.bitmap = bitmap
                }
                emitter.onNext(data)
            }
            8 -> {
                val data = json.getJSONObject("data")
                val foreground = data.getString("foreground")
                val background = data.getString("background")
                emitter.onNext(foreground to background)
            }
            7, 12 -> {
                val data = json.getJSONObject("data")
                val image = data.getString("image")
                // This uses the same prefix stripping as mode 11, but emits the base64 text
                // undecoded. Here image is required, not optional.
                val str = image.substring(image.indexOf(",") + 1)
                emitter.onNext(str)
            }
            9 -> {
                val data = json.getJSONObject("data")
                val type = data.getInt("type")
                val enable = data.getBoolean("enable")
                emitter.onNext(type to enable)
            }
            0 -> {
                val data = json.getJSONObject("data")
                val qrLink = data.getString("qrLink")
                val qrCode = data.getString("qrCode")
                val images = mutableListOf<String>()
                // Only images is optional. When it is absent, an empty list is emitted, while
                // qrLink and qrCode remain required.
                if (data.has("images")) {
                    val jsonArray = data.getJSONArray("images")
                    val size = jsonArray.length()
                    (0 until size).forEach { i ->
                        val imageUrl = jsonArray.getString(i)
                        images.add(imageUrl)
                    }
                } else {
                    Timber.a.a("no images")
                }
                val result = Triple(qrLink, qrCode, images)
                emitter.onNext(result)
            }
            3, 4, 5 -> {
                val data = json.getJSONObject("data")
                val url = data.getString("url")
                emitter.onNext(url)
            }
            6 -> {
                val data = json.getJSONObject("data")
                val enable = data.getBoolean("enable")
                emitter.onNext(enable)
            }
            else -> {
                val data = json.getJSONObject("data")
                val message = data.getString("message")
                // A missing type becomes an empty string instead of an error, but message is
                // required.
                val type = if (data.has("type")) data.getString("type") else ""
                emitter.onNext(message to type)
            }
        }
    }
}

/*
 * Maps values inside Rx chains, with mode picking one small conversion: presence checks, error
 * logging, bitmap decoding, fixed fallbacks, candle-stick conversion and wallet session values.
 * The input is cast to the type each mode expects, so a mismatched input throws
 * ClassCastException. Failure modes return a constant such as Unit, 0, null or an empty list in
 * place of the error.
 */
package app.jsbridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.main.nts.wallet.WalletEvent
import com.obvator.poloniex.main.nts.wallet.WalletViewModel

import io.reactivex.Observable

import timber.log.Timber

class ResultMapper(private val mode: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> (o as Optional<*>).isPresent
            // log returns Unit, so every mode in this list yields Unit.
            1, 3, 4, 5, 6, 7, 8, 9, 12, 13, 14, 15, 16, 19, 20, 23, 24 -> log(o as Throwable)
            // The decoded bitmap is wrapped in a one-item Observable, suited to a flatMap step.
            10, 17 -> Observable.just(decodeBitmap(o as String))
            11 -> {
                Timber.a.i(o as Throwable)
                0
            }
            18 -> null
            21 -> emptyList<Any>()
            22 -> {
                Timber.a.a("getExchangeRate failed: " + (o as Throwable).message)
                Unit
            }
            25 -> {
                Timber.a.a("getSymbolZones cache fail")
                Unit
            }
            26 -> toCandleSticks(o as List<Array<String>>)
            27 -> (o as WalletViewModel).session.isFullySignedIn
            28 -> WalletEvent.SessionChanged(o as Session)
            else -> Unit
        }
    }
}

private fun decodeBitmap(qrcode: String): Bitmap? {
    val imageArr = Base64.decode(qrcode, Base64.DEFAULT)
    // Unlike JsonResultEmitter, no data-URL prefix is stripped here, so the input must be plain
    // base64.
    return BitmapFactory.decodeByteArray(imageArr, 0, imageArr.size)
}

// 需要日志记录
private fun log(it: Throwable) {
    Timber.a.a(it.localizedMessage)
}

private fun toCandleSticks(it1: List<Array<String>>): List<CandleStickData> {

    // Each row is converted independently, and an empty input list gives an empty result.
    return it1.map { CandleStickData.convertFromSpotData(it) }
}

/*
 * Turns text into a QR bitmap with ZXing: the encoder returns a bit matrix of the requested size,
 * and each set bit becomes a black pixel.
 */
package com.obvator.poloniex.main.share

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeUtils {

    /**
     * Encodes text as a black-on-white QR code bitmap of the given size.
     */
    fun createQRCode(text: String, width: Int, height: Int): Bitmap {
        // UTF-8 lets non-ASCII text encode; margin 0 drops the blank border around the code.
        val matrix = QRCodeWriter().encode(
            text, BarcodeFormat.QR_CODE, width, height,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 0)
        )
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}

package com.obvator.poloniex.main.markets.detail.share

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

/**
 * Receives the captured screen, writes it to the gallery as a PNG and hands the saved image to the
 * controller's share sheet. When the gallery entry can't be written, nothing is shared.
 */
class ShowSaveAsDialog(
    private val controller: MarketShareController,
    private val context: Context
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "market_share_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: return
        controller.shareImage(uri)
    }
}

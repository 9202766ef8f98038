/*
 * Glide listener for the QR code image that pushes true into the controller's qrCodeReady once the
 * drawable is ready. It returns false so Glide still sets the drawable, and a failure emits
 * nothing, so capture stays blocked.
 */
package com.obvator.poloniex.main.markets.detail.share

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class QrCodeReadyListener(private val controller: MarketShareController) :
    RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        controller.qrCodeReady.onNext(true)
        return false
    }
}

/*
 * Acts as a callback for a rendered Bitmap: it puts the bitmap in MarketShareController's shared
 * field, then builds a transaction for a new MarketShareController with its own push and pop
 * change handlers and hands it to the owning controller's router.
 */
package com.obvator.poloniex.main.markets.detail

import android.graphics.Bitmap
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.b_2
import com.obvator.poloniex.main.markets.detail.share.MarketShareController

internal class ShareBitmapHandler(private val controller: MarketDetailController) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The bitmap travels through a shared field, not through arguments, and is set before the
        // transaction is built and handed over.
        MarketShareController.sharedBitmap = bitmap

        val transaction = RouterTransaction.with(MarketShareController())
            .pushChangeHandler(b_2(false))
            .popChangeHandler(b_2())
        controller.router.U(transaction)
    }

}

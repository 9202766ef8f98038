/*
 * Loads an OTC chat image from its chat content, caching it by order, item id and creation time
 * rather than by URL.
 */
package com.obvator.poloniex.main.image

import com.bumptech.glide.load.model.GlideUrl
import com.velrivex.poloniex.domain.model.otc.OtcChat

class OtcChatGlideUrl(val item: OtcChat) : GlideUrl(item.chatContent) {
    override fun getCacheKey(): String {
        return "${item.orderId}_${item.id}_${item.gmtCreate}"

    }
}

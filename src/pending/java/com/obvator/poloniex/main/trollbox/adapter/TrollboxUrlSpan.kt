/*
 * A link span whose click opens its own URL through the given CustomTabsHelper, in place of
 * URLSpan's default handling.
 */
package com.obvator.poloniex.main.trollbox.adapter

import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import com.obvator.poloniex.utils.CustomTabsHelper

class TrollboxUrlSpan(
    private val customTabsHelper: CustomTabsHelper,
    private val url: String
) : URLSpan(url) {

    override fun onClick(widget: View) {
        customTabsHelper.openUrl(Uri.parse(url))
    }

}

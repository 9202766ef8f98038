/*
 * A clickable text span that opens its URL in WebViewActivity, using newIntent's default title and
 * display flags, and then reports the click to Sensors Data auto-tracking.
 */
package com.obvator.poloniex.main.webview

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CustomUrlSpan(private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = widget.context
        context.startActivity(
            WebViewActivity.newIntent(
                context = context,
                uri = Uri.parse(url)
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}

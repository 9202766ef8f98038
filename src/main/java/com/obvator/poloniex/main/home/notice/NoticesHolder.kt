/*
 * Shows a rotating notice banner whose TextSwitcher displays the title of currentMessage. Each
 * onRefresh moves to the next entry in messages, wrapping around the end, and hands it to
 * showMessage. showMessage records the current message, sets the text and tracks an exposure event
 * with its 1-based position. Clicks on the text or the more icon pass currentMessage, possibly
 * null, to listener.
 */
package com.obvator.poloniex.main.home.notice

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.messagecenter.Message
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NoticesBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.futures.trade.singletonLinkedMap
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.home.HomeTabCallback
import com.belbetor.common.analytics.DataAnalysis
import app.notice.NoticeViewFactory

class NoticesHolder(val binding: NoticesBinding) : BaseHomeHolder(binding.root) {
    var listener: ((Message?) -> Unit)? = null
    var messageCallback: HomeTabCallback? = null
    /**
     * It starts empty; while it is null or empty, onRefresh does nothing and currentMessage keeps
     * its value.
     */
    var messages: List<Message>? = emptyList()
    var currentMessage: Message? = null

    init {
        binding.text.apply {
            // The factory has to be set before setText, because the TextSwitcher builds its child
            // views through it.
            setFactory(NoticeViewFactory(this@NoticesHolder))
            setOnClickListener {
                listener?.invoke(currentMessage)
            }
        }
        ViewUtils.onClick(binding.ivMore) {
            listener?.invoke(currentMessage)
        }
    }

    override fun getRefreshInterval() = 4000

    override fun onRefresh() {
        // An index of -1 from a null or unlisted currentMessage maps to the first entry. With
        // three messages and the current one at index 2, (2+1) % 3 gives 0, which wraps back to
        // the start.
        messages?.takeIf { it.isNotEmpty() }?.let { notification ->
            notification
                .indexOf(currentMessage)
                .let { (it + 1) % notification.size }
                .let(notification::get)
                .also(::showMessage)
        }
    }

    fun showMessage(
        message: Message?,
    ) {
        currentMessage = message
        binding.text.setText(message?.title)
        messages?.also {
            val params = singletonLinkedMap("module_name", "notice")
            // A message that is absent from the list is reported as position "0", since indexOf
            // returns -1.
            params["module_position"] = "${it.indexOf(message) + 1}"
            // The title key is added only when a title exists; a null message still sets null text
            // and is tracked without a title.
            message?.title?.let { title -> params["title"] = title }
            DataAnalysis.trackEvent("appExposure_home", params)
        }
    }

    companion object {
        fun create(parent: ViewGroup): NoticesHolder {
            val view = parent.inflateLayout(R.layout.notices, parent, false)
            // Each required child is looked up in turn; the last id tried names the missing view.
            var missingId = R.id.icon
            // The icon is only checked for presence; the binding keeps the root, the more icon and
            // the text switcher.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon) != null) {
                missingId = R.id.iv_more
                val ivMore = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_more)
                if (ivMore != null) {
                    missingId = R.id.text
                    val text = ViewBindings.findChildViewById<TextSwitcher>(view, R.id.text)
                    if (text != null) {
                        val binding = NoticesBinding(view as ConstraintLayout, ivMore, text)
                        return NoticesHolder(binding)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}

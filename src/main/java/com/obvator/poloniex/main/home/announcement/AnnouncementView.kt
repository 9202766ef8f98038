/*
 * Shows a single announcement banner: update picks the first list entry, sets the view's
 * visibility and passes a non-null entry to setData, which fills the message text and rebinds the
 * message click to report that entry's link. The close button only forwards to onCloseClicked.
 */
package com.obvator.poloniex.main.home.announcement

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.cms.CmsHomeAnnouncement
import com.obvator.poloniex.databinding.AnnouncementBannerControllerBinding

class AnnouncementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the banner layout becomes this FrameLayout's
     * child.
     */
    private val binding = AnnouncementBannerControllerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onCloseClicked: (() -> Unit)? = null
    var onMessageClicked: ((String) -> Unit)? = null

    init {
        binding.close.setOnClickListener {
            onCloseClicked?.invoke()
        }
    }

    /**
     * Each call installs a new message click handler bound to this announcement.
     */
    fun setData(data: CmsHomeAnnouncement) {
        binding.message.text = data.message
        ViewUtils.onClick(binding.message) {
            onMessageClicked?.invoke(data.link)
        }
    }

    /** Shows the first announcement of [list]; with none the banner is hidden. */
    fun update(list: List<CmsHomeAnnouncement?>) {
        val announcement = list.firstOrNull()
        // firstOrNull gives null both for an empty list and for a null first entry, so [null, a]
        // hides the banner. Hiding leaves the previous text and click handler in place.
        isVisible = announcement != null
        announcement?.let { setData(it) }
    }

}

/*
 * Contract for a slide panel that is driven on the main thread. Its visibility call defaults to a
 * null visible flag, with no animation, no tag and no state kept.
 */
package com.obvator.poloniex.main.slide

import androidx.annotation.MainThread
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener

interface ISlide {
    @MainThread
    fun setSlideItemClickListener(slideItemClickListener: SlideItemClickListener)

    @MainThread
    fun setVisible(
        visible: Boolean? = null,
        animate: Boolean = false,
        tag: String? = null,
        keepState: Boolean = false,
    )
}

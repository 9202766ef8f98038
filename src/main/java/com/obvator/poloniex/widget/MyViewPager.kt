/*
 * ViewPager whose page changes animate only after setScroll(true). Both setCurrentItem overloads
 * ignore the caller's animation choice.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class MyViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scrollEnabled = false

    fun setScroll(scroll: Boolean) {
        scrollEnabled = scroll
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, scrollEnabled)
    }

    /**
     * The smoothScroll argument is discarded. With scrollEnabled at its default of false, every
     * change jumps straight to the page.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, scrollEnabled)
    }
}

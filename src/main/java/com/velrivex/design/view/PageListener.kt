/*
 * A ViewPager.OnPageChangeListener whose scroll-state and scroll-offset callbacks do nothing, so
 * only page selection reaches its code.
 */
package com.velrivex.design.view

import androidx.viewpager.widget.ViewPager

class PageListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        throw NullPointerException()
    }
}

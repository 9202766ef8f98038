/*
 * A TabLayout that shows the selected tab's label in a semibold font and the rest in regular. It
 * also reports each selection to SensorsDataAutoTrackHelper. The listener added in init finds each
 * tab's text view by scanning the tab view's children.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import com.velrivex.design.R
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PoloTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TabLayout(context, attrs, defStyle) {
    companion object {
        /**
         * Checks only direct children of the tab's view. It returns null when the tab, its view or
         * such a child is missing.
         */
        private fun TabLayout.findTabTextView(tab: Tab?): AppCompatTextView? {
            tab?.view?.let { tabView ->
                for (index in 0 until tabView.childCount) {
                    val view = tabView[index]
                    if (view is AppCompatTextView) return view
                }
            }
            return null
        }
    }

    init {
        val regular = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)
        // Both fonts are loaded once and shared by every tab.
        val semiBold = ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold)

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {
                // A reselected tab gets the semibold font again, matching onTabSelected.
                findTabTextView(tab)?.typeface = semiBold
            }

            override fun onTabSelected(tab: Tab?) {
                findTabTextView(tab)?.typeface = semiBold
                // Inside this object, this refers to the listener rather than the TabLayout.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: Tab?) {
                findTabTextView(tab)?.typeface = regular
            }
        })
    }
}

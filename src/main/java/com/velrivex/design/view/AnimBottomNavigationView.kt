/*
 * Bottom navigation bar that inflates a fixed menu and records the position each tab occupies, so
 * that a selection the caller's listener accepts also updates the stored selected position.
 * setupIconsAndAnimations fills the id-to-position map from the menu view's children and keeps the
 * icon and animation arrays it is given. The listener wrapper reads that map, so selections made
 * before setup leave the position at -1.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvator.poloniex.R

class AnimBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    private val idToIndex = mutableMapOf<Int, Int>()
    private var selectedIndex : Int = -1
    private lateinit var defaultIcons: IntArray
    private lateinit var animations: Array<String>

    fun setupIconsAndAnimations(defaultIconList: IntArray, animList: Array<String>) {
        super.inflateMenu(R.menu.navigation_nts)

        defaultIcons = defaultIconList
        animations = animList

        // The first child is taken to be the menu view, with one child per tab in menu order.
        val bottomNavigationMenuView = getChildAt(0) as ViewGroup
        val childrenCount = bottomNavigationMenuView.childCount

        for (i in 0 until childrenCount) {
            val itemView = bottomNavigationMenuView.getChildAt(i)
            idToIndex[itemView.id] = i
        }
    }

    /**
     * Inflates the tab menu the first time the bar is to show it; later calls change nothing.
     */
    fun showMenu() {
        if (menu.size() == 0) {
            super.inflateMenu(R.menu.navigation_nts)
        }
    }

    override fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        val wrappedListener = OnNavigationItemSelectedListener {
            // A null listener yields false, which tells the bar not to select the tab.
            val result = listener?.onNavigationItemSelected(it) ?: false

            if (result) {
                idToIndex[it.itemId]?.let { index -> selectedIndex = index }
            }
            result
        }
        super.setOnNavigationItemSelectedListener(wrappedListener)
    }
}

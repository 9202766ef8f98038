/*
 * Supplies the futures calculator pages to a ViewPager2, building a fresh fragment for each
 * position on demand.
 */
package com.obvator.poloniex.main.futures.trade.calculator.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorAvgEntryPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorLiqPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorProfitFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorTargetPriceFragment

class FutureCalculatorPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This must be assigned before the pager asks for a count, or lateinit access throws. Only its
     * size is used.
     */
    lateinit var items: List<Any>

    override fun getItemCount(): Int = items.size

    /**
     * Positions 3 and above all map to the average-entry-price page, so lists longer than four
     * repeat it.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FutureCalculatorProfitFragment()
            1 -> FutureCalculatorTargetPriceFragment()
            2 -> FutureCalculatorLiqPriceFragment()
            else -> FutureCalculatorAvgEntryPriceFragment()
        }
    }

    companion object
}

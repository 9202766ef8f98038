/*
 * Supplies a ViewPager2 with one SpotEarnActivityFragment page per key in data, so there are three
 * pages. Each fragment it creates is kept in mFragments. At construction it registers an observer
 * on the given lifecycle. On destroy, that observer removes every kept fragment from the fragment
 * manager in a single transaction, then unregisters itself.
 */
package com.obvator.poloniex.main.earn.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

class SpotEarnActivityPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val data = listOf("SUBSCRIBE", "REDEEM", "INTEREST")

    private val mFragments: MutableList<SpotEarnActivityFragment> = ArrayList()

    private val lifecycleEvent = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                val transaction = fragmentManager.beginTransaction()
                for (fragment in mFragments) {
                    transaction.remove(fragment)
                }
                // commitAllowingStateLoss avoids the exception a plain commit throws once the
                // manager's state has been saved.
                transaction.commitAllowingStateLoss()
                lifecycle.removeObserver(this)
            }
        }
    }

    init {
        lifecycle.addObserver(lifecycleEvent)
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 builds the SUBSCRIBE page and 2 the INTEREST page, and each new fragment is
        // recorded for removal on destroy.
        return SpotEarnActivityFragment.newInstance(data[position]).also { mFragments.add(it) }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}

/*
 * Gives a ViewPager two pages through Conductor's RouterPagerAdapter; configureRouter only checks
 * whether each page's router already has a root controller and sets none.
 */
package com.obvator.poloniex.main.transhistory.adapter

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter

class TransHistoryPagerAdapter protected constructor() : RouterPagerAdapter(null) {

    override fun configureRouter(router: Router, position: Int) {
        router.hasRootController()
    }

    override fun getCount() = 2

    override fun getPageTitle(position: Int): CharSequence? = throw NullPointerException()

    companion object
}

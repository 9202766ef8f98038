/*
 * Ignores its string argument and passes the second element of the HttpExpand effect's pair to the
 * view model's requestAd; any other effect type throws ClassCastException.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail

class C2CListFragmentHttpExpandHandler(private val fragment: C2CListFragment, private val effect: C2CListEffect) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.viewModel.requestAd((effect as C2CListEffect.HttpExpand).pair.second as AdvertisementDetail)
    }
}

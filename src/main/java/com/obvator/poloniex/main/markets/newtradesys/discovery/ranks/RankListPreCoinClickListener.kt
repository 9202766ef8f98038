/*
 * Passes clicks on pre-coin items to the rank list fragment, which opens the market detail for the
 * clicked item's symbol.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.markets.newtradesys.model.PreCoinBeanClickListener

class RankListPreCoinClickListener(private val fragment: RankListFragment) : PreCoinBeanClickListener {
    override fun onPreCoinBeanClick(preCoinBean: PreCoinBean) {
        fragment.navigateToMarketDetail(preCoinBean.symbol, true)
    }

}

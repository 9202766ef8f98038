/*
 * Supplies TitleItemDecoration with titles taken from the fragment's coinsAdapter, which it reads
 * fresh on every call.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.design.widgets.TitleItemDecoration
import com.obvator.poloniex.main.deposit.bean.DepositCoinItem

class DepositCoinListTitleProvider(val fragment: DepositCoinListFragment) : TitleItemDecoration.TitleProvider {
    /**
     * Reports the adapter's header count, not the number of coin rows.
     */
    override fun getCount(): Int {
        return fragment.coinsAdapter.getHeaderCount()
    }

    override fun getTitle(pos: Int): String? {
        val adapter = fragment.coinsAdapter
        val headerCount: Int = adapter.getHeaderCount()
        // Only coin rows below the header rows have a title
        if (pos < adapter.getItemCount() && headerCount <= pos) {
            // Example: with 2 headers, position 5 maps to coinItems[3] and returns its flag, while
            // positions 0 and 1 return null.
            return (adapter.coinItems.get(pos - adapter.getHeaderCount()) as DepositCoinItem).flag
        }
        return null
    }
}

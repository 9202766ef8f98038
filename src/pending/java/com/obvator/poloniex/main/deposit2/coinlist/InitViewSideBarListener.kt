/*
 * Scrolls the coin list to the first coin whose letter matches the letter touched on the wave side
 * bar.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.design.view.WaveSideBar

class InitViewSideBarListener(private val fragment: DepositCoinListFragment
) : WaveSideBar.OnTouchLetterChangeListener {

    override fun onLetterChanged(section: String?) {
        if (section == null) return
        val adapter = fragment.coinsAdapter
        // Find the first adapter position whose coin belongs to the touched section
        var position = -1
        // Coin rows follow the headers, so a coin's index is its position minus headerCount; with
        // 3 headers, position 3 is coin 0.
        for (index in adapter.headerCount() until adapter.itemCount) {
            if (adapter.coinItems[index - adapter.headerCount()].letter == section) {
                position = index
                break
            }
        }
        position.run {
            // With no match the position stays -1 and nothing scrolls; a match is moved to the top
            // with zero offset.
            if (this != -1) {
                fragment.coinsLayoutManager.scrollToPositionWithOffset(this, 0)
            }
        }
    }

}

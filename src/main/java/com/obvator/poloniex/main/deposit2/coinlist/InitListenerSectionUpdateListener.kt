/*
 * Binds a String-keyed section update listener to the fragment, with no members of its own.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.design.sectionIndex.SectionUpdateListener

class InitListenerSectionUpdateListener(val fragment: DepositCoinListFragment) : SectionUpdateListener<String> {
}

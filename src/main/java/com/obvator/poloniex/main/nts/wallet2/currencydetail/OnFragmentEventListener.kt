package com.obvator.poloniex.main.nts.wallet2.currencydetail

/**
 * A host activity that takes the events its fragments pass up.
 */
interface OnFragmentEventListener {
    fun onFragmentEvent(event: Any)
}

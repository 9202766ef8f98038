/*
 * Handles the second become-trader step's buttons. Code 0 submits the trader application with the
 * fragment's nickname, color and default error handler. Any other code goes back.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import callbacks.IndexedCallback

class TraderTwoAction(val fragment: FuturesCTBecomeTrader2Fragment, val action: Int) : Function0<Unit> {
    override fun invoke() {
        when(action){
            0 -> fragment.viewModel.applyTrader(fragment.nickname, fragment.color, fragment.defaultOnError, IndexedCallback(20))
            else -> fragment.activity?.onBackPressed()
        }
    }
}

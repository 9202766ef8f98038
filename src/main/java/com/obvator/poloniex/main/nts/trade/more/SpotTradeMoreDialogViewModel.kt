/*
 * Holds the state for the spot "more" dialog: the isTradeMore flag that the click handler checks,
 * the repository used for reminder lookups, and two one-time events that the controller observes.
 * On creation it subscribes to the session and fires loginEvent each time a Customer is emitted.
 */
package com.obvator.poloniex.main.nts.trade.more

import android.app.Application
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class SpotTradeMoreDialogViewModel @Inject constructor(
    application: Application,
    sessionManager: SessionManager,
    val repository: NewTradeSystemRepository
) : BaseViewModel(application) {

    /**
     * This starts false, so the gated menu items show sign-in until it is set to true.
     */
    var isTradeMore = false

    val loginEvent = SingleLiveEvent<Any>()
    val guideEvent = SingleLiveEvent<Any>()

    init {
        sessionManager.observeSession()
            .subscribe {
                if (it is Customer){
                    loginEvent.call()
                }
            }.addTo(disposables)
    }
}

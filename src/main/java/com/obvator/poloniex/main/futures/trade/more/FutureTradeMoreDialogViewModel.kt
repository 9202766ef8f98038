/*
 * Holds the state for the futures "more" sheet: a signed-in flag kept current from the session
 * stream, one-shot hold-mode and unit-mode events, and the ticket-reminder busy state, result and
 * error. The session subscription starts when the view model is built and is added to disposables.
 */
package com.obvator.poloniex.main.futures.trade.more

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class FutureTradeMoreDialogViewModel @Inject constructor(
    application: Application,
    sessionManager: SessionManager,
    val newTradeSystemRepository: NewTradeSystemRepository
) : BaseViewModel(application){

    @JvmField
    var isReady = false

    val holdModeEvent = SingleLiveEvent<Any>()

    @JvmField
    val unitModeEvent = SingleLiveEvent<Any>()

    /**
     * The ticket-reminder lookup: busy state, the (has reminder, symbol) result and its error text.
     */
    val loading = MutableLiveData<Boolean>()
    val ticketReminderResult = SingleLiveEvent<Pair<Boolean, String>>()
    val errorMessage = SingleLiveEvent<String>()

    init {
        sessionManager.observeSession()
            .subscribe {
                // Each session emission overwrites the flag, so it is true only while the latest
                // session is fully signed in.
                isReady = it.isFullySignedIn
            }
            .addTo(disposables)
    }
}

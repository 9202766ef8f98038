package com.obvator.poloniex.main.markets.newtradesys.model

import android.app.Application
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class NTSMarketViewModel @Inject constructor(
    application: Application,
    sessionManager: SessionManager,
    val newTradeSystemRepository: NewTradeSystemRepository
) : BaseViewModel(application) {

    val eventOne = SingleLiveEvent<Any>()
    val eventTwo = SingleLiveEvent<Any>()
    val eventThree = SingleLiveEvent<Any>()
    val eventFour = SingleLiveEvent<Any>()
    val eventFive = SingleLiveEvent<Any>()
    val eventSix = SingleLiveEvent<Any>()


    var isVisible = false

    var flagOne: Boolean? = true
    var flagTwo: Boolean? = true
    var flagThree: Boolean? = true
    var flagFour: Boolean? = true

    init {
        SingleLiveEvent<Any>()

        // Session values are moved to the main thread before they are assigned to eventOne.
        sessionManager.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { eventOne.value = it }
            .addTo(disposables)
    }

    fun clear() {
        // This also disposes the session subscription made in init. Nothing here subscribes again,
        // so eventOne receives no further updates.
        disposables.clear()
    }
}

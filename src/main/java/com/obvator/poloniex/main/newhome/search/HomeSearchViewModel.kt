package com.obvator.poloniex.main.newhome.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.model.messagecenter.MessageUnread
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.markets.newtradesys.model.CallbackConsumer
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * State of the home top bar: sign-in, unread messages and whether the membership card entry shows.
 */
class HomeSearchViewModel @Inject constructor(
    application: Application,
    sessionManager: SessionManager,
    val repository: NewTradeSystemRepository
) : BaseViewModel(application) {

    val isSignedIn = MutableLiveData<Boolean>()
    val messageUnread = MutableLiveData<MessageUnread>()
    val showIco = MutableLiveData<Boolean>()

    init {
        sessionManager.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackConsumer(5, HomeSearchStateFunction(this, 0))) { Timber.e(it) }
            .addTo(disposables)
    }

    /**
     * Runs on each session that is fully signed in: loads the unread count and the card info.
     */
    fun onFullySignedIn() {
        repository.getSystemConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackConsumer(5, HomeSearchStateFunction(this, 1))) { Timber.e(it) }
            .addTo(disposables)
        refresh()
    }

    /**
     * Reloads the membership card info; the entry shows while the card reports displayInfo 1.
     */
    fun refresh() {
        repository.getStakingProducts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showIco.value = it.displayInfo == 1 }) { Timber.e(it) }
            .addTo(disposables)
    }
}

/*
 * Holds the market screen's sort selection and whether the session is fully signed in. The sort
 * lives in currentSortValue, which both setters replace before posting it on eventFour, so
 * getCurrentSortValue returns what was last posted. The session subscription starts in init and is
 * disposed by clear along with anything else in disposables.
 */
package com.obvator.poloniex.main.markets.newtradesys.model

import android.app.Application
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.sortcoins.SortType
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
    val addFavoriteResult = SingleLiveEvent<Boolean>()
    val removeFavoriteResult = SingleLiveEvent<Boolean>()
    val reminderEvent = SingleLiveEvent<Pair<Boolean, String>>()
    val errorMessage = SingleLiveEvent<String>()


    /**
     * False until the session stream's first emission on the main thread, then follows
     * isFullySignedIn.
     */
    var isVisible = false

    var flagOne: Boolean? = true
    var flagTwo: Boolean? = true
    var flagThree: Boolean? = true
    var flagFour: Boolean? = true

    init {
        SingleLiveEvent<Any>()

        // Whether the session is fully signed in, on the main thread; eventOne carries the market rows.
        sessionManager.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isVisible = it.isFullySignedIn }
            .addTo(disposables)
    }

    /**
     * Starts on volume sort; only the two setters replace it.
     */
    private var currentSortValue = CurrentSelectSortType(SortType.MarketSort.VolumeSort)

    fun getCurrentSortValue() = currentSortValue

    /**
     * A newly chosen column starts descending.
     */
    fun setSortType(sortType: CurrentSelectSortType) {
        currentSortValue = sortType.copy(isDescending = true)
        eventFour.value = currentSortValue
    }

    /**
     * The active column steps from descending to ascending to unsorted, then descending again.
     */
    fun setReversedSortType(sortType: CurrentSelectSortType) {
        // Example: true gives false, false gives null and null gives true; the other fields keep
        // their values in the copy.
        val next = when (sortType.isDescending) {
            true -> false
            false -> null
            null -> true
        }
        currentSortValue = sortType.copy(isDescending = next)
        eventFour.value = currentSortValue
    }

    fun clear() {
        // Disposes every subscription, including the session one from init, so isVisible stops
        // updating; the CompositeDisposable can still take later additions.
        disposables.clear()
    }
}

/*
 * Builds the wallet screen's state for BasePresenter. It starts from an empty Session with
 * isVisible false, supplies a reducer, extra event sources and a retrying transformer, and calls
 * setup once at construction.
 */
package com.obvator.poloniex.main.nts.wallet

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.BaseView
import com.velrivex.poloniex.domain.customer.RepeatRetryTransformer
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.futures.trade.order.StateReducer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction
import timber.log.Timber

class WalletPresenter(val navigationManager: NavigationManager,
                      val sessionManager: SessionManager) : BasePresenter<BaseView<WalletViewModel>, WalletViewModel>() {

    init {
        // The constructor properties are already assigned when init runs, so overrides called from
        // setup can read both managers.
        setup()
    }

    override fun initialState(): WalletViewModel = WalletViewModel(
            session = Session(),
            isVisible = false
    )

    @Suppress("UNCHECKED_CAST")
    override fun reducer(): BiFunction<WalletViewModel, Any, WalletViewModel> =
            StateReducer(2) as BiFunction<WalletViewModel, Any, WalletViewModel>

    /**
     * Session updates are deduplicated and wrapped as SessionChanged, while bottom-screen items
     * pass on unwrapped. onBackpressureLatest keeps only the newest value of each source when
     * downstream lags.
     */
    override fun otherEvents(): Flowable<*> = Flowable.mergeArray<Any>(
            navigationManager.bottomScreens.onBackpressureLatest(),

            sessionManager.observeSession()
                    .onBackpressureLatest()
                    .distinctUntilChanged()
                    .map(WalletEvent::SessionChanged)
                    .doOnNext { Timber.i("Session changed") }
    )

    @Suppress("UNCHECKED_CAST")
    override fun transformer(): FlowableTransformer<Any, Any> =
            RepeatRetryTransformer(1) as FlowableTransformer<Any, Any>

    companion object {
        const val DEFAULT_POSITION = 0
    }
}

package com.obvator.poloniex.main.bottomnavigation

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.BaseView
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction

/**
 * The state starts on startValue, with no customer or session and marginLiquidation false.
 */
class BottomNavigationPresenter(
    val customerManager: CustomerManager,
    val sessionManager: SessionManager,
    val navigationManager: NavigationManager,
    val startValue: BottomNavigationScreen,
) : BasePresenter<BaseView<BottomNavigationViewModel>, BottomNavigationViewModel>() {

    init {
        // setup() runs in init, after the constructor properties are assigned, so initialState()
        // already sees startValue.
        setup()
    }

    override fun initialState(): BottomNavigationViewModel {
        return BottomNavigationViewModel(
            activeScreen = startValue,
            customer = null,
            session = null,
            marginLiquidation = false,
        )
    }

    /**
     * Only customer, session and screen events change the state. marginLiquidation keeps its initial
     * false.
     */
    override fun reducer(): BiFunction<BottomNavigationViewModel, Any, BottomNavigationViewModel> {
        return BiFunction { state, event ->
            when (event) {
                is BottomNavigationEvent.CustomerChangedEvent -> state.copy(customer = event.customer)
                is BottomNavigationEvent.SessionChangedEvent -> state.copy(session = event.session)
                is BottomNavigationEvent.ScreenChanged -> state.copy(activeScreen = event.screen)
                else -> state
            }
        }
    }

    override fun otherEvents(): Flowable<BottomNavigationEvent> {
        // Equal customers and sessions in a row are dropped. Screen changes are not deduplicated;
        // the controller deduplicates on activeScreen.
        val customerUpdates = customerManager.observeCustomer()
            .distinctUntilChanged()
            .map<BottomNavigationEvent> { customer -> BottomNavigationEvent.CustomerChangedEvent(customer) }
        val sessionUpdates = sessionManager.observeSession()
            .distinctUntilChanged()
            .map<BottomNavigationEvent> { session -> BottomNavigationEvent.SessionChangedEvent(session) }
        val screenUpdates = navigationManager.bottomScreens
            .map<BottomNavigationEvent> { screen -> BottomNavigationEvent.ScreenChanged(screen) }

        // The three sources are interleaved in arrival order, with no ordering between them.
        return Flowable.mergeArray(
            customerUpdates,
            sessionUpdates,
            screenUpdates
        )
    }

    override fun transformer(): FlowableTransformer<Any, Any> {
        // BasePresenter scans the events with reducer(), starting from initialState(); they pass
        // through unchanged.
        return FlowableTransformer { events -> events }
    }


}

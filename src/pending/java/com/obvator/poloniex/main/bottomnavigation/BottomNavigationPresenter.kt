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
 * The state starts on startValue, with no customer or session and marginLoading false.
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
            currentScreen = startValue,
            customer = null,
            session = null,
            marginLoading = false,
        )
    }

    /**
     * Only customer, session and screen events change the state. marginLoading keeps its initial
     * false.
     */
    override fun reducer(): BiFunction<BottomNavigationViewModel, BottomNavigationEvent, BottomNavigationViewModel> {
        return BiFunction { state, event ->
            when (event) {
                is BottomNavigationEvent.CustomerChangedEvent -> state.copy(customer = event.customer)
                is BottomNavigationEvent.SessionChangedEvent -> state.copy(session = event.session)
                is BottomNavigationEvent.ScreenChanged -> state.copy(currentScreen = event.screen)
                else -> state
            }
        }
    }

    override fun otherEvents(): Flowable<BottomNavigationEvent> {
        // Equal customers and sessions in a row are dropped. Screen changes are not deduplicated;
        // the controller deduplicates on currentScreen.
        val customerUpdates = customerManager.observeCustomer()
            .distinctUntilChanged()
            .map<BottomNavigationEvent> { customer -> BottomNavigationEvent.CustomerChangedEvent(customer) }
        val sessionUpdates = sessionManager.observeSession()
            .distinctUntilChanged()
            .map<BottomNavigationEvent> { session -> BottomNavigationEvent.SessionChangedEvent(session) }
        val screenUpdates = navigationManager.screenChanges
            .map<BottomNavigationEvent> { screen -> BottomNavigationEvent.ScreenChanged(screen) }

        // The three sources are interleaved in arrival order, with no ordering between them.
        return Flowable.mergeArray(
            customerUpdates,
            sessionUpdates,
            screenUpdates
        )
    }

    override fun transformer(): FlowableTransformer<BottomNavigationEvent, BottomNavigationViewModel> {
        // scan emits the initial state first, then one state per event. initialState() builds a
        // fresh seed each time the transformer is applied.
        return FlowableTransformer { events -> events.scan(initialState(), reducer()) }
    }


}

/*
 * Shows the Markets bottom-navigation screen as a Conductor controller that inflates its layout
 * lazily and is backed by an EmptyViewModel built from an injected factory.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.Controller
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerMarketDiscoveryBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.EmptyViewModel
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import javax.inject.Inject

class MarketDiscoveryController : LazyMvvmController<ControllerMarketDiscoveryBinding, EmptyViewModel>() {

    /**
     * Being lateinit, reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    init {
        // RETAIN_DETACH keeps the view when the controller detaches, so it is reused rather than
        // re-inflated.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override val viewModel by viewModels<EmptyViewModel> { viewModelFactory }

    /**
     * A fixed string, the same as the class name.
     */
    override val title: String?
        get() = "MarketDiscoveryController"

    override val screen: BottomNavigationScreen
        get() = BottomNavigationScreen.Markets

    override val lazyLayoutResId = R.layout.controller_market_discovery

    override fun onLazyHide() {
    }

    override fun onLazyLoad() {
    }
}

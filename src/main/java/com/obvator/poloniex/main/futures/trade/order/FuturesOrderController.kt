/*
 * Hosts the futures open-order list. It inflates the layout, puts a lazily built adapter on the
 * list, and forwards each view-model stream to FuturesOrderControllerCallback under its own index.
 * At attach, loading and live subscriptions start only if the page is visible; otherwise the view
 * model's disposables are cleared. setSymbol and the view model clear in onDestroyView both wait
 * on the attached flag, which onContextAvailable sets. A result with request code 200 and
 * RESULT_OK either reloads orders or restarts the subscriptions, depending on login and activity
 * state.
 */
package com.obvator.poloniex.main.futures.trade.order

import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesOrderControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.futures.trade.FutureTradeController
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import javax.inject.Inject

class FuturesOrderController : BaseMvvmController<FuturesOrderControllerBinding, FuturesOrderViewModel>(){
    companion object {
        const val INITIAL_TAB = 0
    }

    // Set by the trade tab: the first takes the open-order count for its tab label.
    var cancelOrderAction: ((Any?) -> Unit)? = null
    var cancelAllAction: (() -> Any)? = null

    // Invoked once a context is available to this controller.
    var onContextAvailableListener: (() -> Unit)? = null

    /**
     * Becomes true in onContextAvailable and is never reset in this class. It gates setSymbol and
     * the clear in onDestroyView.
     */
    var attached: Boolean = false

    /**
     * Nothing here sets this, so the owner must set it before attach, where it picks between
     * loading and clearing.
     */
    var isPageVisible: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Built through the injected factory, so injection must happen before the first access.
     */
    override val viewModel: FuturesOrderViewModel by viewModels { viewModelFactory }

    override val title: String get() = "Futures Order Controller"

    /**
     * Inflates without attaching to the container and stores the binding that initObservers and
     * initViews later use.
     */
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        val rootView = inflater.inflate(R.layout.futures_order_controller, container, false)
        binding = FuturesOrderControllerBinding.bind(rootView)
        return binding.root
    }

    /**
     * Built by the order actions' factory (action 3), which wires the adapter's callbacks.
     */
    val orderAdapter: FutureOpenOrderAdapter by lazy {
        // The cast throws ClassCastException on first access if that action returns anything other
        // than a FutureOpenOrderAdapter.
        FuturesOrderActionFunction(this, 3)() as FutureOpenOrderAdapter
    }
    /**
     * Needs the binding set by inflateView. The same two view-model calls are repeated by
     * onActivityResult when it does not just reload.
     */
    override fun initObservers() {
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = orderAdapter
            // No change animations run when new rows replace the old ones.
            itemAnimator = null
        }
        val viewModel = viewModel
        viewModel.subscribeKuMexInfos()
        viewModel.observeSession()
    }

    override fun initViews() {
        with(viewModel) {
            // Each stream goes to its own case of the controller's callback class.
            itemsLiveData.observe(this@FuturesOrderController) {
                FuturesOrderControllerCallback(this@FuturesOrderController, 0)(it)
            }
            openContractEvent.observe(this@FuturesOrderController) {
                FuturesOrderControllerCallback(this@FuturesOrderController, 1)(it)
            }
            normalCountEvent.observe(this@FuturesOrderController) {
                FuturesOrderControllerCallback(this@FuturesOrderController, 2)(it)
            }
            triggerCountEvent.observe(this@FuturesOrderController) {
                FuturesOrderControllerCallback(this@FuturesOrderController, 3)(it)
            }
            tpSlCountEvent.observe(this@FuturesOrderController) {
                FuturesOrderControllerCallback(this@FuturesOrderController, 4)(it)
            }
            cancelAllEvent.observe(this@FuturesOrderController) {
                FuturesOrderControllerCallback(this@FuturesOrderController, 5)(it)
            }
            cancelAllResultEvent.observe(this@FuturesOrderController) {
                FuturesOrderControllerCallback(this@FuturesOrderController, 6)(it)
            }
            tpSlOrdersLiveData.observe(this@FuturesOrderController) {
                FuturesOrderControllerCallback(this@FuturesOrderController, 7)(it)
            }
        }
    }

    override fun onAttach(view: View) {
        val parent = parentController
        if (parent is FutureTradeController) {
            // Only touches the parent's view model; the value is not used.
            parent.viewModel()
        }
        val model = viewModel
        // Visibility is copied into isActive before branching, so onActivityResult later sees the
        // same state.
        model.isActive = isPageVisible
        if (isPageVisible) {
            model.loadOrders()
            model.subscribeOrderUpdates()
            model.subscribeTradeUpdates()
            return
        }
        // Hidden page: drops the subscriptions held in disposables, so no updates arrive while it
        // is not shown.
        model.disposables.clear()
    }

    /**
     * Logged-in users are routed to the deposit currency list; others get the native login flow
     * started from the host activity.
     */
    private fun showLoginTip() {
        if (viewModel.isLoggedIn) {
            navigationManager.emitRouterScreen(RouterScreen.DepositCurrencyList())
        } else {
            launchLogin(LoginLauncher.Native(activity))
        }
    }

    fun setSymbol(symbol: String) {
        // A call made before onContextAvailable is dropped, not queued.
        if (!attached) return
        viewModel.symbolFilter = symbol
        // The filter is stored either way, but orders reload only when the view model reports
        // isSymbolFiltered.
        if (viewModel.isSymbolFiltered) viewModel.loadOrders()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Set before the listener runs, so a listener that calls setSymbol is not ignored.
        attached = true
        onContextAvailableListener?.invoke()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK is handled; any other result goes only to super.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            viewModel.run {
                // Both conditions must hold to simply reload. Otherwise the info subscription and
                // session observation restart, as in initObservers.
                if (isLoggedIn && isActive) {
                    loadOrders()
                } else {
                    subscribeKuMexInfos()
                    observeSession()
                }
            }
        }
    }
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Skipped when no context ever arrived, matching the guard in setSymbol.
        if (attached) viewModel.clear()
    }
}

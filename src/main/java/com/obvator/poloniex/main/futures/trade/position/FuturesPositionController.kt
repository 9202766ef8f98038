/*
 * Shows the open futures positions inside the futures trade page. initObservers attaches the
 * adapter to the list and hands the contract info to a PositionActionHandler. initViews routes
 * every view-model stream into a FuturesPositionCallback whose integer code picks the handler.
 * onViewCreated links to a parent FutureTradeController and, depending on autoRefresh, either
 * subscribes to order and position updates or clears vm.disposables4. When a context arrives, the
 * controller marks itself attached and runs onAttachCallback.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.databinding.FuturesPositionControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.futures.trade.FutureTradeAction
import com.obvator.poloniex.main.futures.trade.FutureTradeController
import com.obvator.poloniex.main.futures.trade.FutureTradeViewModel
import com.obvator.poloniex.main.futures.trade.position.adapter.FuturePositionAdapter
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import javax.inject.Inject

class FuturesPositionController : BaseMvvmController<FuturesPositionControllerBinding, FuturesPositionViewModel>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built on first use through FuturesPositionActions invoked with code 2, and the result is
     * cast to FuturePositionAdapter.
     */
    val positionAdapter by lazy {
        FuturesPositionActions(this, 2)() as FuturePositionAdapter
    }

    /**
     * Created through the injected viewModelFactory, so injection has to happen before the first
     * access.
     */
    override val viewModel: FuturesPositionViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var serverManager: ServerManager

    /**
     * This field and the next are set only in onViewCreated when the parent is a
     * FutureTradeController; reading them otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var futureTradeViewModel: FutureTradeViewModel
    lateinit var futureTradeController: FutureTradeController
    var closePositionSheet: ClosePositionSheet? = null
    var oneKeyCloseDialog: OneKeyClosePositionDialog? = null
    /**
     * This class never assigns these three fields, so reading one before it is set elsewhere
     * throws.
     */
    lateinit var adjustMarginSheet: AdJustMarginSheet
    lateinit var positionBean :FuturePositionBean
    lateinit var currentKuMexInfo: KuMexInfo
    // Set by the trade tab: the first takes (count, empty) for the positions tab label.
    var closePositionAction: ((Any?) -> Unit)? = null
    var closeAllAction: (() -> Any)? = null

    /**
     * Becomes true in onContextAvailable and is never reset in this class.
     */
    var attached = false
    var onAttachCallback: (() -> Unit)? = null


    /**
     * Read only in onViewCreated, so changing it later does not start or stop the subscriptions
     * from here.
     */
    var autoRefresh = false

    override val title: String get() = "Futures Position Controller"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FuturesPositionControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** A close order went through: positions and balance load again. */
    fun onClosePositionSuccess() {
        viewModel.loadPositionsAndBalance()
    }

    override fun initObservers() {
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = positionAdapter
        // Without an item animator, adapter updates appear without RecyclerView's default change
        // animations.
        binding.list.itemAnimator = null

        viewModel.observeKuMexInfo(PositionActionHandler(this, 2))
    }

    override fun initViews() {
        // Each emission builds a new FuturesPositionCallback. Nullable String events (tpSl,
        // symbol, error) are passed on as "" instead of null.
        viewModel.currentEvent.observe(this) { FuturesPositionCallback(this, 12)(it) }
        viewModel.positionItemsLiveData.observe(this) { FuturesPositionCallback(this, 0)(it) }
        viewModel.ordersLiveData.observe(this) { FuturesPositionCallback(this, 1)(it) }

        viewModel.contractListEvent.observe(this) { }

        viewModel.marginEvent.observe(this) { FuturesPositionCallback(this, 2)(it) }
        viewModel.tpSlEvent.observe(this) { FuturesPositionCallback(this, 4)(it ?: "") }
        viewModel.closeEvent.observe(this) { FuturesPositionCallback(this, 5)(it) }
        viewModel.positionCountEvent.observe(this) { FuturesPositionCallback(this, 6)(it) }
        viewModel.leverageEvent.observe(this) { FuturesPositionCallback(this, 7)(it) }
        viewModel.symbolEvent.observe(this) { FuturesPositionCallback(this, 8)(it ?: "") }

        viewModel.reverseEvent.observe(this) { FuturesPositionCallback(this, 3)(it) }
        viewModel.preLiqPriceEvent.observe(this) { FuturesPositionCallback(this, 16)(it) }
        viewModel.messageEvent.observe(this) { FuturesPositionCallback(this, 17)(it) }
        // A lever change posts its (success, message); a close sheet opened on another contract posts
        // that contract's symbol, which the trade page switches to.
        viewModel.navigationEvent.observe(this) {
            // String values go to code 10, and anything else, such as the lever-change result,
            // goes to code 18.
            FuturesPositionCallback(this, if (it is String) 10 else 18)(it)
        }
        viewModel.errorEvent.observe(this) { FuturesPositionCallback(this, 19)(it ?: "") }
        viewModel.refreshEvent.observe(this) { FuturesPositionCallback(this, 20)(it) }
    }

    override fun onViewCreated(view: View) {
        val parent = parentController
        if (parent is FutureTradeController) {
            futureTradeController = parent
            futureTradeViewModel = parent.viewModel()
        }
        val vm = viewModel
        // When active, the view model subscribes to order and position updates; when inactive,
        // vm.disposables4 is cleared instead.
        vm.isActive = autoRefresh
        if (vm.isActive) {
            vm.subscribeOrderUpdates()
            vm.subscribePositionUpdates()
        } else {
            vm.disposables4.clear()
        }
    }

    override fun onContextAvailable(context: Context) {

        // The base call comes first, so that the callback sees attached as already true.
        super.onContextAvailable(context)
        attached = true
        onAttachCallback?.invoke()
    }
}

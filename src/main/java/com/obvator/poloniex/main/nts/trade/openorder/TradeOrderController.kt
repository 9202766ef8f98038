/*
 * Shows the user's open orders on the trade screen and binds them to a view model. Once the lazy
 * view is inflated, LiveData observers push loading state, order lists and per-type counts into
 * the views. User input goes back to the view model: type tabs, the current-symbol filter and
 * cancel-all. Lazy show and hide toggle the view model's visible flag and start order
 * subscriptions. The attached flag, set once a context exists, gates symbol updates and
 * view-teardown cleanup.
 */
package com.obvator.poloniex.main.nts.trade.openorder

import android.content.Context
import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeOrderControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.obvator.poloniex.main.nts.trade.TradeNtsCallback
import com.obvator.poloniex.main.nts.trade.TradeNtsCallback2
import com.obvator.poloniex.main.nts.trade.adapter.OpenOrderListAdapter
import javax.inject.Inject

class TradeOrderController : LazyMvvmController<TradeOrderControllerBinding, TradeOrderViewModel>() {
    lateinit var openOrderAdapter: OpenOrderListAdapter

    var tradeCallback: TradeNtsCallback? = null

    @Inject
    lateinit var customerManager: CustomerManager

    var secondaryCallback: TradeNtsCallback? = null

    var attachCallback: TradeNtsCallback2? = null

    var attached: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModelLazy: ViewModelLazy<TradeOrderViewModel>

    init {
        // With RETAIN_DETACH, Conductor keeps the inflated view when the controller detaches, so
        // bindings and observers survive tab switches until the view is destroyed.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        // The factory lambda runs only on first access to the view model, so the injected
        // viewModelFactory must be set before anything reads viewModel.
        viewModelLazy = viewModels<TradeOrderViewModel> { viewModelFactory }
    }

    override val title: String
        get() {
            return "Trade Order Controller"
        }

    override fun onLazyViewInflated(view: View) {
        super.onLazyViewInflated(view)
        binding = TradeOrderControllerBinding.bind(view)
        // A true value shows the non-cancelable loading dialog; false or null dismisses it.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading == true) showLoadingDialog(false) else dismissLoadingDialog()
        }
        viewModel.orders.observe(this) { orders ->
            TradeOrderHandler(this, 3).invoke(orders)
        }
        viewModel.normalCount.observe(this) { count ->
            binding.rbCommonOrder.text =
                binding.root.getContext().getString(R.string.trade_page_normal_order_unit, count)
        }
        viewModel.smartCount.observe(this) { count ->
            binding.rbSmartOrder.text =
                binding.root.getContext().getString(R.string.trade_page_smart_order_unit, count)
        }
        viewModel.trailingCount.observe(this) { count ->
            binding.rbTrailingStop.text =
                binding.root.getContext().getString(R.string.trailing_order_unit, count)
        }
        // Row callbacks are built with mode 0 and mode 1, and the pending listener below uses mode
        // 7; the order observer above uses mode 3.
        openOrderAdapter =
            OpenOrderListAdapter(
                TradeOrderHandler(this, 0),
                TradeOrderControllerAction(this, 1)
            )
        // The list sits inside a NestedScrollView, so it never scrolls on its own.
        binding.listOrder.setLayoutManager(object :
            LinearLayoutManager(binding.root.getContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        // A null item animator turns off change animations, so rows refresh in place when the list
        // is replaced.
        binding.listOrder.setItemAnimator(null as RecyclerView.ItemAnimator?)
        binding.listOrder.setNestedScrollingEnabled(false)
        binding.listOrder.setAdapter(openOrderAdapter)
        openOrderAdapter.pendingListener = TradeOrderHandler(this, 7)
        binding.rgOrderType.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectOrderType(checkedId)
        }
        // The sheet reuses the button's own text as its title, and cancelAllOrders runs only when
        // the sheet's confirm action fires.
        binding.tvCancelAll.setOnClickListener { clicked ->
            CancelAllOrderSheet(
                clicked.context,
                binding.tvCancelAll.text.toString(),
                { viewModel.cancelAllOrders() },
                0
            ).showDialog()
        }
        // The filter flag is set before the refresh, so both the list and the counts are computed
        // with the new setting.
        binding.switchHide.setOnCheckedChangedAction { checked ->
            viewModel.onlyCurrentSymbol = checked
            viewModel.updateOrderList()
            viewModel.updateCounts()
        }
        // Tab labels start at zero so they read correctly until the count LiveData emits.
        binding.rbCommonOrder.text =
            binding.root.getContext().getString(R.string.trade_page_normal_order_unit, 0)
        binding.rbSmartOrder.text =
            binding.root.getContext().getString(R.string.trade_page_smart_order_unit, 0)
        binding.rbTrailingStop.text =
            binding.root.getContext().getString(R.string.trailing_order_unit, 0)
        // Any earlier state is cleared before the session observation starts, so no stale orders
        // show up.
        viewModel.clear()
        viewModel.observeSession()
    }

    override val lazyLayoutResId: Int
        get() = R.layout.trade_order_controller

    override val screen: BottomNavigationScreen
        get() = BottomNavigationScreen.Trade

    override fun onLazyHide() {
        viewModel.visible = false
    }

    override fun onLazyLoad() {
        viewModel.visible = true
        viewModel.subscribeOrderUpdates()
        viewModel.subscribeOrderUpdates()
    }

    override val viewModel: TradeOrderViewModel
        get() = viewModelLazy.value

    /**
     * Calls before the context is available are ignored. After that, the symbol is always stored,
     * but the list and counts refresh only when the current-symbol filter is on. With the filter
     * off, a symbol change leaves the shown orders as they are.
     */
    fun updateSymbol(symbol: String) {
        if (attached) {
            viewModel.symbol = symbol
            if (viewModel.onlyCurrentSymbol) {
                viewModel.updateOrderList()
                viewModel.updateCounts()
            }
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The flag is set before the callback runs, so code in attachCallback can already call
        // updateSymbol successfully.
        attached = true
        attachCallback?.invoke()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The view model is cleared only if a context was ever available, which means the lazy
        // view model was set up to be used.
        if (attached) {
            viewModel.clear()
        }
    }
}

/*
 * Shows and edits the take-profit and stop-loss settings for part of a futures position, inside a
 * host that must be a FuturePositionTpSlActivity. setUpViews reads the position and contract
 * arguments, configures the two price input views and the quantity slider, and copies position
 * fields into the view model. loadLazily collects view-model state to fill the order list, fee
 * text and edit form, and reloads orders when the host's selected tab changes. bindSmartOrder
 * switches to the edit form and restores an existing order, while showPlaceholder switches back to
 * the list. The algoOrderId that bindSmartOrder stores is sent with the order on place.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentPartPositionTpSlBinding
import com.obvator.poloniex.main.futures.trade.tpsl.FuturePositionTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.adapter.PositionTpSlInfoAdapter
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslPageParam
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

class PartPositionTpSlFragment : BaseLazyLoadFragment<FragmentPartPositionTpSlBinding, FuturePartPositionTpSlViewModel>(
    FragmentPartPositionTpSlBinding::inflate
) {

    companion object {
        private const val DEFAULT_VALUE = "0"
    }

    /**
     * The provider's result is cast to PositionTpSlInfoAdapter, so creation fails if it returns
     * another type.
     */
    val adapter: PositionTpSlInfoAdapter by lazy { PartPositionTpSlProvider(this, 3)() as PositionTpSlInfoAdapter }
    var pageParam: TpslPageParam? = null
    private var kuMexInfo: KuMexInfo? = null
    /**
     * Holds the order being edited: set from the bean in bindSmartOrder and null after tvSetAll,
     * then passed to placePositionTpsl.
     */
    internal var algoOrderId: String? = null

    /**
     * Only the bottom padding changes, to the navigation bar height; the status bar height is
     * ignored.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navigationBarHeight
        )
    }

    override fun loadLazily() {
        // The cast requires the host to be FuturePositionTpSlActivity. An unselected tab (-1) is
        // dropped, and the orders are reloaded only when the selected tab changes or when
        // collection restarts on STARTED.
        val tabFlow = (activity as FuturePositionTpSlActivity).viewModel.state
            .filter { it.selectTabPos != -1 }
            .map { it.selectTabPos }
            .distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                tabFlow.collect {
                    viewModel.loadTpSlOrders()
                }
            }
        }
        // A null list is filtered out; an empty list clears what the adapter already shows.
        val orderListFlow = viewModel.state
            .filter { it.orders != null }
            .map { it.orders.orEmpty() }
            .distinctUntilChanged()
        lifecycleScope.launch {
            // Uses CREATED rather than STARTED, so the list keeps receiving updates while the
            // fragment is stopped but not destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                orderListFlow.collect { list ->
                    adapter.submitList(list)
                }
            }
        }
        val feeFlow = viewModel.state
            .map { it.makerFeeRate }
            .distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                feeFlow.collect { fee ->
                    binding.makerRateText.text = fee
                }
            }
        }
        // distinctUntilChanged compares beans by equality, so an equal bean emitted again does not
        // rebind and overwrite edited inputs.
        val smartOrderFlow = viewModel.state
            .filter { it.currentSmartOrderBean != null }
            .map { it.currentSmartOrderBean }
            .distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                smartOrderFlow.collect { smart ->
                    bindSmartOrder(smart)
                }
            }
        }
        val editSmartFlow = viewModel.state
            .filter { it.editSmartBean != null }
            .map { it.editSmartBean }
            .distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                editSmartFlow.collect { bean ->
                    binding.takeProfitView.updatePriceType(bean?.tpTrgPxType ?: "")
                    binding.slView.updatePriceType(bean?.slTrgPxType ?: "")
                }
            }
        }
        // Loads once at once; the tab collector may trigger further loads when it first receives a
        // tab.
        viewModel.loadTpSlOrders()
    }

    /**
     * Switches to the edit form and fills it from the bean; a null bean yields an empty form for a
     * new order.
     */
    fun bindSmartOrder(smartOrderDetailBean: SmartOrderDetailBean?) {
        algoOrderId = smartOrderDetailBean?.algoOrderId
        val params = binding.btnPlaceOrder.layoutParams as ConstraintLayout.LayoutParams
        // Converts 44dp to pixels for the current density, e.g. 44 × 3.0 = 132 px.
        params.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            44f,
            binding.root.context.resources.displayMetrics
        ).toInt()
        binding.cbGuide.isVisible = true
        binding.btnPlaceOrder.isVisible = true
        binding.btnCancelOrder.isVisible = true
        binding.noRecord.isVisible = false
        binding.tvSetAll.isVisible = false
        binding.rvTpSlInfo.isVisible = false
        // Inputs are cleared before restoring, so fields missing from the bean stay empty instead
        // of keeping old values.
        binding.takeProfitView.clearInputs()
        binding.slView.clearInputs()
        (activity as FuturePositionTpSlActivity).pageLoaded = true
        // Clears the flag on the main thread once the values below have been restored
        runCatching {
            // The runnable uses a safe cast because the fragment may be detached by the time it
            // runs, leaving activity null.
            Handler(Looper.getMainLooper()).post {
                (activity as? FuturePositionTpSlActivity)?.pageLoaded = false
            }
        }
        // With a null bean nothing is restored, and the place button's enabled state is left as it
        // was.
        if (smartOrderDetailBean != null) {
            val tpPrice = smartOrderDetailBean.tpTrgPx ?: ""
            val tpType = smartOrderDetailBean.tpTrgPxType ?: ""
            binding.takeProfitView.setTriggerPriceAndType(tpPrice, tpType)
            // Each trigger price is set with its type first, then passed on to calculateFromPrice.
            binding.takeProfitView.calculateFromPrice(tpPrice)
            val slPrice = smartOrderDetailBean.slTrgPx ?: ""
            val slType = smartOrderDetailBean.slTrgPxType ?: ""
            binding.slView.setTriggerPriceAndType(slPrice, slType)
            binding.slView.calculateFromPrice(slPrice)
            // A missing order price is passed on as "-1" together with the market flag.
            binding.takeProfitView.restoreOrderPrice(
                smartOrderDetailBean.tpPx ?: "-1",
                smartOrderDetailBean.isTpPxTypeIsMarket
            )
            binding.slView.restoreOrderPrice(
                smartOrderDetailBean.slPx ?: "-1",
                smartOrderDetailBean.isSlPxTypeIsMarket
            )
            // Enabled only when both inputs are valid and at least one has input, e.g. a valid TP
            // with an empty SL enables it, and two empty inputs disable it.
            binding.btnPlaceOrder.isEnabled = binding.takeProfitView.isInputValid() && binding.slView.isInputValid() &&
                    (binding.takeProfitView.hasInput() || binding.slView.hasInput())
        }
    }

    /**
     * Returns to the list view: it shows the list, noRecord and tvSetAll, and hides the form
     * buttons.
     */
    fun showPlaceholder() {
        binding.rvTpSlInfo.isVisible = true
        binding.cbGuide.isVisible = false
        binding.btnPlaceOrder.isVisible = false
        binding.noRecord.isVisible = true
        binding.tvSetAll.isVisible = true
        binding.btnCancelOrder.isVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears view-model state when the fragment is destroyed.
        viewModel.clear()
    }

    override fun setUpViews() {
        // Each input view pushes its current error message to the view model when it validates.
        binding.takeProfitView.validAction = {
            viewModel.setTakeProfitErrorMsg(binding.takeProfitView.errorMsg)
        }
        binding.slView.validAction = {
            viewModel.setStopLossErrorMsg(binding.slView.errorMsg)
        }
        // Quantity is |position qty| × progress / 100, rounded down to whole lots, e.g. qty -37 at
        // 50% gives 1850 / 100 = 18.5, which becomes 18. A missing pageParam gives 0.
        binding.etProportion.setOnProgressChangeListener { progress ->
            val positionQty = pageParam?.qty?.abs() ?: BigDecimal.ZERO
            val qty = positionQty.multiply(BigDecimal(progress.toString()))
                .divide(BigDecimal(100), 0, RoundingMode.DOWN)
            binding.etQty.currentText = qty.toPlainString()
            binding.tvPercent.text = "${progress}%"
        }
        binding.etQty.setTextChangeAction {
            // A null text is sent as an empty string.
            viewModel.updateQuantity(it.orEmpty())
        }
        binding.btnCancelOrder.setOnClickListener {
            showPlaceholder()
        }
        binding.tvSetAll.setOnClickListener {
            // Opens a blank form and also resets algoOrderId to null.
            bindSmartOrder(null)
        }
        binding.noRecord.setOnClickListener {
            activity?.finish()
        }
        binding.btnPlaceOrder.setOnClickListener {
            viewModel.placePositionTpsl(
                algoOrderId = algoOrderId,
                amountInput = binding.etQty.currentText,
                takeProfitPriceText = binding.takeProfitView.getPriceInput(),
                stopLossPriceText = binding.slView.getPriceInput()
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed getParcelable overload is used; older versions fall back to
            // the untyped call.
            pageParam = arguments?.getParcelable("param_position", TpslPageParam::class.java)
            kuMexInfo = arguments?.getParcelable("kumex_info", KuMexInfo::class.java)
        } else {
            pageParam = arguments?.getParcelable("param_position")
            kuMexInfo = arguments?.getParcelable("kumex_info")
        }
        // Becomes an empty string when no contract info was passed.
        viewModel.positionId = kuMexInfo?.symbol.orEmpty()
        binding.takeProfitView.kuMexInfo = kuMexInfo
        binding.takeProfitView.futurePositionBean = pageParam
        // A missing position defaults to long for both views.
        binding.takeProfitView.currentIsLong = pageParam?.isBuy ?: true
        // The same view type serves take profit and stop loss, told apart by currentIsTp;
        // updateHints runs after the direction and role are set.
        binding.takeProfitView.currentIsTp = true
        binding.takeProfitView.updateHints()
        binding.slView.kuMexInfo = kuMexInfo
        binding.slView.futurePositionBean = pageParam
        binding.slView.currentIsLong = pageParam?.isBuy ?: true
        binding.slView.currentIsTp = false
        binding.slView.updateHints()
        binding.etQty.setHintText(binding.root.context.getString(R.string.amount))
        binding.etQty.setFlagText(binding.root.context.getString(R.string.lots))
        // Shows the absolute held quantity, so short positions display without a sign.
        binding.tvHoldQty.text = binding.root.context.getString(
            R.string.hold_position_quantity_unit,
            MoneyFormatter.formatCrypto(
                binding.root.context,
                pageParam?.qty?.abs(),
                0,
                0,
                true,
                false
            )
        )
        ResourcesCompat.getFont(
            binding.root.context,
            R.font.design_sourcesans3_regular
        )?.let {
            binding.etQty.setFlagFont(it)
        }
        // Whole-lot input, matching the zero-scale rounding of the slider.
        binding.etQty.applyPrecision(0, false)
        binding.rvTpSlInfo.adapter = adapter
        binding.rvTpSlInfo.layoutManager = LinearLayoutManager(binding.root.context)
        // Item animations are disabled for list updates.
        binding.rvTpSlInfo.itemAnimator = null
        // Both precisions fall back to 2 when contract info is missing.
        adapter.lastPricePrecision = kuMexInfo?.contractPricePrecision() ?: 2
        adapter.markPricePrecision = kuMexInfo?.contractPricePrecision() ?: 2
        // Defaults are CROSS and BOTH, and isTrial is true only when actType is exactly "TRIAL".
        viewModel.marginMode = pageParam?.mgnMode ?: "CROSS"
        viewModel.isTrial = pageParam?.actType == "TRIAL"
        viewModel.positionSide = pageParam?.posSide ?: "BOTH"
        viewModel.isLong = pageParam?.isBuy ?: true
        // The fee text starts at "0" until feeFlow emits, and the percent label starts at 100%.
        binding.makerRateText.text = DEFAULT_VALUE
        binding.tvPercent.text = "100%"
    }
}

/*
 * Shows the take-profit and stop-loss inputs for one futures position and keeps them in step with
 * the host activity and with pushed algo orders. setUpViews reads the page parameter and contract
 * info from the arguments and passes them into both widgets and the view model. It also ties the
 * confirm button to the validity of both widgets. loadLazily subscribes to host success, host
 * ticker prices, view model errors, loaded orders and finished submissions, and each loaded order
 * is written into the widgets by bindTpslData. When the page is entered from an existing order, it
 * fills from the page parameter and skips both loading and the push subscription.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import android.os.Build
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ToastUtils
import com.velrivex.poloniex.domain.model.FutureWsAlgoOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.databinding.FragmentAllPositionTpSlBinding
import com.obvator.poloniex.main.futures.trade.tpsl.FuturePositionTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.FuturesPositionTpslEditActivity
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslData
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslPageParam
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlViewModel
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.belbetor.common.BaseLazyLoadFragment
import com.velrivex.design.widgets.PoloLoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class AllPositionTpSlFragment : BaseLazyLoadFragment<FragmentAllPositionTpSlBinding, FutureAllPositionTpSlViewModel>(
    FragmentAllPositionTpSlBinding::inflate
) {
    // 合约初始化参数
    var pageParam: TpslPageParam? = null
    /**
     * Contract info from the "kumex_info" argument; its symbol becomes the view model's
     * positionId, or an empty string when it is missing.
     */
    var kuMexInfo: KuMexInfo? = null
    /**
     * TP/SL values shown by bindTpslData, from the first loaded order or from the page parameter;
     * null leaves both widgets cleared.
     */
    var tpslData: TpslData? = null
    /**
     * Left, top and right padding are kept and only the bottom is replaced, so repeated calls do
     * not add up.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // 设置输入布局的底部边距为导航栏高度
        binding.clAllPositionInputContainer.setPadding(
            binding.clAllPositionInputContainer.paddingLeft,
            binding.clAllPositionInputContainer.paddingTop,
            binding.clAllPositionInputContainer.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * Held as a Lazy rather than delegated with by, so callers reach the dialog through
     * loadingDialog.value, which builds it on first access.
     */
    val loadingDialog = lazy { AllPositionTpSlCallback(this, 1)() as PoloLoadingDialog }
    override fun setUpViews() {
        binding.apply {

            // Confirm is enabled only when both widgets are valid and at least one has input. The
            // input of both widgets is always checked.
            tpWidget.setValidAction { isValid ->
                if (isValid && slWidget.isInputValid() && (slWidget.hasInput() || tpWidget.hasInput())) {
                    btConfirm.isEnabled = true
                } else {
                    btConfirm.isEnabled = false
                }
            }
            // Same rule as the TP callback, so the widget that reports last decides the state: a
            // valid TP with an empty but valid SL enables confirm, while an invalid SL disables it
            // whatever the TP holds.
            slWidget.setValidAction { isValid ->
                if (isValid && tpWidget.isInputValid() && (slWidget.hasInput() || tpWidget.hasInput())) {
                    btConfirm.isEnabled = true
                } else {
                    btConfirm.isEnabled = false
                }
            }

            // Confirm and cancel share one listener type, told apart by the second argument: 0
            // here and 1 for cancel.
            btConfirm.setOnClickListener(
                PositionTpSlClickListener(
                    this@AllPositionTpSlFragment,
                    0
                )
            )
            btnCancel.setOnClickListener(
                PositionTpSlClickListener(
                    this@AllPositionTpSlFragment,
                    1
                )
            )


            // From API 33 the typed getParcelable is used, otherwise the deprecated untyped one;
            // either way a missing argument or null arguments leave pageParam null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pageParam = arguments?.getParcelable(
                    "param_position",
                    TpslPageParam::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                pageParam = arguments?.getParcelable("param_position")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                kuMexInfo = arguments?.getParcelable(
                    "kumex_info",
                    KuMexInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                kuMexInfo = arguments?.getParcelable("kumex_info")
            }

            // The push filter in loadLazily compares order symbols against this value.
            viewModel.positionId = kuMexInfo?.symbol ?: ""

            tpWidget.kuMexInfo = kuMexInfo
            tpWidget.futurePositionBean = pageParam
            // With no page parameter the widgets treat the position as long.
            tpWidget.currentIsLong = pageParam?.isBuy ?: true
            // All widget fields are assigned before refreshHints, so the refresh sees this page's
            // values.
            tpWidget.currentIsTp = true
            tpWidget.refreshHints()
            slWidget.kuMexInfo = kuMexInfo
            slWidget.futurePositionBean = pageParam
            slWidget.currentIsLong = pageParam?.isBuy ?: true
            slWidget.currentIsTp = false
            slWidget.refreshHints()

            // Defaults apply when there is no page parameter: CROSS margin, BOTH side, and trial
            // only when actType is exactly "TRIAL".
            viewModel.marginMode = pageParam?.mgnMode ?: "CROSS"
            viewModel.trialAccount = pageParam?.actType == "TRIAL"
            viewModel.positionSide = pageParam?.posSide ?: "BOTH"
        }
    }



    override fun loadLazily() {
        if (activity is FuturePositionTpSlActivity) {
            val tpSlActivity = activity as FuturePositionTpSlActivity

            // filter keeps only states with showSuccess set, and distinctUntilChanged drops
            // repeated values within one collection.
            val successFlow = tpSlActivity.viewModel.state.filter { state ->
                state.showSuccess
            }.map { state ->
                state.showSuccess
            }.distinctUntilChanged()
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    successFlow.collect {
                        if (it) {
                            ToastUtils.showShort(getString(com.obvator.poloniex.R.string.str_order_modify_request_successfully))
                        }
                    }
                }
            }
        }
        // The two host checks are independent, so only the matching host type gets a success
        // subscription.
        if (activity is FuturesPositionTpslEditActivity) {
            val editActivity = activity as FuturesPositionTpslEditActivity

            val successFlow = editActivity.viewModel.state.filter { state ->
                state.showSuccess
            }.map { state ->
                state.showSuccess
            }.distinctUntilChanged()
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    successFlow.collect {
                        if (it) {
                            ToastUtils.showShort(getString(com.obvator.poloniex.R.string.str_order_modify_request_successfully))
                        }
                    }
                }
            }
        }

        // The host's ticker price, which the widgets check the trigger prices against.
        initObserver(
            (activity as? FuturePositionTpSlActivity)?.viewModel?.state?.let(::SymbolPriceFlow) ?: emptyFlow(),
            (activity as? FuturesPositionTpslEditActivity)?.viewModel?.state?.mapNotNull { it.symbolPriceInfo } ?: emptyFlow()
        )

        // Null or empty messages are dropped, and the same message twice in a row gives one toast.
        val errorFlow = viewModel.state.filter { state ->
            !state.errorMsg.isNullOrEmpty()
        }.map { state ->
            state.errorMsg
        }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                errorFlow.collect { error ->
                    ToastUtils.showShort(error)
                }
            }
        }

        // Only the first order is used; a null or empty list maps to null, which bindTpslData
        // treats as nothing to fill.
        val tpslDataFlow = viewModel.state.map { state ->
            state.orders?.firstOrNull()?.let { TpslData.fromSmartOrder(it) }
        }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                tpslDataFlow.collect { data ->
                    tpslData = data
                    bindTpslData()
                }
            }
        }

        val succeedFlow = viewModel.state.filter { state ->
            state.succeedTpSlSLData != null
        }.map { state ->
            state.succeedTpSlSLData
        }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                succeedFlow.collect {
                    // Any non-null succeedTpSlSLData closes the host activity.
                    requireActivity().finish()
                }
            }
        }


        // 从已有委托进入时直接用页面参数回填
        if (pageParam?.isFromOpenOrder == true) {
            // The condition above guarantees that pageParam is non-null here.
            this.tpslData = TpslData.fromTpslPageParam(pageParam!!)
            bindTpslData()
            // Returning here skips the push subscription and loadTpSlOrders, so the values taken
            // from the page are not replaced.
            return
        }

        // Algo-order pushes are handled on the main thread because updates reach the view model
        // and then the widgets. A pushed order is accepted when its symbol equals positionId, or
        // for a trial account when it is a trial order; each accepted order reloads the TP/SL.
        viewModel.futureWsRepository.observeBalances().observeOn(AndroidSchedulers.mainThread()).subscribe({ message ->

            val data = message as? List<*>
            // Messages that are not lists are ignored, and elements of other types are dropped by
            // filterIsInstance.
            if (data != null) {
                data.filterIsInstance<FutureWsAlgoOrderBean>().forEach { order ->
                    if (order.symbol == viewModel.positionId || (viewModel.trialAccount && order.isTrial())) {
                        // The reload runs once per matching order, so a push holding three
                        // matching orders calls loadTpSlOrders three times.
                        viewModel.loadTpSlOrders()
                    }
                }


            }

        }, { TradeResultHandler(26)(it) })
            .addTo(viewModel.disposables)
        // Initial load, issued after the push subscription is in place.
        viewModel.loadTpSlOrders()
    }

    /**
     * Clears both widgets, fills them from tpslData, then recomputes the confirm state.
     */
    fun bindTpslData() {
        binding.apply {
            // The input container is shown and the info container is hidden each time data is
            // bound.
            clAllPositionInputContainer.isVisible = true
            clTpSlInfoContainer.isVisible = false
            // Both widgets are cleared first, so a price missing from the new data shows as empty
            // rather than keeping the old value.
            tpWidget.apply {
                binding.etTriggerPrice.currentText = ""
                binding.etOrderPrice.currentText = ""
                binding.etType.currentText = ""
                binding.etOrderPrice.errorHint = ""
                updateVisibility()
            }

            slWidget.apply {
                binding.etTriggerPrice.currentText = ""
                binding.etOrderPrice.currentText = ""
                binding.etType.currentText = ""
                binding.etOrderPrice.errorHint = ""
                updateVisibility()
            }
            tpslData?.let { data ->
                if (!data.tpTrgPx.isNullOrEmpty() || !data.slTrgPx.isNullOrEmpty()) {
                    val tpTrgPx = tpslData?.tpTrgPx ?: ""

                    binding.tpWidget.apply {
                        setTriggerPrice(tpTrgPx, tpslData?.tpTrgPxType ?: "")
                        updateFromPrice(tpTrgPx)
                    }
                    val slTrgPx = tpslData?.slTrgPx ?: ""
                    binding.slWidget.apply {
                        setTriggerPrice(slTrgPx, tpslData?.slTrgPxType ?: "")
                        updateFromPrice(slTrgPx)
                    }

                    // Order prices are set only for entry from an open order; a missing price
                    // becomes "-1", and the flag is true when the price equals "-1" or the data is
                    // null.
                    if (pageParam?.isFromOpenOrder == true) {
                        binding.tpWidget.setOrderPrice(
                            tpslData?.tpPx ?: "-1",
                            tpslData?.let { current -> current.tpPx == "-1" } ?: true
                        )
                        binding.slWidget.setOrderPrice(
                            tpslData?.slPx ?: "-1",
                            tpslData?.let { current -> current.slPx == "-1" } ?: true
                        )
                    }
                }
            }

            // Recomputed after filling, with the same rule as the validity callbacks in
            // setUpViews.
            binding.btConfirm.isEnabled =
                binding.tpWidget.isInputValid() && binding.slWidget.isInputValid() && (binding.tpWidget.hasInput() || binding.slWidget.hasInput())
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The view model is cleared when the fragment leaves its activity.
        viewModel.clear()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each argument is emptyFlow unless the host is the matching activity type, so at most one of
     * the two collectors receives prices. Both write the same price into both widgets. They are
     * tied to viewLifecycleOwner and STARTED, unlike the other collectors, which use the fragment
     * lifecycle and CREATED.
     */
    private fun initObserver(
        priceFlow: Flow<FutureSymbolPrice>,
        symbolPriceFlow: Flow<FutureSymbolPrice>
    ) {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                priceFlow.collect {
                    binding.tpWidget.symbolPriceInfo = it
                    binding.slWidget.symbolPriceInfo = it
                }
            }

        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                symbolPriceFlow.collect {
                    binding.tpWidget.symbolPriceInfo = it
                    binding.slWidget.symbolPriceInfo = it
                }
            }

        }

    }
}

package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.widget.CommonInputEditText
import com.obvator.poloniex.main.futures.trial.dialog.SymbolListPopupWindow
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import app.ralvovo.ui.CallbackDispatcher
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.databinding.FragmentFutureCouponPlaceOrderBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FutureCouponPlaceOrderFragment :
    BaseFragment<FragmentFutureCouponPlaceOrderBinding, FutureCouponPlaceOrderViewModel>(FragmentFutureCouponPlaceOrderBinding::inflate) {

    var isInitialized = false
    var isDataLoaded = false
    var viewDestroyed: Boolean = false
    // The older page last put in front of the chart, so a replayed state does not add it twice.
    private var lastPrependedPage: Any? = null
    /** Whether the symbol list popup is showing; its dismiss listener clears it. */
    @JvmField
    var popupShowing = false

    @Inject
    lateinit var navigationManager: NavigationManager
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    val adapter: CandleStickChartAdapter by lazy {
        CandleStickChartAdapter()
    }

    // Drops the input focus once the soft keyboard has been hidden
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // A layout pass can still arrive while the view is being torn down, so it returns before
        // touching binding.
        if (viewDestroyed) return@OnGlobalLayoutListener
        val root = binding.root
        val visibleFrame = Rect()
        root.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = root.rootView.height
        // Treats the keyboard as hidden when less than a quarter of the screen is covered, e.g.
        // height 2000 and visible bottom 1800 gives 200 < 500, so focus is cleared.
        if (screenHeight - visibleFrame.bottom < screenHeight / 4) {
            binding.inputLeverageAmount.clearFocus()
        }
    }

    override fun setUpViews() {
        binding.inputLeverageAmount.setFlagText("X")
        binding.inputLeverageAmount.setHintText("")
        // Falls back to "" when arguments are absent or the id was passed as null; the key must
        // match newFragment.
        viewModel.netDataKey = arguments?.getString("select_reward_id", "") ?: ""
        CommonInputEditText.applyPrecision(binding.inputLeverageAmount, 0)
        binding.candleStickChart.setStyleLine(true)
        binding.candleStickChart.setMainDrawStatus(Status.MA)
        val chart = binding.candleStickChart
        chart.setAdapter(adapter)
        // Scrolling to the oldest candle loads the ones before it.
        chart.setRefreshListener(MultiDispatcher(this, 0))
        chart.isLightTheme = !sharedPreferences.isDarkThemeEnabled()
        viewModel.fetchPositionSideMode()
        val positionModeView = binding.tvPositionMode
        val context = binding.root.context
        val backgroundColor = getThemeColor(
            R.attr.design_inputNormalBackground,
            context,
            R.color.design_GRY200
        )
        positionModeView.background =
            DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), backgroundColor)

        // Registered on the input's observer and removed in onDestroyView; both must use the same
        // listener instance.
        viewDestroyed = false
        binding.inputLeverageAmount.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // Checks the leverage against the coupon and contract limits, then confirms in a dialog.
        binding.btConfirm.setOnClickListener(ActionClickListener(this, 0))
        // In hedge mode the side picks the position side; one-way mode keeps BOTH.
        binding.rgSide.setOnCheckedChangeListener { _, checkedId ->
            viewModel.posSide = when {
                viewModel.state.value.isOneWay != false -> "BOTH"
                checkedId == R.id.rb_buy -> "LONG"
                else -> "SHORT"
            }
        }
        // The symbol list drops down under the selector; picking a row goes to
        // FutureCouponPlaceOrderInputHandler and typing filters through CallbackDispatcher 12.
        binding.symbolSelectView.clickAction = {
            SymbolListPopupWindow(
                binding.root.context,
                viewModel.popDataList,
                binding.symbolSelectView.width,
                FutureCouponPlaceOrderInputHandler(this, 1),
                CallbackDispatcher(this, 12)
            ).showAsDropDown(binding.symbolSelectView)
        }
        binding.inputLeverageAmount.textChangeAction = { s: String ->
            FutureCouponPlaceOrderInputHandler(this, 0).invoke(s)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done in onDestroy rather than onDestroyView, so the symbol socket stays subscribed while
        // only the view is recreated, e.g. on the back stack.
        viewModel.unsubscribeSymbolWs()
    }

    override fun onDestroyView() {
        // Set the flag and unregister before super runs, so any late layout callback returns early
        // instead of reaching binding.
        viewDestroyed = true
        binding.inputLeverageAmount.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
        viewDestroyed = true
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        val layoutMain = binding.layoutMain
        // Only the bottom padding changes, so content clears the navigation bar and the other
        // sides keep their values.
        layoutMain.setPadding(
            layoutMain.paddingLeft,
            layoutMain.paddingTop,
            layoutMain.paddingRight,
            navigationBarHeight
        )
    }

    override fun observeData() {
        // Each collector runs only while the view is at least STARTED. mapNotNull skips null
        // fields so the view keeps its last value, and distinctUntilChanged skips repeated values.
        // The amount hints, currency and position-list collectors of another build's state are
        // not part of this one.
        val owner1 = viewLifecycleOwner
        owner1.lifecycleScope.launch {
            owner1.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // One-way mode orders with side BOTH; hedge mode starts on LONG.
                viewModel.state.mapNotNull { it.isOneWay }.distinctUntilChanged().collect {
                    binding.tvPositionMode.text =
                        getString(if (it) R.string.one_way_position else R.string.hedge_position)
                    viewModel.posSide = if (it) "BOTH" else "LONG"
                }
            }
        }

        val owner2 = viewLifecycleOwner
        owner2.lifecycleScope.launch {
            owner2.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The coupon's contracts; the default one is picked when the list arrives.
                collectSymbolList(viewModel.state.mapNotNull { it.popData?.filterIsInstance<SymbolListPopupItem>() }.distinctUntilChanged(), this@FutureCouponPlaceOrderFragment)
            }
        }

        // The place-order result: a toast, and the dialog closes on success.
        viewLifecycleOwner.lifecycleScope.launch {
            observeEffectsOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.candleStickFlow, this@FutureCouponPlaceOrderFragment)
        }

        val owner3 = viewLifecycleOwner
        owner3.lifecycleScope.launch {
            owner3.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { it.markPrice }.distinctUntilChanged().collect {
                    binding.tvMarkPrice.text = it.toString()
                }
            }
        }

        val owner5 = viewLifecycleOwner
        owner5.lifecycleScope.launch {
            owner5.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { it.inputLeverage?.second }.distinctUntilChanged().collect {
                    // For example, a leverage of 20 shows as "20x".
                    binding.tvMaxLeverage.text = "${it}x"
                }
            }
        }

        val owner6 = viewLifecycleOwner
        owner6.lifecycleScope.launch {
            owner6.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The face value is the coupon's quantity.
                viewModel.state.mapNotNull { it.rewardDetail?.quantity }.distinctUntilChanged().collect {
                    binding.tvFaceValue.text = it.toString()
                }
            }
        }

        val owner8 = viewLifecycleOwner
        owner8.lifecycleScope.launch {
            owner8.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A first page replaces the chart's candles and an older page goes in front. The
                // chart is revealed after the first one.
                viewModel.state.mapNotNull { it.candleSticks }.collect {
                    if (it.isLoadMore) {
                        if (it !== lastPrependedPage) {
                            lastPrependedPage = it
                            adapter.prependEntities(it.entities)
                        }
                    } else adapter.replaceEntities(it.entities)
                    isInitialized = true
                    binding.candleStickChart.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * A null id is stored as-is and read back as "" in setUpViews.
         */
        fun newFragment(id: String?): FutureCouponPlaceOrderFragment {
            val fragment = FutureCouponPlaceOrderFragment()
            val bundle = Bundle()
            bundle.putString("select_reward_id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Collects a take-profit price, a stop-loss price and an auto-next-run choice for one grid detail,
 * then sends them to the parent's shared view model as a Create intent. Edits in the three inputs
 * refresh the confirm button at once and run validation after a debounce. Details from the shared
 * state are stored in weldaNiaDetail, which both the button rules and the price checks read. The
 * confirm click and a DetailsPrintToast effect share one path: validate, and only on success send
 * Create with the raw field text.
 */
package com.obvator.poloniex.main.weldania.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaDetailDetailsBinding
import com.obvator.poloniex.main.weldania.WeldaNiaDetailVM
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect.DetailsPrintToast
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.math.BigDecimal

class WeldaNiaDetailDetailsFragment :
    BaseFragment<FragmentWeldaNiaDetailDetailsBinding, WeldaNiaDetailDetailsVM>(
        FragmentWeldaNiaDetailDetailsBinding::inflate
    ) {

    /**
     * Scoped to the parent fragment, so this is the same instance the parent uses. It is lazy so
     * the parent is looked up on first use, when the fragment is attached.
     */
    private val sharedViewModel by lazy {
        requireParentFragment().viewModels<WeldaNiaDetailVM>({ requireParentFragment() }).value
    }

    /**
     * Stays null until the first detail arrives. While null, the confirm button is disabled and
     * the order-price comparisons fall back to zero.
     */
    var weldaNiaDetail: WeldaNiaDetail? = null

    /**
     * Bound to the main looper so the debounced validation runs on the UI thread, where it reads
     * views and shows toasts.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val debounceRunnable = Runnable {
        validateInputs()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Each edit cancels the pending run and posts a new one, so validation runs once, 1200 ms
        // after the last keystroke in any watched field. For example, three keys typed 300 ms
        // apart give one validation 1200 ms after the third.
        override fun afterTextChanged(s: Editable?) {
            handler.removeCallbacks(debounceRunnable)
            handler.postDelayed(debounceRunnable, 1200)
            // update confirm button enabled state when editing
            updateConfirmButton()
        }
    }

    companion object {
        /**
         * The id goes into the arguments bundle under "id", which the framework keeps across
         * recreation.
         */
        fun create(id: String): WeldaNiaDetailDetailsFragment {
            return WeldaNiaDetailDetailsFragment().apply {
                val bundle = Bundle()
                bundle.putString("id", id)
                arguments = bundle
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom padding changes, so content in j clears the navigation bar and the other
        // paddings stay as they were.
        binding.j.setPadding(
            binding.j.paddingLeft,
            binding.j.paddingTop,
            binding.j.paddingRight,
            navigationBarHeight
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not when only its view is.
        viewModel.clear()
    }

    override fun setUpViews() {
        binding.f.filters = arrayOf<InputFilter>(PointLengthFilter(8))
        // Digits and a decimal point only; without the signed flag, the keyboard cannot enter a
        // minus sign.
        binding.f.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.e.filters = arrayOf<InputFilter>(PointLengthFilter(8))
        binding.e.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Losing focus on g re-evaluates the button, because in state 0 it depends on g having
        // text.
        binding.g.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                updateConfirmButton()
            }
        }
        binding.f.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Reports whether the field has any text and clears the hint; the value itself is
                // not checked here.
                viewModel.updateTakeProfit(
                    takeProfit = binding.f.length() > 0,
                    takeProfitHint = null
                )
            }
        }
        binding.e.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.updateStopLoss(
                    stopLoss = binding.e.length() > 0,
                    stopLossHint = null
                )
            }
        }
        binding.g.addTextChangedListener(textWatcher)
        binding.f.addTextChangedListener(textWatcher)
        binding.e.addTextChangedListener(textWatcher)
        // Only checking the box shows the tip; unchecking does nothing.
        binding.c.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showToast(getString(R.string.spot_grid_run_auto_tips))
            }
        }
        binding.E.setOnClickListener {
            val symbolInfo = viewModel.symbolInfo
            showToast(
                getString(
                    R.string.spot_grid_take_profit_price_support, symbolInfo?.baseCurrencyName,
                    when (symbolInfo?.state) {
                        "1" -> {
                            getString(R.string.spot_grid_condition_order_state_1)
                        }

                        "2" -> {
                            getString(R.string.spot_grid_condition_order_state_2)
                        }

                        else -> {
                            getString(R.string.spot_trading_states_0)
                        }
                    }
                )
            )
        }
        ViewUtils.onClick(binding.b) {
            // A failed check has already shown its toast, if it had one. Empty fields pass and are
            // sent as empty strings.
            if (!validateInputs()) return@onClick
            sharedViewModel.sendIntent(WeldaNiaDetailIntent.Create(
                takeProfitPrice = binding.f.text.toString(),
                stopLossPrice = binding.e.text.toString(),
                autoNextRun = binding.c.isChecked
            ))
        }
        binding.y.setOnClickListener {
            showToast(getString(R.string.spot_grid_take_profit_price_support))
        }
        binding.G.setOnClickListener {
            showToast(getString(R.string.spot_grid_take_stop_loss_price_support))
        }
    }

    /**
     * Negative values get the red attribute and color pair; zero and positive values get the green
     * pair.
     */
    fun getProfitColor(value: Double): Int {
        return requireContext().getThemeColor(
            if (value < 0.0) R.attr.design_redLine else R.attr.design_greenLine,
            if (value < 0.0) R.color.design_RED900 else R.color.design_GRN900
        )
    }

    /**
     * Returns true when every filled field passes. Empty fields are skipped, and unparsable text
     * returns false with no toast. For take profit with lastPrice 100 and maxPrice 105, an input
     * of 103 is rejected, while 106 passes and is then checked against a positive gridMaxPrice.
     */
    internal fun validateInputs(): Boolean {
        val symbolInfo = viewModel.symbolInfo
        // Missing grid bounds become 0, which turns off the later bound checks because those
        // require a value above zero.
        val priceUpper = (symbolInfo?.grid?.gridMaxPrice).decimalOrDefault("0")
        val priceLower = (symbolInfo?.grid?.gridMinPrice).decimalOrDefault("0")
        if (binding.f.length() > 0) {
            // Text such as a lone "." fails to parse and ends validation silently.
            val takeProfitPrice = binding.f.text.toString().toDoubleOrNull() ?: return false
            val lastPrice = viewModel.lastPrice.toDouble()
            val conditionalOrderPrice =
                (weldaNiaDetail?.maxPrice?.let { BigDecimal(it) }).decimalOrDefault("0").toDouble()
            // The threshold is the larger of lastPrice and maxPrice, with maxPrice 0 when absent.
            val nextCompareTakePrice = if (lastPrice < conditionalOrderPrice) conditionalOrderPrice else lastPrice
            if (takeProfitPrice < nextCompareTakePrice) {
                showToast(binding.a.context.getString(R.string.spot_grid_take_profit_price_should_higher_than_latest_price))
                return false
            }
            if (priceUpper > BigDecimal.ZERO && binding.f.text.toString()
                    .toDouble() > priceUpper.toDouble()
            ) {
                showToast(
                    binding.a.context.getString(
                        R.string.spot_grid_take_profit_price_should_lower_unit,
                        MoneyFormatter.formatCrypto(
                            binding.a.context,
                            priceUpper,
                            symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 2,
                            symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 8,
                            true
                        )
                    )
                )
                return false
            }
        }
        if (binding.e.length() > 0) {
            val stopLossPrice = binding.e.text.toString().toDoubleOrNull() ?: return false
            val lastPrice = viewModel.lastPrice.toDouble()
            val conditionalOrderPrice =
                (weldaNiaDetail?.minPrice?.let { BigDecimal(it) }).decimalOrDefault("0").toDouble()
            // minPrice takes over only when it is positive and below lastPrice. With lastPrice 100
            // and minPrice 95, the stop loss must be at most 95. With minPrice 0 or 120, it must
            // be at most 100.
            val nextCompareStopPrice = if (conditionalOrderPrice > 0.0 && lastPrice > conditionalOrderPrice) conditionalOrderPrice else lastPrice
            if (stopLossPrice > nextCompareStopPrice) {
                showToast(binding.a.context.getString(R.string.spot_grid_stop_loss_price_should_lower_than_latest_price))
                return false
            }

            // A positive gridMinPrice sets the floor. With a floor of 90, an input of 85 is
            // rejected.
            if (priceLower > BigDecimal.ZERO && binding.e.text.toString()
                    .toDouble() < priceLower.toDouble()
            ) {
                showToast(
                    binding.a.context.getString(
                        R.string.spot_grid_stop_loss_price_should_higher_unit,
                        MoneyFormatter.formatCrypto(
                            binding.a.context,
                            priceLower,
                            symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 2,
                            symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 8,
                            true
                        )
                    )
                )
                return false
            }
        }
        return true
    }

    private fun showToast(content: String) {
        // Every message here uses the negative icon and a short duration, whether it is an error
        // or an informational tip.
        PoloToast.show(
            binding.a.context,
            content,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
        )
    }

    override fun observeData() {
        // Only non-null details are emitted, so weldaNiaDetail is never reset to null from here.
        val detailFlow = sharedViewModel.state.mapNotNull { it.weldaNiaDetail }.distinctUntilChanged()
        // Collection runs only while the view is at least STARTED and restarts on return. Equal
        // consecutive details are skipped.
        val detailOwner = viewLifecycleOwner
        detailOwner.lifecycleScope.launch {
            detailOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailFlow.collect {
                    weldaNiaDetail = it
                    updateConfirmButton()
                }
            }
        }

        // DetailsPrintToast repeats the confirm-button path: validate, then send Create. All other
        // effects are ignored.
        val effects = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collect {
                    when (it) {
                        DetailsPrintToast -> {
                            if (validateInputs()) {
                                sharedViewModel.sendIntent(
                                    WeldaNiaDetailIntent.Create(
                                        takeProfitPrice = binding.f.text.toString(),
                                        stopLossPrice = binding.e.text.toString(),
                                        autoNextRun = binding.c.isChecked
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Called on edits, when g loses focus and on each new detail. State 0 needs text in g, state 2
     * is always enabled, and any other state, including a null detail, disables the button.
     */
    internal fun updateConfirmButton() {
        when (weldaNiaDetail?.state) {
            0 -> {
                binding.b.isEnabled = binding.g.length() > 0
            }

            2 -> {
                binding.b.isEnabled = true
            }

            else -> {
                binding.b.isEnabled = false
            }
        }
    }
}

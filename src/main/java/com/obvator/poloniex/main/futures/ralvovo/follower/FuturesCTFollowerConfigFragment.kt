/*
 * Collects an amount and a lot count for a futures trader, along with two percentage sliders that
 * are seeded from take_profit and stop_loss ratios. newFragment packs the trader id, an optional
 * existing trade and both ratios into arguments. setUpViews reads those arguments back, asks the
 * view model for account info, bind params and balance, and wires up the inputs and buttons.
 * observeData shows the balance from the view model state while the view is started. When a trade
 * is passed, readOnly is set and the amount is prefilled and locked.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtFollowerConfigFragmentBinding
import com.obvator.poloniex.utils.CashierInputFilter
import com.belbetor.common.BaseFragment
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturesCTFollowerConfigFragment :
    BaseFragment<FuturesCtFollowerConfigFragmentBinding, FuturesCTFollowerConfigVM>(
        FuturesCtFollowerConfigFragmentBinding::inflate
    ) {

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Both drawables stay null until setUpViews loads them, so the show*Error methods would set a
     * null background if called before then.
     */
    private var defaultBackground: Drawable? = null
    private var errorBackground: Drawable? = null
    val wholeNumberFormat = DecimalFormat("0")
    /**
     * This is set only when a trade argument is present. From then on showAmountError ignores
     * every call, but showLotsError still applies.
     */
    var readOnly = false
    var fragmentHelper: (() -> Unit)? = null

    override fun getStatusBarColor(): Int? {
        return getThemeColor(
            R.attr.statusbar_start_color,
            requireContext(),
            R.color.white
        )
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The toolbar takes the status-bar inset as top padding and the button row takes the
        // navigation-bar inset as bottom padding, which keeps both clear of the system bars.
        binding.toolbar.updatePadding(top = statusBarHeight)
        binding.layoutButton.updatePadding(bottom = navigationBarHeight)
    }

    /**
     * A null or blank error restores the default background and hides the message. Any other text
     * switches to the error background and shows that text.
     */
    fun showAmountError(error: String?) {
        if (readOnly) {
            return
        }
        if (error.isNullOrBlank()) {
            binding.amountLayout.background = defaultBackground
            binding.tvAmountEr.visibility = View.GONE
        } else {
            binding.amountLayout.background = errorBackground
            binding.tvAmountEr.visibility = View.VISIBLE
            binding.tvAmountEr.text = error
        }
    }

    fun showLotsError(error: String?) {
        if (error.isNullOrBlank()) {
            binding.lotsLayout.background = defaultBackground
            binding.tvLotEr.visibility = View.GONE
        } else {
            binding.lotsLayout.background = errorBackground
            binding.tvLotEr.visibility = View.VISIBLE
            binding.tvLotEr.text = error
        }
    }

    override fun observeData() {
        // mapNotNull drops states without a balance and distinctUntilChanged skips a balance equal
        // to the last one, so the label redraws only on a real change.
        val balanceFlow = viewModel.state
            .mapNotNull { it.balance }
            .distinctUntilChanged()
        val balanceOwner = viewLifecycleOwner
        balanceOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED: it stops when the view
            // stops and restarts on the next start. Tying it to viewLifecycleOwner keeps binding
            // from being touched after the view is destroyed.
            balanceOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                balanceFlow.collect {
                    // A balance string that does not parse as a number reaches the formatter as
                    // null.
                    binding.tvBalanceValue.text = FormatUtils.formatFixedDecimals(it.balance.toDoubleOrNull(), 8, 2)
                }
            }
        }

        // Amount and lots limit errors are shown by FollowerConfigAction 0 when confirm is tapped.
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            onNavigationClicked = {
                FollowerConfigAction(this, 2).invoke()
            }
        )
        defaultBackground =
            ContextCompat.getDrawable(requireContext(), R.drawable.design_background_input_widget)
        errorBackground =
            ContextCompat.getDrawable(requireContext(), R.drawable.design_background_input_widget_error)
        // traderId must be set before the three requests below, each of which uses defaultOnError
        // as its failure handler.
        viewModel.traderId = arguments?.getString("id")
        viewModel.getAccountInfo(defaultOnError)
        viewModel.getBindParams(defaultOnError)
        viewModel.getBalance(defaultOnError)

        binding.amountInput.filters = arrayOf<InputFilter>(CashierInputFilter(2))
        binding.lotsInput.filters = arrayOf<InputFilter>(CashierInputFilter(0))
        // These text listeners are attached before the read-only branch calls setText, so a
        // prefilled amount and lot count also refresh the confirm button.
        binding.amountInput.doOnTextChanged { text, start, before, count ->
            updateConfirmEnabled()
            binding.tvLotEr.visibility = View.GONE
        }
        binding.lotsInput.doOnTextChanged { text, start, before, count ->
            updateConfirmEnabled()
            binding.tvLotEr.visibility = View.GONE
        }
        // The confirm and transfer taps each run FollowerConfigAction with this fragment and their
        // own code, while the toolbar back tap uses code 2.
        ViewUtils.onClick(binding.btnConfirm, FollowerConfigAction(this, 0))
        ViewUtils.onClick(binding.ibTransfer, FollowerConfigAction(this, 3))
        val trade =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("trade", FuturesMyTrader::class.java)
            } else {
                @Suppress("DEPRECATION") arguments?.getParcelable<FuturesMyTrader>("trade")
            }
        // Without a trade argument the fields stay editable and readOnly stays false.
        if (trade != null) {
            // An existing follow is shown read-only for the amount
            readOnly = true
            binding.notificationTradeOrder.visibility = View.GONE
            binding.amountInput.isEnabled = false
            binding.amountLayout.backgroundTintList =
                ColorStateList.valueOf(getThemeColor(R.attr.design_text300, requireContext(), R.color.design_gray300))
            binding.amountInput.setText(
                FormatUtils.formatFixedDecimals(trade.principal.toDouble(), 8, 2)
            )
            binding.tvMax.visibility = View.GONE
            binding.layoutCheckbox.visibility = View.GONE
            binding.lotsInput.setText(trade.followUnit)
            trade.slippage.toDouble()
        }
        arguments?.let {
            val takeProfitRadio = it.getDouble("take_profit")
            // Bundle.getDouble yields 0.0 for a missing key. The ratio is scaled by 100, so 0.25
            // sets progress 25.
            binding.seekbarZhiying.setProgress((takeProfitRadio * 100).toFloat())
        }
        arguments?.let {
            val stopLossRadio = it.getDouble("stop_loss")
            binding.seekbarZhiSun.setProgress((stopLossRadio * 100).toFloat())
        }
        // With the formats "0" and "%s%%", a progress of 25 shows as 25% on the slider indicator.
        binding.seekbarZhiying.leftSeekBar.setIndicatorTextDecimalFormat("0")
        binding.seekbarZhiying.leftSeekBar.setIndicatorTextStringFormat("%s%%")
        binding.seekbarZhiSun.leftSeekBar.setIndicatorTextDecimalFormat("0")
        binding.seekbarZhiSun.leftSeekBar.setIndicatorTextStringFormat("%s%%")
    }

    companion object {
        /**
         * All four keys are always written, so setUpViews can read them back; traderUserId and
         * trade may be null, and both ratios default to 0.
         */
        fun newFragment(
            traderUserId: String? = null,
            trade: FuturesMyTrader? = null,
            takeProfitRadio: Double = 0.toDouble(),
            stopLossRadio: Double = 0.toDouble(),
        ) = FuturesCTFollowerConfigFragment().apply {
            arguments = Bundle().apply {
                putString("id", traderUserId)
                putParcelable("trade", trade)
                putDouble("take_profit", takeProfitRadio)
                putDouble("stop_loss", stopLossRadio)
            }
        }

        /**
         * Confirm is enabled only when both fields hold text; for example, amount "100" with empty
         * lots leaves it disabled. Because it reads binding, it must only be called while the view
         * exists.
         */
        fun FuturesCTFollowerConfigFragment.updateConfirmEnabled() {
            binding.btnConfirm.setEnabled(binding.amountInput.text.isNotEmpty() && binding.lotsInput.text.isNotEmpty())
        }
    }
}

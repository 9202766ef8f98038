package com.obvator.poloniex.main.earn.subscribe

import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding
import com.obvator.poloniex.main.earn.InputErrorType
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SpotEarnSubscribeFragment :
    BaseFragment<SpotEarnSubscribeControllerBinding, SpotEarnSubscribeVM>(SpotEarnSubscribeControllerBinding::inflate) {
    companion object {
        const val classInit = 0
    }

    override fun setUpViews() {
        (binding as SpotEarnSubscribeControllerBinding).ibBack.setOnClickListener { activity?.onBackPressed() }
        // Each edit of the amount goes to the view model, which rechecks the limits, rate and
        // coupons; text that is not a number counts as no amount.
        (binding as SpotEarnSubscribeControllerBinding).amountInput.addTextChangedListener {
            (viewModel as SpotEarnSubscribeVM).setAmount(it?.toString()?.toBigDecimalOrNull())
        }
        (viewModel as SpotEarnSubscribeVM).getSpotEarnProduct()
    }

    override fun observeData() {
        // Only changes to inputError reach the collector, so the message and background are
        // rebuilt when the error type changes, not on every state emission. A null error hides the
        // message and restores the normal input background.
        lifecycleScope.launch {
            (viewModel as SpotEarnSubscribeVM).state.map { it.inputError }.distinctUntilChanged().collectLatest { error ->
                if (error == null) {
                    (binding as SpotEarnSubscribeControllerBinding).amountErrorMessage.isVisible =
                        false
                    (binding as SpotEarnSubscribeControllerBinding).amountInputContainer.setBackgroundResource(
                        R.drawable.design_background_input_widget
                    )
                } else {
                    (binding as SpotEarnSubscribeControllerBinding).amountErrorMessage.isVisible =
                        true
                    (binding as SpotEarnSubscribeControllerBinding).amountInputContainer.setBackgroundResource(
                        R.drawable.bg_amount_input_error
                    )
                    (binding as SpotEarnSubscribeControllerBinding).amountErrorMessage.text =
                        when (error) {
                            // The minimum is read from the current state when this error arrives,
                            // and the product id fills the second format argument.
                            InputErrorType.LESS_THAN_MIN -> {
                                getString(
                                    R.string.earn_input_less_than_min,
                                    (viewModel as SpotEarnSubscribeVM).state.value.minQuantity.toString(),
                                    (viewModel as SpotEarnSubscribeVM).productId
                                )
                            }
                            // This when yields the text, so every InputErrorType needs a branch or
                            // it will not compile.
                            InputErrorType.BIGGER_THAN_MAX -> {
                                getString(
                                    R.string.earn_input_larger_than_max
                                )
                            }
                            InputErrorType.BIGGER_THAN_BALANCE -> {
                                getString(
                                    R.string.earn_input_larger_than_available
                                )
                            }
                        }
                }
            }
        }
    }
}

package com.obvator.poloniex.main.earn.subscribe

import com.obvator.poloniex.main.earn.success.EarnSubscribeSuccessParam
import com.obvator.poloniex.main.earn.success.EarnSubscribeSuccessFragment
import com.obvator.poloniex.main.common.CommonController
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding
import com.obvator.poloniex.main.earn.InputErrorType
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTierRedeemRate
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SpotEarnSubscribeFragment :
    BaseFragment<SpotEarnSubscribeControllerBinding, SpotEarnSubscribeVM>(SpotEarnSubscribeControllerBinding::inflate) {
    companion object {
        const val classInit = 0
    }

    /** The running countdown of the selected product; null while none runs. */
    var collectJob: Job? = null

    /** The flexi-max redeem rate tiers listed under the amount input. */
    private val redeemRateAdapter = SpotEarnRedeemRateAdapter()

    /** Subscribing needs an amount, no input error and the agreement ticked. */
    fun updateSubscribeButton() {
        binding.btnSubscribe.isEnabled = viewModel.getTotalAmount().signum() > 0 &&
            viewModel.state.value.inputError == null && binding.cbAgreement.isChecked
    }

    /** Lists the product's redeem rate tiers. */
    fun updateRateChart(rates: List<SpotEarnTierRedeemRate>) {
        if (binding.listRedeemRate.adapter !== redeemRateAdapter) binding.listRedeemRate.adapter = redeemRateAdapter
        redeemRateAdapter.rates = rates
        redeemRateAdapter.notifyDataSetChanged()
    }

    /** Shows the chosen coupon's rate, or that none applies. */
    fun updateCouponView(coupon: MyReward?) {
        binding.layoutCoupon.isVisible = viewModel.state.value.couponSupport
        binding.tvCoupon.text = coupon?.let { "+${it.quantity}% ${getString(R.string.earn_interest_coupon)}" }
            ?: getString(R.string.earn_coupon_disable)
    }

    /**
     * Subscribes the entered amount to the selected product with the chosen coupon. Success goes
     * to the value handler, failure to the error handler; both stop the button's loading.
     */
    fun confirmSubscribe() {
        val item = viewModel.currentItem() ?: return
        val coupon = viewModel.state.value.coupon
        binding.btnSubscribe.startLoading()
        viewModel.subscribe(
            item.productId,
            binding.amountInput.text.toString(),
            viewModel.state.value.autoSubscribe == true,
            coupon?.rewardId,
            coupon?.subscribeStartQuantity,
            SubscribeErrorHandler(this, 1),
            SubscribeFragmentValueHandler(this, 4)
        )
    }

    /**
     * Opens the result screen for the entered amount; code "200" is a completed subscription and
     * "27035" one still being processed.
     */
    fun navigateToSuccess(code: String) {
        val item = viewModel.currentItem() ?: return
        val amount = binding.amountInput.text.toString()
        CommonController.replaceFragment?.invoke(EarnSubscribeSuccessFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "param",
                    EarnSubscribeSuccessParam(
                        code,
                        amount,
                        item.subscribeCurrencyName,
                        item.productId,
                        item.productTag,
                        item.period
                    )
                )
            }
        })
    }


    override fun setUpViews() {
        (binding as SpotEarnSubscribeControllerBinding).ibBack.setOnClickListener { activity?.onBackPressed() }
        // Each edit of the amount goes to the view model, which rechecks the limits, rate and
        // coupons, and then to the subscribe button.
        (binding as SpotEarnSubscribeControllerBinding).amountInput.addTextChangedListener {
            SubscribeFragmentValueHandler(this, 1)(it)
        }
        // Ticking the agreement re-checks the button; the button subscribes the entered amount.
        binding.cbAgreement.setOnCheckedChangeListener { _, _ -> updateSubscribeButton() }
        binding.btnSubscribe.setOnClickListener { confirmSubscribe() }
        // The products of the "currency" argument are loaded; the one the "product_id" argument
        // names is selected once they arrive.
        (viewModel as SpotEarnSubscribeVM).productId = arguments?.getString("currency")
        (viewModel as SpotEarnSubscribeVM).getSpotEarnProduct()
    }

    override fun observeData() {
        // Until a product is chosen, the one the "product_id" argument names is selected; an
        // empty id selects the first.
        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.product }.distinctUntilChanged().collectLatest { product ->
                if (viewModel.selectedIndex < 0) {
                    val productId = arguments?.getString("product_id")
                    viewModel.selectProduct(
                        if (!productId.isNullOrEmpty()) product.productList.indexOfFirst { it.productId == productId } else 0
                    )
                }
            }
        }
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

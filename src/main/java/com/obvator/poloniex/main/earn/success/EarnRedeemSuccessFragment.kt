/*
 * Shows the result of an earn redemption: it fills text views with redeem details from the
 * fragment arguments, plays a success animation and lists recommended earn products with a
 * balance. observeData sets currency first and then starts two collectors on viewModel.state. The
 * product collector asks the view model for the balance of the first product's currency, and the
 * balance collector renders that balance when it arrives. The more button or a recommended product
 * replaces this screen with SpotEarnSubscribeFragment, and page, show and click events go to
 * DataAnalysis with parameters built from the arguments.
 */
package com.obvator.poloniex.main.earn.success

import android.net.Uri
import android.os.Bundle
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.EarnRedeemSuccessControllerBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.earn.productTypeName
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import javax.inject.Inject

class EarnRedeemSuccessFragment :
    BaseFragment<EarnRedeemSuccessControllerBinding, EarnRedemptionSuccessViewModel>(EarnRedeemSuccessControllerBinding::inflate) {

    /**
     * Assigned in observeData; the collectors, labels and analytics parameters all read it, and
     * reading it before that assignment throws.
     */
    internal lateinit var currency: String

    override fun getStatusBarColor(): Int? =
        requireContext().run { getThemeColorOrNull(R.attr.design_light_white__dark_gray800) }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int, navigationBarHeight: Int
    ) {
        // Insets the whole layout by the system bar heights so content stays clear of both bars.
        binding.root.updatePadding(top = statusBarHeight, bottom = navigationBarHeight)
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun observeData() {
        // A missing argument becomes an empty string, so the lateinit is always initialised here.
        currency = arguments?.getString("currency").orEmpty()

        lifecycleScope.launch {
            // distinctUntilChanged skips state updates where only the balance changed, so the list
            // is not reset and show events are not resent; collectLatest cancels an unfinished
            // handler when a newer list arrives.
            viewModel.state.map { it.products }.distinctUntilChanged().collectLatest { products ->
                binding.recommendView.setProducts(products)
                for (product in products) {
                    // Sends one show event per listed product.
                    DataAnalysis.trackEvent(
                        "app_earnProductRecommend_show", buildRecommendParams(product)
                    )
                }
                if (products.isNotEmpty()) {
                    // Only the first product's currency gets a balance request; an empty list
                    // requests none.
                    products.first().subscribeCurrencyName.let { viewModel.getBalance(it) }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.balance }.distinctUntilChanged().collectLatest { balance ->
                if (balance != null && balance.isPositive) {
                    // The digit count follows the redeemed currency, not the product's: "BTC" or
                    // "btc" gives 8 digits, anything else gives 2.
                    binding.recommendView.setBalance(
                        FormatUtils.formatWithPattern(
                            balance.toDouble(),
                            fractionDigits = when (currency.lowercase()) {
                                "btc" -> 8
                                else -> 2
                            },
                            forceFixed = true,
                            useThousands = true
                        )
                    )
                } else {
                    // A null, zero or negative balance clears the shown balance.
                    binding.recommendView.setBalance(balance = null)
                }
            }
        }
        // Amounts are shown as passed in, with no formatting, followed by the currency.
        binding.tvRedeemAmount.text =
            "${arguments?.getString("redeem_amount")} $currency"
        binding.tvReceivedAmount.text =
            "${arguments?.getString("received_amount")} $currency"
        binding.tvRedeemTime.text = arguments?.getString("redeem_time")
        binding.tvReceivedTime.text = arguments?.getString("received_time")


        binding.btnMore.text = getString(R.string.more_currency_earn_product, currency)
        val productId = arguments?.getString("product_id")
        // The click uses the product_id read at this point, or an empty string if it was absent.
        ViewUtils.onClick(binding.btnMore) { navigateToSubscribe(currency, productId.orEmpty()) }
        // Recommendations load only when a product_id argument exists.
        productId?.let { viewModel.getEarnProductList(it) }
        binding.ivSuccess.playAnimation()
        DataAnalysis.trackPage("app_redeemSuccessPage_show", buildBaseParams())
    }

    /**
     * A missing product_tag maps through productTypeName as an empty tag; a missing id or term
     * stays in the map as null.
     */
    fun buildBaseParams() = mapOf(
        "token" to currency,
        "productId" to arguments?.getString("product_id"),
        "productType" to productTypeName(arguments?.getString("product_tag") ?: ""),
        "term" to arguments?.getString("product_term"),
    )

    /**
     * Adds the recommended product's keys to the base keys; none of the names overlap, so no base
     * value is replaced.
     */
    fun buildRecommendParams(product: OtcEarnProduct) = buildBaseParams() + mapOf(
        "recommendType" to "recommendProduct",
        "recommendToken" to product.subscribeCurrencyName,
        "recommendProductId" to product.productId,
        "recommendProductType" to productTypeName(product.productTag),
        "recommendTerm" to product.period,
    )

    override fun setUpViews() {
        ViewUtils.onClick(binding.ivClose) { activity?.onBackPressed() }
        binding.recommendView.onProductClicked = {
            DataAnalysis.trackEvent("app_earnProductRecommend_click", buildRecommendParams(product = it))
            navigateToSubscribe(it.subscribeCurrencyName, it.productId)
        }
        // Each item from the internal navigation triggers a switch to the Spot wallet tab; the
        // collection runs in lifecycleScope, so it stops with the fragment.
        ViewUtils.onClick(binding.btnAssets) {
            lifecycleScope.launch {
                navigationManager.handleInternalUri(Uri.parse("wallet/spot"))
                    .asFlow()
                    .onEach { navigationManager.emitWalletTabScreen(WalletTabScreen.Spot) }
                    .collect()
            }
        }
        // Plays the success animation once; observeData starts it.
        binding.ivSuccess.repeatCount = 0
        binding.ivSuccess.setAnimation("design_ic_alert_success.json")
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Opens the subscribe screen with the same argument keys this fragment reads; if
         * replaceFragment is null, nothing happens.
         */
        fun navigateToSubscribe(currency: String, productId: String) {
            CommonController.replaceFragment?.invoke(
                SpotEarnSubscribeFragment().apply {
                    arguments = Bundle().apply {
                        putString("currency", currency)
                        putString("product_id", productId)
                    }
                }
            )
        }
    }
}

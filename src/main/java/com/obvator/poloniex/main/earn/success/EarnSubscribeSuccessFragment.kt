/*
 * Shows the outcome of an earn subscription and recommends further products. observeData reads the
 * "param" argument and then starts two collectors on the view model state. The first shows the
 * recommended products, logs one show event for each product, and requests the balance for the
 * first product's subscribe currency. The second formats that balance for display. The header
 * animation and texts depend on the result code, and the product list is requested only when the
 * argument has a product id. The buttons lead either to the wallet's earn tab or to a subscribe
 * screen through the companion helper.
 */
package com.obvator.poloniex.main.earn.success

import android.net.Uri
import android.os.Bundle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.EarnSubscribeSuccessControllerBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.earn.productTypeName
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class EarnSubscribeSuccessFragment :
    BaseFragment<EarnSubscribeSuccessControllerBinding, EarnSubscribeSuccessViewModel>(
        EarnSubscribeSuccessControllerBinding::inflate
    ) {

    @Inject
    lateinit var navigationManager: NavigationManager

    private var param: EarnSubscribeSuccessParam? = null
    /**
     * Assigned in observeData from the argument, or empty when there is none. buildPageParams and
     * the click handlers read it later.
     */
    internal lateinit var currency: String
    /**
     * Set to the first recommended product's subscribe currency so the balance collector can
     * choose a precision. It stays empty until a non-empty list arrives, which gives 2 decimals.
     */
    private var balanceCurrency: String = ""

    override fun observeData() {
        viewModel.apply {
            param = arguments?.getParcelable<EarnSubscribeSuccessParam>("param")
            currency = param?.currency ?: ""

            lifecycleScope.launch {
                // distinctUntilChanged makes this block run only when the product list itself
                // changes, so a balance update does not log the show events again. collectLatest
                // cancels an unfinished earlier run.
                state.map {
                    it.products
                }.distinctUntilChanged().collectLatest { list: List<OtcEarnProduct> ->
                    binding.recommendView.setProducts(list)

                    // 埋点
                    list.forEach {
                        DataAnalysis.trackEvent("app_earnProductRecommend_show", buildRecommendParams(it))
                    }

                    // An empty list requests no balance, so the balance shown stays as it was last
                    // set.
                    if (list.isNotEmpty()) {
                        val subscribeCurrencyName = list[0].subscribeCurrencyName
                        balanceCurrency = subscribeCurrencyName
                        getBalance(subscribeCurrencyName)
                    }
                }
            }

            lifecycleScope.launch {
                state.map {
                    it.balance
                }.distinctUntilChanged().collectLatest { balance ->
                    if (balance != null && balance.isPositive) {
                        // Precision follows the currency whose balance was fetched: 8 decimals for
                        // "btc" in any letter case, otherwise 2.
                        val precision = if (balanceCurrency.lowercase() == "btc") 8 else 2
                        // For example, a positive balance fetched for "BTC" is formatted with 8
                        // decimals, while a positive balance for any other currency gets 2.
                        binding.recommendView.setBalance(
                            FormatUtils.formatWithPattern(balance.toDouble(), precision, true, true)
                        )
                    } else {
                        // A missing, zero or negative balance passes null to the view.
                        binding.recommendView.setBalance(null)
                    }
                }
            }

            // Code 27035: the subscription is still being processed
            if (param?.code == "27035") {
                binding.ivSuccess.setAnimation("design_ic_alert_time.json")
                binding.tvSuccess.setText(R.string.earn_subscribe_processing)
                binding.tvTip.setText(R.string.earn_subscribe_processing_tip)
            } else {
                binding.ivSuccess.setAnimation("design_ic_alert_success.json")
                binding.tvSuccess.setText(R.string.earn_subscribe_success)
                binding.tvTip.setText(R.string.earn_subscribe_success_tip)
            }
            // Because setUpViews sets a repeat count of 0, the chosen animation plays once.
            binding.ivSuccess.playAnimation()

            binding.tvAmount.text = "${param?.amount} $currency"

            binding.btnOrder.onClick {
                navToWallet()
            }
            binding.btnSubscribe.onClick {
                openSubscribeFragment(currency, param?.productId)
            }
            // Without a product id no list is requested here, so the recommendation collector gets
            // nothing from this screen.
            param?.productId?.let {
                getEarnProductList(it)
            }

            // 埋点
            DataAnalysis.trackPage(
                "app_subscriptionSuccessPage_show",
                buildPageParams()
            )
        }
    }

    override fun setUpViews() {
        // Closing opens the subscribe screen again for the same currency and product.
        binding.ivClose.onClick {
            openSubscribeFragment(currency, param?.productId)
        }

        // A recommended product opens the subscribe screen with that product's own currency and
        // id, not the ones that were just subscribed.
        binding.recommendView.onProductClicked = {
            openSubscribeFragment(it.subscribeCurrencyName, it.productId)
        }

        binding.ivSuccess.setRepeatCount(0)
    }

    /**
     * Adds product-specific keys to the page parameters. On a key clash the right-hand map would
     * win, but these keys are all distinct.
     */
    private fun buildRecommendParams(product: OtcEarnProduct) =
        buildPageParams() + mapOf(
            "recommendType" to "recommendProduct",
            "recommendToken" to product.subscribeCurrencyName,
            "recommendProductId" to product.productId,
            "recommendProductType" to productTypeName(product.productTag),
            "recommendTerm" to product.period
        )

    /**
     * When the argument is absent, productId and term are null, and productTypeName receives an
     * empty tag.
     */
    internal fun buildPageParams() = mapOf(
        "token" to currency,
        "productId" to param?.productId,
        "productType" to productTypeName(param?.productTag.orEmpty()),
        "term" to param?.term
    )

    private fun navToWallet() {
        // The Publisher from handleInternalUri is turned into a Flow. Each item it emits then
        // selects the Earn wallet tab. The coroutine belongs to lifecycleScope, so it ends with
        // the fragment's lifecycle.
        lifecycleScope.launch {
            navigationManager.handleInternalUri(Uri.parse("activity/earn")).asFlow()
                .onEach {
                    navigationManager.emitWalletTabScreen(WalletTabScreen.Earn)
                }.collect()
        }
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Pads the root by the system bar heights so content stays between the status bar and the
        // navigation bar.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    companion object {

        /**
         * Does nothing while CommonController.replaceFragment is null. Null currency or product id
         * values are stored in the bundle as null under "currency" and "product_id".
         */
        fun openSubscribeFragment(currency: String?, productId: String?) {
            CommonController.replaceFragment?.let {
                val fragment = SpotEarnSubscribeFragment()
                fragment.arguments = Bundle().apply {
                    putString("currency", currency)
                    putString("product_id", productId)
                }
                it.invoke(fragment)
            }
        }
    }
}

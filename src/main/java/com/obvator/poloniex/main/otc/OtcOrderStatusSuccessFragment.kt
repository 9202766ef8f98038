/*
 * Shows the result screen of a completed order, listing product cards for the bought currency
 * under the order summary. newFragment stores amount, currency, content and a buy flag in the
 * arguments. setUpViews reads them to fill the summary, wire the order and wallet buttons and, for
 * buys only, ask the view model for earn products. observeData watches the view model's product
 * list and rebuilds one card per product each time it changes. Each card logs a show event, and a
 * tap logs a click event and opens the subscribe screen for that product.
 */
package com.obvator.poloniex.main.otc

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutOtcEarnBinding
import com.obvator.poloniex.databinding.OtcOrderStatusSuccessBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.earn.productTagLabel
import com.obvator.poloniex.main.earn.productTypeName
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The view binding type and the view model type come from the base class generics, and the binding
 * is inflated through OtcOrderStatusSuccessBinding::inflate.
 */
class OtcOrderStatusSuccessFragment :
    BaseFragment<OtcOrderStatusSuccessBinding, OtcOrderStatusSuccessVM>(
        OtcOrderStatusSuccessBinding::inflate) {

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * Padding moves inset handling onto the views: the toolbar clears the status bar, and the root
     * clears the navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        // Only the bottom padding changes, so the root keeps any left, top and right padding it
        // already has.
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navigationBarHeight
        )
    }

    override fun observeData() {
        // States with a null list are skipped, and distinctUntilChanged stops an equal list from
        // rebuilding the cards again.
        val earnFlow = viewModel.state.mapNotNull {
            it.otcEarnProductList
        }.distinctUntilChanged()
        val owner = viewLifecycleOwner
        // Collect the earn products only while the view is at least started
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the latest
            // state when it returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Clearing llEarn first means each emission replaces the old cards instead of
                // adding to them.
                earnFlow.collectLatest { earnList ->
                    binding.llEarn.removeAllViews()
                    // The tip above the cards is shown only when there is at least one product.
                    if (earnList.isEmpty()) {
                        binding.earnTip.isVisible = false
                    } else {
                        binding.earnTip.isVisible = true
                    }
                    // The theme is read once per list, and the value picks which icon URL each
                    // product loads.
                    val isDarkTheme = sharedPreferences.isDarkThemeEnabled()
                    earnList.forEach { earn ->
                        DataAnalysis.trackEvent(
                            "app_depositSuccess_earnCard_show",
                            buildAnalyticsParams(this@OtcOrderStatusSuccessFragment, earn)
                        )
                        // attachToRoot is true, so each card is added to llEarn at once, in list
                        // order.
                        val earnBinding = LayoutOtcEarnBinding.inflate(
                            LayoutInflater.from(context),
                            binding.llEarn,
                            true
                        )
                        // A product with no icon skips the load and keeps the layout's default
                        // image.
                        earn.icon?.let {
                            Glide.with(earnBinding.ivIcon)
                                .load(it.getIconUrl(isDarkTheme))
                                .into(earnBinding.ivIcon)
                        }
                        earnBinding.tvName.text = earn.subscribeCurrencyName
                        var tag = productTagLabel(requireContext(), earn.productTag)
                        // For new-user products the limit is appended with no space between
                        // quantity and currency. For example, quantity 1000 and USDT give "<tag> |
                        // <limit text>1000USDT".
                        if (earn.isNewUserProduct()) {
                            tag =
                                tag + " | " + getString(R.string.otc_limit) + earn.userMaxQuantity + earn.subscribeCurrencyName
                        }
                        earnBinding.tvTag.text = tag
                        val apy = FormatUtils.formatPercentWithDigits(2, 0, earn.rate.toDouble())
                        // The text reads: APY label, rate in the theme's green, comma, then for
                        // fixed products the period in days and another comma, then the profit
                        // type.
                        val fullText = SpannableStringBuilder(getString(R.string.wallet_earn_apy))
                        val coloredText = SpannableString(apy)
                        coloredText.setForegroundColor(requireContext(), requireContext().getThemeResourceId(R.attr.design_greenLine))
                        fullText.append(coloredText)
                        fullText.append(getString(R.string.comma))
                        if (earn.isFixed()) {
                            fullText.append(getString(R.string.days, earn.period) + getString(R.string.comma))
                        }
                        // Order matters here: a product that is both new-user and fixed gets the
                        // new-user text, because that branch is checked first.
                        fullText.append(
                            when {
                                earn.isNewUserProduct() -> getString(R.string.earn_type_new_user_profit)
                                earn.isFlexiMaxProduct() -> getString(R.string.earn_type_flexi_max_profit)
                                earn.isFixed() -> getString(R.string.earn_type_steady_profit)
                                else -> getString(R.string.earn_type_flexible_profit)
                            }
                        )
                        earnBinding.tvContent.text = fullText
                        ViewUtils.onClick(earnBinding.root) {
                            DataAnalysis.trackEvent(
                                "app_depositSuccess_earnCard_click",
                                buildAnalyticsParams(this@OtcOrderStatusSuccessFragment, earn)
                            )
                            // When openFragment is null, a tap only records the click. The
                            // subscribe screen gets the product id and currency through its
                            // arguments.
                            CommonController.openFragment?.invoke(SpotEarnSubscribeFragment().apply {
                                this.arguments = Bundle().apply {
                                    putString(
                                        "product_id",
                                        earn.productId
                                    )
                                    putString("currency", earn.subscribeCurrencyName)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    override fun setUpViews() {
        ViewUtils.onClick(binding.btnOrder) {
            // The close by back press runs inside the callback, after the resolved screen (if any)
            // is emitted. It also runs when the URI resolves to no screen.
            navigationManager.handleInternalUri(Uri.parse("otc?tab=order")).subscribe { screen: RouterScreen? ->
                screen?.let { navigationManager.emitRouterScreen(it) }
                activity?.onBackPressed()
            }
        }
        ViewUtils.onClick(binding.btnAssets) {
            navigationManager.handleInternalUri(Uri.parse("wallet")).subscribe { screen: RouterScreen? ->
                screen?.let { navigationManager.emitRouterScreen(it) }
                activity?.onBackPressed()
            }
        }

        binding.toolbar.setupToolbar(ToolbarMode.CLOSE, onNavigationClicked = {
            activity?.onBackPressed()
        })
        val currency = arguments?.getString("currency")
        // Amount and currency are joined with no separator, so "100" and "USDT" show as "100USDT".
        arguments?.getString("amount").plus(currency).let { amount ->
            binding.amount.text = amount
        }
        arguments?.getString("content")?.let { content ->
            binding.tip.text = content
        }
        // Earn products are requested only for buy orders that have a currency. Otherwise llEarn
        // stays empty and the tip stays as laid out.
        arguments?.let { bundle ->
            if (bundle.getBoolean("is_buy") && currency != null) {
                viewModel.getEarnProductList(currency)
            }
        }

    }




    companion object {

        /**
         * The returned map is the same for show and click events, so both can be matched per
         * product id.
         */
        private fun buildAnalyticsParams(
            fragment: OtcOrderStatusSuccessFragment,
            product: OtcEarnProduct,
        ): Map<String, String> {
            return mapOf(
                "depositCurrency" to product.subscribeCurrencyName,
                "id" to product.productId,
                "productType" to productTypeName(product.productTag),
                "term" to if (product.isFixed()) product.period else "flexible"
            )
        }

        /**
         * The keys set here are the ones setUpViews reads. isBuy defaults to false, which skips
         * the product request.
         */
        fun newFragment(
            amount: String, currency: String, content: String, isBuy: Boolean = false,
        ): Fragment {
            val fragment = OtcOrderStatusSuccessFragment()
            val bundle = Bundle()
            bundle.putString("amount", amount)
            bundle.putString("currency", currency)
            bundle.putString("content", content)
            bundle.putBoolean("is_buy", isBuy)
            fragment.arguments = bundle
            return fragment
        }
    }
}

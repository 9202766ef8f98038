/*
 * Shows the details of one spot wallet currency as a two-tab ViewPager2: an overview page and a
 * token activity page. The currency code and name travel in the controller's args bundle, written
 * by the two-argument constructor and read back in onBindView. The code is handed to the pager
 * adapter, which gives each page its own Conductor router and sets that router's root child
 * controller. TabLayoutMediator then ties the tab titles to the same two positions.
 */
package com.obvator.poloniex.main.wallet.spot.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager2.RouterStateAdapter
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WalletSpotDetailsBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.activity.tokenactivity.TokenActivityController
import com.obvator.poloniex.main.wallet.spot.details.overview.WalletSpotDetailsOverviewController

class WalletSpotDetailsController : BaseController<WalletSpotDetailsBinding> {

    // Two pages: the currency overview and its token activity
    class PagerAdapter2(
        private val currencyCode: String?,
        private val hostController: WalletSpotDetailsController
    ) : RouterStateAdapter(hostController) {

        /**
         * This count must agree with the positions handled in configureRouter and in the tab title
         * mapping, which cover only 0 and 1.
         */
        override fun getItemCount(): Int = 2

        override fun configureRouter(router: Router, position: Int) {
            // A router that already has a root keeps it, so re-binding a page does not stack a
            // second controller on top.
            if (router.hasRootController()) return
            // A null code becomes an empty string before it reaches either child controller.
            val currencyCode = currencyCode ?: ""
            val controller = when (position) {
                0 -> WalletSpotDetailsOverviewController(currencyCode)
                1 -> TokenActivityController(currencyCode)
                else -> return
            }
            router.setRoot(RouterTransaction.with(controller))
        }
    }

    constructor() : super()

    constructor(currencyCode: String, currencyName: String) : super(
        Bundle().apply {
            // These keys are read back in onBindView and, for the code, by the overview presenter
            // module.
            putString("WALLET_SPOT_DETAIL_CURRENCY_CODE", currencyCode)
            putString("WALLET_SPOT_DETAIL_CURRENCY_NAME", currencyName)
        }
    )

    override fun onBindView(view: View) {
        super.onBindView(view)

        binding.toolbar.setupToolbar(ToolbarMode.BACK, onClickNavigationIcon = { activity?.onBackPressed() })

        // Both values are null when the controller was built with the no-argument constructor; the
        // adapter then maps the code to an empty string.
        val currencyCode = args.getString("WALLET_SPOT_DETAIL_CURRENCY_CODE")
        val currencyName = args.getString("WALLET_SPOT_DETAIL_CURRENCY_NAME")
        binding.toolbar.title = view.context.getString(R.string.wallet_spot_details_asset_title_format, currencyCode, currencyName)

        binding.viewPager.adapter = PagerAdapter2(currencyCode, this)
        // Position 0 gets the overview title and 1 the activity title; the text is null when
        // applicationContext is null.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> applicationContext?.getString(R.string.wallet_spot_details_asset_overview_tab_title)
                1 -> applicationContext?.getString(R.string.wallet_spot_details_asset_activity_tab_title)
                else -> ""
            }
        }.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Passing false leaves attaching to the container to the caller, since the root view is
        // returned rather than added here.
        binding = WalletSpotDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override val screenName: String get() = "Wallet Spot Details Controller"

    companion object
}

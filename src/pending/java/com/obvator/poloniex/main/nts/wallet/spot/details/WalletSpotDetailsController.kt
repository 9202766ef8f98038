/*
 * Hosts the spot details screen for one currency. The two-argument constructor stores the currency
 * code and name in the args bundle. The no-argument constructor leaves that bundle empty, and
 * Conductor uses such a constructor to recreate the controller. When the view is bound, the
 * toolbar gets back navigation and a title formatted from both values. The overview controller is
 * then placed as the root of a child router inside detailContainer.
 */
package com.obvator.poloniex.main.nts.wallet.spot.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setup
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WalletSpotDetailsBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewController

class WalletSpotDetailsController : BaseController<WalletSpotDetailsBinding> {

    companion object Companion {

        /**
         * The same code key string appears literally in WalletSpotDetailsOverviewControllerModule,
         * so renaming it here alone would make that lookup miss.
         */
        private const val WALLET_SPOT_DETAIL_CURRENCY_CODE = "WALLET_SPOT_DETAIL_CURRENCY_CODE"
        private const val WALLET_SPOT_DETAIL_CURRENCY_NAME = "WALLET_SPOT_DETAIL_CURRENCY_NAME"
    }

    constructor() : super()

    constructor(currencyCode: String, currencyName: String) : super(
            Bundle().apply {
                putString(WALLET_SPOT_DETAIL_CURRENCY_CODE, currencyCode)
                putString(WALLET_SPOT_DETAIL_CURRENCY_NAME, currencyName)
            }
    )

    /**
     * This fixed string is not what the user sees; the visible toolbar title is set in onBindView.
     */
    override fun getTitle(): String = "Wallet Spot Details Controller"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = WalletSpotDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        val toolbar = binding.toolbar
        toolbar.setup(
            ToolbarMode.BACK,
            clickToNavigationIcon = {
                activity?.onBackPressed()
            })

        // If the bundle lacks these keys, as after the no-argument constructor, getString returns
        // null; the code is then passed on as an empty string.
        val currencyCode = args.getString(WALLET_SPOT_DETAIL_CURRENCY_CODE)
        val currencyName = args.getString(WALLET_SPOT_DETAIL_CURRENCY_NAME)

        binding.toolbar.title = view.context.getString(R.string.currency_overview_title, currencyCode, currencyName)

        with(getChildRouter(binding.detailContainer)) {
            // onBindView can run again on the same controller, and the child router keeps its
            // stack, so this check stops a fresh overview from replacing the existing one.
            if (!hasRootController()) {
                setRoot(RouterTransaction.with(WalletSpotDetailsOverviewController(currencyCode.orEmpty())))
            }
        }
    }
}

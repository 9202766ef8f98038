/*
 * Shows the confirmation screen after a withdrawal is submitted. It displays the amount and
 * currency that create() places in the arguments bundle. Its buttons either switch to the Wallet
 * bottom tab through the injected NavigationManager or open the withdrawal's detail through
 * CommonController. The fragment should be built with create(), because setUpViews reads the same
 * bundle keys and requires the amount and currency to be present.
 */
package com.obvator.poloniex.main.withdrawal2.success

import android.os.Bundle
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.main.activity.cm.wallet.WithdrawalDetailFragment
import com.obvator.poloniex.main.common.CommonController
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.extensions.onClickThrottled
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WithdrawalSuccessControllerBinding
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject

class WithdrawSuccessFragment : BaseLazyLoadFragment<WithdrawalSuccessControllerBinding, WithdrawalSuccessNewViewModel>(
    WithdrawalSuccessControllerBinding::inflate
) {
    /**
     * The Wallet-tab navigation triggered by backToWallet, viewHistory and the share fallback all
     * goes through this manager's emitBottomScreen.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    companion object {
        /**
         * Stores three strings under keys that setUpViews reads back. A null id is stored as null,
         * which later makes the share button fall back to the Wallet tab instead of opening the
         * detail.
         */
        fun create(currencyName: String, withdrawAmount: String, id: String?): WithdrawSuccessFragment {
            val fragment = WithdrawSuccessFragment()
            val bundle = Bundle()
            bundle.putString("CURRENCY_NAME", currencyName)
            bundle.putString("WITHDRAW_AMOUNT", withdrawAmount)
            bundle.putString("WITHDRAW_REQUEST_ID", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Left empty because all of this screen's data comes from the arguments, so nothing is fetched
     * lazily.
     */
    override fun loadLazily() {
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the status bar height is applied, as top padding; the navigation bar height is
        // ignored.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            title = "",
            onNavigationClicked = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            })
        binding.backToWallet.onClickThrottled {
            navigationManager.emitBottomScreen(BottomNavigationScreen.Wallet)
        }
        // The !! throws a NullPointerException if the fragment was created without these
        // arguments. create() always supplies both the amount and the currency.
        binding.amountValue.text = arguments?.getString("WITHDRAW_AMOUNT")!!
        binding.amountCurrency.text = arguments?.getString("CURRENCY_NAME")!!
        // Read once during view setup and captured by the click listener below, so later changes
        // to the arguments are not seen.
        val id = arguments?.getString("WITHDRAW_REQUEST_ID")
        // With a request id, this opens the withdrawal's detail and returns early;
        // without one, it falls back to the balances page.
        binding.ivShare.setOnClickListener {
            id?.let { requestId ->
                CommonController.addFragment?.invoke(WithdrawalDetailFragment.newFragment(requestId))
                return@setOnClickListener
            }
            navigationManager.emitBottomScreen(BottomNavigationScreen.Wallet)
        }
        binding.viewHistory.onClickThrottled {
            navigationManager.emitBottomScreen(BottomNavigationScreen.Wallet)
        }
    }
}

/*
 * Runs one follow-up action for the strategy bot detail screen, chosen by the integer kind fixed
 * at construction, each time the object is invoked. Other handlers in this package pass it as a
 * completion callback: kind 1 is the adjust-margin sheet's detailListener, kind 2 follows
 * updateGridMargin and kind 3 follows editParam. Branches that reload cast the fragment's
 * viewModel to StrategyBotDetailViewModel, so the fragment must hold that type.
 */
package com.obvator.poloniex.main.strategy.detail

import android.os.Handler
import android.os.Looper
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.captureActivityContent
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.strategy.StrategyCreateSuccessFragment
import com.belbetor.commonui.dialog.CommonMenuSheet

class StrategyBotDetailActionHandler(
    private val fragment: StrategyBotDetailFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Reloads the detail first, then asks CommonController's replaceFragment hook to show
            // the success fragment; when that hook is null the safe call skips navigation without
            // error.
            0 -> {
                (fragment.viewModel as StrategyBotDetailViewModel).apply {
                    getStrategyDetail(fragment.requireContext())
                    CommonController.replaceFragment?.invoke(StrategyCreateSuccessFragment.newInstance())
                }
            }
            1 -> {
                // Both Transfer arguments are null, so the route carries no preset values from
                // this bot.
                fragment.navigationManager.emitRouterScreen(RouterScreen.Transfer(null, null))
            }
            2 -> {
                // Kinds 2 and 3 behave the same: show a success toast and reload the detail so the
                // screen reflects the change just applied.
                PoloToast.showResource(fragment.requireContext(), R.string.successful, iconId = R.drawable.design_ic_toast_success)

                (fragment.viewModel as StrategyBotDetailViewModel).apply {
                    getStrategyDetail(fragment.requireContext())
                }
            }
            3 -> {
                PoloToast.showResource(fragment.requireContext(), R.string.successful, iconId = R.drawable.design_ic_toast_success)

                (fragment.viewModel as StrategyBotDetailViewModel).apply {
                    getStrategyDetail(fragment.requireContext())
                }
            }
            4 -> {
                // The menu lists copy params before edit params, and every click is handed to
                // DetailCallback kind 1.
                CommonMenuSheet(
                    fragment.requireContext(),
                    listOf(
                        fragment.getString(R.string.copy_params),
                        fragment.getString(R.string.edit_params)
                    ),
                    fragment.getString(R.string.more),
                    onItemClicked = DetailCallback(fragment, 1)
                ).dialog.show()
            }
            5 -> {
                fragment.copyToCreate()
            }
            6 -> {
                // The safe call means nothing happens if the fragment is no longer attached to an
                // activity.
                fragment.activity?.onBackPressed()
            }
            else -> {
                // Every unmatched kind lands here: activity content capture gets a main-looper
                // Handler and a lambda that forwards each result to MultiActionCallback(18).
                fragment.activity?.run {
                    this.captureActivityContent({ MultiActionCallback(18)(it) }, Handler(Looper.getMainLooper()))
                }
            }
        }
    }
}

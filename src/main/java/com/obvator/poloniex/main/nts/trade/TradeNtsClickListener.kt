/*
 * Dispatches taps on the spot trade screen to one of several behaviours, chosen by the integer
 * code fixed when each listener is built. Every branch reads or writes state of the owning
 * TradeNtsController: its view binding, view model, shared preferences, routers and login flag.
 * Depending on the code, a tap opens a dialog, pushes a controller onto the parent router or the
 * chart's child router, or saves a dismissal in preferences. Codes outside 0 to 10 only hide the
 * tip view.
 */
package com.obvator.poloniex.main.nts.trade

import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeNtsControllerBinding
import com.obvator.poloniex.main.activity.createActivityController
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.trade.dialog.MarginRadioClickDialog
import com.obvator.poloniex.main.nts.trade.dialog.SymbolModeDialog
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The tapped View passed to onClick is never read, so behaviour depends only on the action code
 * and the current state of the controller.
 */
internal class TradeNtsClickListener(val controller: TradeNtsController, val action: Int) :
    View.OnClickListener {
    @Suppress("LongMethod")
    override fun onClick(v: View?) {
        // Each branch that touches views casts controller.binding to TradeNtsControllerBinding, so
        // the controller's binding must be of that type.
        when (action) {
            0 -> {
                // Code 0 opens the symbol mode dialog, seeded with the view model's lastQuery.
                SymbolModeDialog(
                    (controller.binding as TradeNtsControllerBinding).root.context,
                    controller.viewModel.lastQuery
                ).show()
            }
            1 -> {
                // Code 1 shows a plain text dialog built from the post-only title and hint string
                // resources.
                SimpleTextDialog(
                    (controller.binding as TradeNtsControllerBinding).root.context,
                    (controller.binding as TradeNtsControllerBinding).root.context.getString(R.string.post_only_mode),
                    (controller.binding as TradeNtsControllerBinding).root.context.getString(R.string.post_only_dialog_hint)
                ).showDialog()
            }
            // Code 2 dismisses the banner: the view is hidden, its auto scroll is stopped and the
            // day of dismissal is saved.
            2 -> {
                (controller.binding as TradeNtsControllerBinding).clBanner.visibility = View.GONE
                controller.stopAutoScroll()
                // Locale.US keeps the digits and separators fixed whatever the device locale, so
                // the stored string is always a zero-padded year-month-day day string.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                // apply writes asynchronously, so the click does not wait for the disk write.
                controller.sharePreference.edit()
                    .putString("banner_close_date_spot_trade", sdf.format(Date())).apply()
            }
            3 -> {
                // Code 3 pushes the grid strategy page; if the parent controller or its router is
                // null, the tap does nothing.
                controller.parentController?.router?.let { router ->
                    router.pushController(RouterTransaction.with(CommonController(FragmentType.STRATEGY_GRID)))
                }
            }
            4 -> {
                // When isLoggedIn is true, the Spot activity tab opens with fade
                // transitions in both directions; otherwise the native login starts.
                if (controller.isLoggedIn) {
                    // A null parent controller or router turns this push into a silent no-op.
                    controller.parentController?.router?.pushController(RouterTransaction.with(createActivityController(ActivityTabView.ActivityTabType.Spot)).apply {
                        pushChangeHandler(FadeChangeHandler())
                        popChangeHandler(FadeChangeHandler())
                    })
                } else {
                    launchLogin(LoginLauncher.Native(controller.activity))
                }
            }
            5 -> {
                // Code 5 copies the placeholder price into the price input with animation, except
                // when tradeMode is 2, 4 or 6 or the placeholder is "--". For example, tradeMode 1
                // with placeholder "0.05" fills the field, while tradeMode 4 leaves it unchanged.
                if (controller.viewModel.tradeMode != 4 &&
                    controller.viewModel.tradeMode != 2 &&
                    controller.viewModel.tradeMode != 6 &&
                    controller.placeholderValue != "--") {
                    (controller.binding as TradeNtsControllerBinding).tradeInputView.setTradeInputPriceWitAnim(
                        controller.placeholderValue
                    )
                }
            }
            // Code 6 hides the pre-maintenance notice and records when it was closed.
            6 -> {
                (controller.binding as TradeNtsControllerBinding).clPreMaintenance.visibility = View.GONE
                // The dismissal is stored as epoch milliseconds, unlike the banner's day string.
                controller.sharePreference.edit().putLong("close_spot_notice", System.currentTimeMillis())
                    .apply()
            }
            // Code 7 shows the chart area, its arrow and its title, creates the market detail
            // controller for the current pair if none is set yet, and then logs a show event.
            7 -> {
                (controller.binding as TradeNtsControllerBinding).flKline.visibility = View.VISIBLE
                (controller.binding as TradeNtsControllerBinding).ivArrowDown.visibility = View.VISIBLE
                (controller.binding as TradeNtsControllerBinding).groupShowKlineTitle.visibility = View.VISIBLE
                // The market detail controller is set only when childRouter is non-null and has no
                // root. A null childRouter skips the block, so the !! below cannot throw.
                if (controller.childRouter?.hasRootController() == false) {
                    // The chart is built only while the child router has no root, so repeated
                    // shows reuse it until code 8 pops it.
                    controller.childRouter!!.setRoot(
                        RouterTransaction.with(
                            NTSMarketDetailController(
                                controller.router, controller.viewModel.currencyPair, false, false, true
                            )
                        )
                    )
                }
                // Codes 7 and 8 log the same event and button name, so analytics tells them apart
                // only by the status value.
                DataAnalysis.trackEvent(
                    "appClick_Trade",
                    mapOf(
                        "asset_type" to "Spot",
                        "button_name" to "KLine_show",
                        "status" to "show"
                    )
                )
            }
            // Code 8 reverses code 7: it hides the same three views and pops the chart, so a later
            // show builds a fresh chart for the pair current at that time.
            8 -> {
                (controller.binding as TradeNtsControllerBinding).flKline.visibility = View.GONE
                (controller.binding as TradeNtsControllerBinding).ivArrowDown.visibility = View.GONE
                (controller.binding as TradeNtsControllerBinding).groupShowKlineTitle.visibility = View.GONE
                // The same null guard applies here: the chart is popped only when childRouter is
                // non-null and has a root.
                if (controller.childRouter?.hasRootController() == true) {
                    controller.childRouter!!.popCurrentController()
                }
                DataAnalysis.trackEvent(
                    "appClick_Trade",
                    mapOf(
                        "asset_type" to "Spot",
                        "button_name" to "KLine_show",
                        "status" to "hide"
                    )
                )
            }
            9 -> {
                // Code 9 needs a signed-in user and otherwise starts the native login, as code 4
                // does. The dialog's callback runs TradeNtsCallback2 with code 20.
                if (controller.isLoggedIn) {
                    // The overview may be null here, and the nullable cast passes it on
                    // instead of throwing.
                    MarginRadioClickDialog(
                        (controller.binding as TradeNtsControllerBinding).root.context,
                        controller.viewModel.redemptionEvent.value as SpotAccountOverview?,
                        controller.sellPriceState,
                        controller.viewModel.selectedCurrency
                    ) { TradeNtsCallback2(controller, 20)() }.show()
                } else {
                    launchLogin(LoginLauncher.Native(controller.activity))
                }
            }
            10 -> {
                // Code 10 mirrors code 1, using the auto-borrow title and hint strings.
                SimpleTextDialog(
                    (controller.binding as TradeNtsControllerBinding).root.context,
                    (controller.binding as TradeNtsControllerBinding).root.context.getString(R.string.auto_borrow),
                    (controller.binding as TradeNtsControllerBinding).root.context.getString(R.string.auto_borrow_hint)
                ).showDialog()
            }
            else -> {
                (controller.binding as TradeNtsControllerBinding).tipView.visibility = View.GONE
            }
        }
    }
}

package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.R
import com.velrivex.design.view.inputs.CleanableImageInputWidget
import com.velrivex.design.view.inputs.CleanableInputWidget
import com.velrivex.design.view.inputs.ImageActionInputWidget
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.BuildConfig
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit.adapter.DepositCoinsListAdapter
import com.obvator.poloniex.main.deposit.dialog.SelectDepositNetworkDialog
import com.obvator.poloniex.main.deposit.error.DepositGeofencedBottomSheetDialog
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderRealisedPnlAdapter
import com.obvator.poloniex.main.futures.record.adapter.FuturePositionHistoryAdapter
import com.obvator.poloniex.main.home.nobalance.NoBalanceHolder
import com.obvator.poloniex.main.home.notice.NoticesHolder
import com.obvator.poloniex.main.markets.detail.share.MarketShareController
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.OrderBookGroupType
import com.obvator.poloniex.main.nts.trade.TrailingStopType
import com.obvator.poloniex.main.onboarding.VerifyIdentityCardView
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyAdapter
import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawalNetworkSelectionDialog
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainSelectDialog
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.AnimatedHintInputEditText
import com.obvator.poloniex.widget.AutoBorrowSwitchView
import com.obvator.poloniex.widget.CommonSymbolSelectView
import com.obvator.poloniex.widget.FuturePriceEditText
import com.obvator.poloniex.widget.FutureStopProfitLossInputView
import com.obvator.poloniex.widget.FutureTriggerPriceEditText
import com.obvator.poloniex.widget.StopLossPercentProgressView
import com.obvator.poloniex.widget.TpSlEditText
import com.obvator.poloniex.widget.TpSlPriceTypeTextView
import com.obvator.poloniex.widget.TrailingStopControlView
import com.obvator.poloniex.widget.dialog.CommonMoreDialog
import com.belbetor.authentication.recaptcha.RecaptchaVisualException
import com.belbetor.authentication.recaptcha.RecaptchaVisualFragment
import com.belbetor.authentication.welcome.SignupWelcomeBottomSheet
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Shared click listener: [actionId] selects which action is performed on [target].
 */
class ClickDispatcher(private val target: Any, private val actionId: Int) : View.OnClickListener {
    /**
     * Each branch casts target to the type its actionId expects, so a mismatched pairing throws
     * ClassCastException before anything runs; the clicked view is used only by branch 16 and the
     * final tracking call.
     */
    override fun onClick(view: View) {
        // Ids 8, 20 and any id above 28 have no branch of their own, so they fall into the else
        // branch and must be paired with an ImageActionInputWidget.
        when (actionId) {
            // The listener is invoked without a null check, unlike the optional actions in other
            // branches.
            0 -> (target as DepositCoinsListAdapter).let {
                it.cleanHistoryClickListener.invoke()
            }
            // Does nothing when no recharge action is set.
            1 -> (target as NoBalanceHolder).rechargeAction?.invoke()
            2 -> (target as WithdrawalCurrencyAdapter).let {
                it.cleanHistoryClickListener.invoke()
            }
            3 -> (target as SelectDepositNetworkDialog).let {
                it.dismiss()
            }
            // Here the inner bottomSheet is dismissed, not the dialog object itself as in branches
            // 3 and 9.
            4 -> {
                (target as WithdrawalNetworkSelectionDialog).bottomSheet.dismiss()
            }
            5 -> (target as DepositGeofencedBottomSheetDialog).bottomSheetDialog.dismiss()
            6 -> {
                // Nothing is tracked or opened when there is no current message or the message
                // list is null.
                val h = target as NoticesHolder
                val currentMessage = h.currentMessage
                if (currentMessage != null) {
                    h.messages?.let { messages ->
                        val position = messages.indexOf(currentMessage) + 1
                        val title = h.currentMessage?.title
                        // linkedMapOf keeps insertion order, so the event parameters arrive as
                        // module_name, module_position, then title if present.
                        val params = linkedMapOf("module_name" to "notice")
                        params["module_position"] = position.toString()
                        if (title != null) {
                            params["title"] = title
                        }
                        // The click event is sent whether or not the message has an app URL; only
                        // the listener call below depends on it.
                        DataAnalysis.trackEvent("appClick_home", params)
                        // The listener runs only when the current message's appUrl is non-null,
                        // and it receives the whole message, not the URL.
                        h.currentMessage?.let {
                            it.appUrl
                        }?.let {
                            h.listener?.invoke(h.currentMessage)
                        }
                    }
                }
            }
            7 -> (target as VerifyIdentityCardView).let {
                // The event is recorded even when no router is available and the navigation below
                // is skipped.
                DataAnalysis.trackSimpleEvent("kyc_profile_verify_click")
                val router = it.getRouter()
                if (router != null) {
                    val transaction = RouterTransaction.with(CommonController(FragmentType.KYC_STATUS))
                    com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction)
                }
            }
            9 -> {
                (target as WithdrawDurationBlockchainSelectDialog).dismiss()
            }
            10 -> {
                (target as AnimatedHintInputEditText).let {
                    // Builds two options, id 1 labelled with the quote currency and id 0 labelled
                    // as a percentage; the third argument is true for the price option when
                    // currentIsRate is false and for the percentage option when it is true, so
                    // exactly one option carries true.
                    it.bottomSheet.setItems(arrayListOf(TrailingStopType(1, "${it.binding.root.context.getString(
                        R.string.price_constant)} (${it.quoteCurrency})", !it.currentIsRate),TrailingStopType(0, "${it.binding.root.context.getString(
                        R.string.percentage)} (%)", it.currentIsRate)))
                    // Items are replaced before showing, so the labels reflect the current quote
                    // currency on every click.
                    it.bottomSheet.show()
                }
            }
            11 -> (target as AutoBorrowSwitchView).let {
                // Toggle unless the intercept action reports the click as handled
                if (it.clickIntercepAction?.invoke() != true) {
                    it.binding.switchCompat.toggle()
                }
            }
            12 -> {
                val v = target as CommonSymbolSelectView
                // Acts only while directionDown is true and then clears it, so repeat clicks do
                // nothing until something sets the flag again.
                if (v.directionDown) {
                    v.clickAction?.invoke()
                    v.directionDown = false
                }
            }
            13 -> (target as FuturePriceEditText).let {
                // The flag is flipped first so the listener, the focus check and
                // refreshMarketState all see the new mode.
                it.marketPrice = !it.marketPrice
                // The price text is cleared on every switch, in both directions.
                it.binding.etPrice.setText("")
                it.flagChangeAction?.invoke(it.marketPrice)
                if (!it.marketPrice) {
                    // Focus moves to the price field only when switching to manual price entry.
                    it.binding.etPrice.requestFocus()
                }
                it.refreshMarketState()
            }
            14 -> {
                (target as FutureStopProfitLossInputView).popAction?.invoke()
            }
            15 -> (target as FutureTriggerPriceEditText).let {
                // The click action runs before the order type sheet is shown.
                it.clickAction?.invoke()
                it.orderTypeSheet.show()
            }
            16 -> (target as StopLossPercentProgressView).let { progressView ->
                val index = view.tag as Int
                progressView.mBinding.root.let { layout ->
                    progressView.haveSet = true
                    // Each row child is a ViewGroup whose first child is restyled: segments up to
                    // the tapped index get the foreground colour and rising alpha (index 0 gives
                    // 0.4, 1 gives 0.6, 3 gives 1.0), later segments get full alpha with the
                    // background colour.
                    for (i in 0 until layout.childCount) {
                        val childAt = (layout.getChildAt(i) as ViewGroup).getChildAt(0)
                        if (i <= index) {
                            childAt.alpha = 0.4f + 0.2f * i
                            childAt.background = DrawableUtils.createRoundedDrawable(1f, progressView.percentForeground)
                        } else {
                            childAt.alpha = 1f
                            childAt.background = DrawableUtils.createRoundedDrawable(1f, progressView.percentBackground)
                        }
                    }
                    // Maps the tapped index to a fraction in steps of a quarter: index 0 gives
                    // 0.25, index 1 gives 0.5, index 3 gives 1.0.
                    val value = 0.25 + 0.25 * index
                    progressView.listener?.onPercentSelected(value)
                }
            }
            17 -> {
                (target as TpSlEditText).arrowClickAction?.invoke()
            }
            18 -> (target as TpSlPriceTypeTextView).let {
                // Two options, limit then market; exactly one has a true first argument, chosen by
                // priceTypeISMarket.
                val items = arrayListOf(OrderBookGroupType(!it.priceTypeISMarket, it.binding.tvPriceType.context.getString(R.string.limit)),OrderBookGroupType(it.priceTypeISMarket, it.binding.tvPriceType.context.getString(R.string.market_price)))
                // The sheet's callback arguments are forwarded to CallbackDispatcher id 16 in
                // swapped order, item first and then the other argument.
                val sheet = CheckBoxBottomSheet<OrderBookGroupType>(it.binding.tvPriceType.context) { p, t -> CallbackDispatcher(it, 16).invoke(t, p) }
                sheet.setItems(items)
                sheet.show()
            }
            19 -> (target as TrailingStopControlView).let {
                // Shows an explanation dialog only; no state changes.
                SimpleTextDialog(it.binding.root.context, it.binding.root.context.getString(R.string.executed_at_limit_price), it.binding.root.context.getString(R.string.executed_at_limit_price_tip)).showDialog()
            }
            21 -> (target as TraderRealisedPnlAdapter.ViewHolder).let {
                SimpleTextDialog(it.binding.root.context, it.binding.root.context.getString(R.string.close_pnl), it.binding.root.context.getString(R.string.closed_positions_pnl_explain)).showDialog()
            }
            22 -> (target as CommonMoreDialog).let {
                it.dismiss()
            }
            23 -> (target as RecaptchaVisualFragment).let {
                // A cancel click is reported through the same error path as a failed check, with a
                // fixed message.
                it.onError(RecaptchaVisualException("User pressed cancel"))
            }
            24 -> (target as FuturePositionHistoryAdapter.ViewHolder).let {
                SimpleTextDialog(it.itemView.context, it.itemView.context.getString(R.string.close_position_avg_price), it.itemView.context.getString(R.string.close_position_avg_price_explain)).showDialog()
            }
            25 -> (target as MarketShareController).let {
                // Opens the system application details settings screen for this app's own package,
                // using the standard settings action and a package: URI.
                it.startActivity(Intent().apply { this.action = "android.settings.APPLICATION_DETAILS_SETTINGS" }.setData(Uri.parse("package:${BuildConfig.APPLICATION_ID}")))
            }
            26 -> (target as SignupWelcomeBottomSheet).let {
                // The flag is cleared before the dialog closes, so it already reads false while
                // the dismissal runs.
                it.isDismissed = false
                it.dialog.dismiss()
            }
            27 -> (target as CleanableImageInputWidget).let {
                // Clears the input text; the same happens for CleanableInputWidget in the next
                // branch.
                it.viewInput.setText("")
            }
            28 -> (target as CleanableInputWidget).let {
                it.viewInput.setText("")
            }
            else -> (target as ImageActionInputWidget).actionClickListener?.invoke()
        }
        // Runs after every branch that completes; a failed cast or an exception inside a branch
        // skips this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

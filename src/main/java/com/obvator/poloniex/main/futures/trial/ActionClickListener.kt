/*
 * Routes a view click to one of thirty behaviours chosen by an integer code. Each branch casts the
 * stored target to the one screen, dialog or value type that code expects. Most codes make a
 * single call on that target, such as going back, dismissing, clearing a search box, retrying or
 * showing a dialog. Code 0 instead runs leverage checks on a trial-coupon order form and then
 * opens a confirmation dialog that places the order. Every branch except 26 and 27 reports the
 * click to the analytics helper, including each early exit of code 0, and the code and target type
 * must be paired correctly by whoever builds the listener.
 */
package com.obvator.poloniex.main.futures.trial

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponPlaceOrderConfirmDialog
import com.obvator.poloniex.main.image.ViewImageFragment
import com.obvator.poloniex.main.image.ViewImagesFragment
import com.obvator.poloniex.main.markets.newtradesys.NTSAllMarketsController
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.UnlockDetailListFragment
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisContainerController
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerController
import com.obvator.poloniex.main.nts.slide.SlideAllMarketsController
import com.obvator.poloniex.main.nts.trade.dialog.SymbolModeDialog
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderConfirmSheet
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderController
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.obvator.poloniex.main.otc.features.following.OtcFollowingContainerFragment
import com.obvator.poloniex.main.otc.features.payments.MyPayMethodFragment
import com.obvator.poloniex.main.brilavo.AirdropCalendarFragment
import com.obvator.poloniex.main.brilavo.BrilavoAssetsFragment
import com.obvator.poloniex.main.brilavo.BrilavoHomeFragment
import com.obvator.poloniex.main.brilavo.pointdetail.PointDetailFragment
import com.obvator.poloniex.main.search.SymbolSearchFragment
import com.obvator.poloniex.main.weldania.GridStrategyContainerFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailCompletedFragment
import com.obvator.poloniex.main.weldania.strategy.slide.WeldaNiaSlideMarketContainerFragment
import com.obvator.poloniex.main.strategy.StrategyTradeBotFragment
import com.obvator.poloniex.main.ticketreminder.FutureTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.ReminderInfoListFragment
import com.obvator.poloniex.main.ticketreminder.SpotTickerReminderFragment
import com.obvator.poloniex.main.withdrawal.settings.dialogs.NetworkListBottomSheet
import com.obvator.poloniex.main.withdrawal2.share.ShareWithdrawalInfoFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeFragment
import com.obvator.poloniex.widget.dialog.CommonDialog
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securitycenter.changepassword.result.ChangePasswordResultFragment
import com.belbetor.securitycenter.result.ConfirmationResultFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click listener shared by several screens: [action] selects the behaviour and
 * [target] is the screen or value it acts on.
 */
class ActionClickListener(val target: Any?, val action: Int) : View.OnClickListener {
    /**
     * The when runs on every click against the fixed action. Each branch casts target with as, so
     * a target of the wrong type, or a null target for a non-nullable cast, throws rather than
     * being ignored.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val thiz = target as FutureCouponPlaceOrderFragment
                // The coupon's maxMultiplier caps leverage only when it is present. Without it,
                // only the contract's maxLeverage is checked, in the else branch at the bottom.
                if (!(thiz.viewModel.state.value.rewardDetail?.maxMultiplier.isNullOrEmpty())) {
                    if (thiz.viewModel.state.value.inputLeverage != null) {
                        // inputLeverage is a Triple whose third value is compared with the coupon
                        // cap. A null third counts as 0, which never exceeds it. Example:
                        // maxMultiplier "10" with third 20 gives 10 < 20, so the order is refused
                        // with the position-leverage tip.
                        if (thiz.viewModel.state.value.rewardDetail?.maxMultiplier.ifEmptyDefault("1").toInt() < (thiz.viewModel.state.value.inputLeverage?.third ?: 0)) {
                            PoloToast.show(
                                thiz.binding.root.context,
                                thiz.binding.root.context.getString(R.string.coupon_leverage_lower_than_position_leverage_tip),
                                PoloToast.Duration.SHORT,
                                R.drawable.design_svg_polotoast_negative
                            )
                            // Tracking is reported before each early return, so rejected clicks
                            // are still counted.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                    }

                    // When the coupon allows at least the contract maximum, the contract limit is
                    // the one that applies. Example: maxMultiplier "100", maxLeverage 50 and typed
                    // 60 gives 100 >= 50 and 60 > 50, so the tip shows the symbol and 50. toInt
                    // throws if the typed text is not a whole number.
                    if (thiz.viewModel.state.value.rewardDetail?.maxMultiplier.ifEmptyDefault("1").toInt() >= thiz.viewModel.maxLeverage && thiz.binding.inputLeverageAmount.currentText.toInt() > thiz.viewModel.maxLeverage
                    ) {
                        PoloToast.show(
                            thiz.binding.root.context,
                            thiz.binding.root.context.getString(R.string.maximum_leverage_for_contract_tip, thiz.viewModel.currentSymbolItem?.kuMexInfo?.showSymbol(thiz.binding.root.context), thiz.viewModel.maxLeverage.toString()),
                            PoloToast.Duration.SHORT,
                            R.drawable.design_svg_polotoast_negative
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }

                    // Otherwise the coupon cap is the tighter limit. Example: maxMultiplier "20",
                    // maxLeverage 50 and typed 30 gives 20 < 50 and 30 > 20, so the trial-coupon
                    // tip names 20. Typed 20 passes both checks and falls through to the dialog.
                    if (thiz.viewModel.state.value.rewardDetail?.maxMultiplier.ifEmptyDefault("1").toInt() < thiz.viewModel.maxLeverage && thiz.binding.inputLeverageAmount.currentText.toInt() > thiz.viewModel.state.value.rewardDetail?.maxMultiplier.ifEmptyDefault("1").toInt()
                    ) {
                        PoloToast.show(
                            thiz.binding.root.context,
                            thiz.binding.root.context.getString(R.string.maximum_leverage_of_this_contract_trial_coupon_tip, thiz.viewModel.state.value.rewardDetail?.maxMultiplier),
                            PoloToast.Duration.SHORT,
                            R.drawable.design_svg_polotoast_negative
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                } else if (thiz.binding.inputLeverageAmount.currentText.toInt() > thiz.viewModel.maxLeverage) {
                    // No coupon cap applies here. Example: maxLeverage 50 with typed 60 shows the
                    // contract tip, while 50 or less reaches the confirmation dialog.
                    PoloToast.show(
                        thiz.binding.root.context,
                        thiz.binding.root.context.getString(R.string.maximum_leverage_for_contract_tip, thiz.viewModel.currentSymbolItem?.kuMexInfo?.showSymbol(thiz.binding.root.context), thiz.viewModel.maxLeverage.toString()),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Reached only when every leverage check has passed. The side is "BUY" when the buy
                // button is checked and "SELL" otherwise.
                val params = FutureCouponPlaceOrderConfirmDialog.FutureCouponPlaceOrderParams(
                    kuMexInfo = thiz.viewModel.currentSymbolItem?.kuMexInfo,
                    side = if (thiz.binding.rgSide.checkedRadioButtonId == R.id.rb_buy) "BUY" else "SELL",
                    leverage = thiz.binding.inputLeverageAmount.currentText.toInt(),
                    available = thiz.viewModel.state.value.rewardDetail?.quantity,
                    posSide = thiz.viewModel.posSide
                )
                // The order is placed only from the dialog's confirm callback. It uses the
                // leverage and side captured in params when the dialog opened, so later edits to
                // the form do not change what is sent.
                FutureCouponPlaceOrderConfirmDialog(
                    thiz.binding.root.context, params, {
                        thiz.viewModel.placeOrder(params.leverage.toString(), params.side)
                    }
                ).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val t =  target as ViewImageFragment
                // Opens the system app-details settings page for the package named in the URI.
                // Cases 1 and 2 differ only in the target type.
                t.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.obvator.poloniex")
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val t =  target as ViewImagesFragment
                t.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.obvator.poloniex")
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val t =  target as NTSAllMarketsController
                // This version's all-markets screen has no expandable filter: the click loads the
                // zones again, as its reload button does.
                t.viewModel.observeZones()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val t =  target as UnlockDetailListFragment
                // Informational dialog about the big-token-unlock filter. The lambda passed to it
                // does nothing.
                CommonDialog(
                    t.requireContext(),
                    t.requireContext().getString(R.string.only_show_big_token_unlock),
                    t.requireContext().getString(R.string.big_token_unlock_desc),
                    null,
                    {}
                ).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val t =  target as DataAnalysisContainerController
                val tip: View = t.binding.llGuide
                tip.visibility = View.GONE
                // show_hot_data_tip defaults to true when absent. It is written as false only
                // while it is still true, so repeat clicks skip the write, and the guide view is
                // hidden either way.
                if (t.sharedPreferences.getBoolean("show_hot_data_tip", true)) {
                    t.sharedPreferences.edit().putBoolean("show_hot_data_tip", false).apply()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val t =  target as MarketDetailContainerController
                // detailController may be null, and in that case the click only records tracking.
                t.detailController?.onRetry()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                val t =  target as SlideAllMarketsController
                // Clears the search box text. Case 18 does the same for a different screen.
                t.binding.viewSearchInput.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 ->{
                val t =  target as SymbolModeDialog
                t.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                val t =  target as TradeOrderController
                // The positive button set here only dismisses the sheet.
                val dialog: BaseBottomSheet =
                    TradeOrderConfirmSheet(
                        t.context
                    )
                dialog.setTitle(" ")
                dialog.setPositiveButton(
                    t.context.getString(R.string.confirm)
                ) {
                    dialog.dismiss()
                }
                dialog.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                val t =  target as OtcFollowingContainerFragment
                // activity is null once the fragment is detached, and then the back press is
                // skipped. Cases 10 to 16, 20, 22 and 25 follow this same pattern.
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                val t =  target as MyPayMethodFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                val t =  target as AirdropCalendarFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                val t =  target as BrilavoAssetsFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                val t =  target as BrilavoHomeFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                val t =  target as PointDetailFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                val t =  target as GridStrategyContainerFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                val t =  target as WeldaNiaDetailCompletedFragment
                SimpleTextDialog(
                    t.binding.root.context,
                    t.binding.root.context.getString(R.string.matched_profits),
                    t.binding.root.context.getString(R.string.spot_grid_detail_matched_profit_tip)
                ).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                val t =  target as WeldaNiaSlideMarketContainerFragment
                t.binding.viewSearchInput.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                val t =  target as StrategyTradeBotFragment
                // v must be non-null here: the popup drops down from the clicked view.
                t.showCurrencyPopup(v!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> {
                val t =  target as FutureTickerReminderFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                val t =  target as ReminderInfoListFragment
                val currentSelected = ""
                val search = SymbolSearchFragment()
                // Arguments for the symbol search. is_future is the inverse of the reminder list's
                // isSpot, so the search opens on the same market type as the list.
                val args = Bundle().apply {
                    putString("param_current_selected", currentSelected)
                    putBoolean("is_future", !t.isSpot)
                    putBoolean("show_all", false)
                    putInt("type", 1)
                }
                // The callback is set before opening, so a picked pair opens its ticker reminder. If
                // openFragment is null, nothing opens.
                search.onPairSelected = {
                    t.openTickerReminder(it?.symbol ?: "")
                }
                search.arguments = args
                CommonController.openFragment?.invoke(search)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> {
                val t =  target as SpotTickerReminderFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                val t =  target as NetworkListBottomSheet
                t.dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> {
                // For this code, target is a String rather than a screen. A null value skips
                // adding the share screen, but the click is still tracked.
                val thiz =  target as String?
                if (thiz != null) {
                    CommonController.addFragment?.invoke(ShareWithdrawalInfoFragment.create(thiz))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            25 -> {
                val t =  target as SelectWithDrawlTypeFragment
                t.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            26 -> {
                val t =  target as AuthenticationActivity
                // Cases 26 and 27 go up one level in the activity's NavController and make no
                // tracking call.
                t.navController.navigateUp()
            }
            27 ->{
                val t =  target as SecurityCenterActivity
                t.navController.navigateUp()
            }
            28 -> {
                val t =  target as ChangePasswordResultFragment
                // listener may be null, and then nothing is notified beyond tracking.
                t.listener?.onResultClosed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Every code outside 0 to 28, negatives included, lands here. Unlike the
                // activity?. calls above, requireActivity throws when the fragment is not
                // attached.
                val t =  target as ConfirmationResultFragment
                t.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}

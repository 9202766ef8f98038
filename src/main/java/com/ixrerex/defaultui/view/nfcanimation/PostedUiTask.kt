/*
 * Runs one short UI step chosen by an integer id: each run() casts the stored target to the type
 * its branch expects and then acts on it. The steps include flushing a throttled LiveData,
 * painting a gradient on a label, resetting bottom padding, selecting a tab or page, starting a
 * screen or swapping in a fragment. Both constructor values are read-only, so one instance repeats
 * the same step on the same object each time it runs. A target of the wrong type makes the cast
 * throw; only some branches wrap their work in runCatching. Any id outside 1 to 28 reaches the
 * final branch, which expects a String.
 */
package com.ixrerex.defaultui.view.nfcanimation

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import com.velrivex.design.R
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.common.ThrottledLiveData
import com.obvator.poloniex.databinding.ActivityDialogStopProfitLossBinding
import com.obvator.poloniex.databinding.ActivityDialogTraderClosePositionDialogBinding
import com.obvator.poloniex.databinding.ActivityFutureCouponDialogBinding
import com.obvator.poloniex.databinding.ActivityFutureSetTpSlBinding
import com.obvator.poloniex.databinding.ActivityProfitShareDetailDialogBinding
import com.obvator.poloniex.databinding.ControllerCurrencyInfoDetailBinding
import com.obvator.poloniex.databinding.DialogFuturesClosedPnlTipBinding
import com.obvator.poloniex.databinding.DialogBrilavoPointsExchangeBinding
import com.obvator.poloniex.databinding.FragmentFuturesGridBinding
import com.obvator.poloniex.databinding.FragmentGridStrategyContainerBinding
import com.obvator.poloniex.databinding.FragmentMarketDiscoveryBinding
import com.obvator.poloniex.databinding.FragmentMessageCenterBinding
import com.obvator.poloniex.databinding.FragmentOtcC2cBinding
import com.obvator.poloniex.databinding.FragmentPartPositionTpSlBinding
import com.obvator.poloniex.databinding.FragmentWithdrawalAddressBookBinding
import com.obvator.poloniex.databinding.ValnoViaDetailControllerBinding
import com.obvator.poloniex.databinding.ShareContentActivityBinding
import com.obvator.poloniex.databinding.TradedetailControllerBinding
import com.obvator.poloniex.main.activity.cm.future.FeeSuperDescDialog
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailFragment
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotDetailFragment
import com.obvator.poloniex.main.content.ShareContentActivity
import com.obvator.poloniex.main.content.contentDetail.ContentDetailFragment
import com.obvator.poloniex.main.content.contentDetail.NewsCommentReplyDetailFragment
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoDetailController
import com.obvator.poloniex.main.futures.ralvovo.trader.ProfitShareDetailDialogActivity
import com.obvator.poloniex.main.futures.ralvovo.trader.dialog.TraderClosePositionDialogActivity
import com.obvator.poloniex.main.futures.trade.dialog.FuturesClosedPnlTipDialog
import com.obvator.poloniex.main.futures.trade.dialog.StopProfitLossDialogActivity
import com.obvator.poloniex.main.futures.trade.tpsl.FutureSetTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.position.PartPositionTpSlFragment
import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.MarketDiscoveryFragment
import com.obvator.poloniex.main.message2.MessageCenterFragment
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.trade.dialog.TradeBottomTipDialog
import com.obvator.poloniex.main.otc.home.bean.OtcAdFilter
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.viewmodel.OtcC2CViewModel
import com.obvator.poloniex.main.brilavo.BrilavoExchangeCurrencyActivity
import com.obvator.poloniex.main.weldania.GridStrategyContainerFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailDetailsFragment
import com.obvator.poloniex.main.weldania.dialog.BubblePopupWindow
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaNewerGuiderDialogActivity
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment
import com.obvator.poloniex.utils.SuperLabelUtils
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.AppUtils

/**
 * Runs one of several posted UI tasks, selected by [taskId], against [target].
 */
class PostedUiTask(
    @JvmField val target: Any,
    @JvmField val taskId: Int
) : Runnable {
    /**
     * Picks the branch from taskId on every call; the branches share no state with each other, so
     * the only inputs are target, the fields reached through it and a few values read from
     * AppUtils.
     */
    override fun run() {
        when (taskId) {
            1 -> {

                // Flushes a held value: any queued emit is cancelled and cleared first, so the
                // handler holds no stale runnable while the held value is delivered.
                val liveData = target as ThrottledLiveData<Any?>
                val handler = liveData.handler
                liveData.pendingRunnable?.let { handler.removeCallbacks(it) }
                liveData.pendingRunnable = null
                // With nothing held, the branch ends with pendingRunnable already null, so nothing
                // stays queued.
                if (liveData.hasPending) {
                    // The held value is delivered and the holding fields are reset, so a later run
                    // without a new value takes the empty path above.
                    liveData.value = liveData.pendingValue
                    liveData.pendingValue = null
                    liveData.hasPending = false
                    val delay = liveData.throttleDelay
                    // The emit task is queued again only when throttleDelay is positive and
                    // something is observing; a delay of 0 or no active observers leaves nothing
                    // queued and pendingRunnable null.
                    val emitTask = if (delay > 0 && liveData.hasActiveObservers()) {
                        liveData.emitTask
                    } else {
                        null
                    }
                    // Whatever pendingRunnable holds after the value was set is cancelled before
                    // it is replaced, so the reference kept is the one just posted, or null.
                    liveData.pendingRunnable?.let { handler.removeCallbacks(it) }
                    if (emitTask != null) {
                        handler.postDelayed(emitTask, delay)
                    }
                    // Keeping the posted task here lets the next run cancel it through
                    // pendingRunnable.
                    liveData.pendingRunnable = emitTask
                }
            }
            2 -> {
                val dialog = target as FeeSuperDescDialog
                // The gradient spans the measured width of the current text, so it matches the
                // text as it reads at this moment; changing the text later leaves the old span.
                val width = dialog.binding.tvSuperLabel.paint.measureText(dialog.binding.tvSuperLabel.text.toString())
                val textSize = dialog.binding.tvSuperLabel.textSize
                // The gradient runs diagonally from (0, 0) to (width, textSize); for text
                // measuring 120 px at a text size of 36 px it ends at (120, 36), and CLAMP keeps
                // the end colour for pixels beyond that point.
                val shader = LinearGradient(
                    0f,
                    0f,
                    width,
                    textSize,
                    intArrayOf(
                        Color.parseColor("#559D57"),
                        Color.parseColor("#8BFF59")
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                // The shader is set on the TextView's own Paint, which does not redraw the view by
                // itself.
                dialog.binding.tvSuperLabel.paint.shader = shader
                // invalidate() requests the redraw that makes the new shader visible.
                dialog.binding.tvSuperLabel.invalidate()
            }
            3 -> {
                val dialog = target as ValnoViaDetailFragment
                // Same gradient steps as the dialog branch above, reached through this fragment's
                // binding cast to its concrete binding type.
                val width = (dialog.binding as ValnoViaDetailControllerBinding).tvSuperLabel.paint.measureText((dialog.binding as ValnoViaDetailControllerBinding).tvSuperLabel.text.toString())
                val textSize = (dialog.binding as ValnoViaDetailControllerBinding).tvSuperLabel.textSize
                val shader = LinearGradient(
                    0f,
                    0f,
                    width,
                    textSize,
                    intArrayOf(
                        Color.parseColor("#559D57"),
                        Color.parseColor("#8BFF59")
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                (dialog.binding as ValnoViaDetailControllerBinding).tvSuperLabel.paint.shader = shader
                (dialog.binding as ValnoViaDetailControllerBinding).tvSuperLabel.invalidate()
            }
            4 -> {
                val dialog = target as ActivitySpotDetailFragment
                // Same gradient steps again, with this fragment's binding cast to its concrete
                // binding type.
                val width = (dialog.binding as TradedetailControllerBinding).tvSuperLabel.paint.measureText((dialog.binding as TradedetailControllerBinding).tvSuperLabel.text.toString())
                val textSize = (dialog.binding as TradedetailControllerBinding).tvSuperLabel.textSize
                val shader = LinearGradient(
                    0f,
                    0f,
                    width,
                    textSize,
                    intArrayOf(
                        Color.parseColor("#559D57"),
                        Color.parseColor("#8BFF59")
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                (dialog.binding as TradedetailControllerBinding).tvSuperLabel.paint.shader = shader
                (dialog.binding as TradedetailControllerBinding).tvSuperLabel.invalidate()
            }
            5 -> {
                val activity = target as ShareContentActivity
                val layoutButton = (activity.binding as ShareContentActivityBinding).layoutButton
                // Left, top and right padding are kept as they are; only the bottom padding is
                // replaced, with the value of AppUtils.retryCount.
                layoutButton.setPadding(layoutButton.paddingLeft, layoutButton.paddingTop, layoutButton.paddingRight, AppUtils.retryCount)
            }
            6 -> {
                val fragment = target as ContentDetailFragment
                val viewModel = fragment.viewModel as ContentDetailViewModel
                val contentId = (fragment.viewModel as ContentDetailViewModel).contentId
                // The first argument is 2 when the content is a news flash and 3 otherwise, with
                // the content id passed alongside.
                viewModel.praise(if ((fragment.viewModel as ContentDetailViewModel).isNewsFlash) 2 else 3, contentId)
            }
            7 -> {
                val fragment = target as NewsCommentReplyDetailFragment
                val viewModel = fragment.viewModel as NewsCommentReplyDetailViewModel
                val userId = (fragment.viewModel as NewsCommentReplyDetailViewModel).userId
                // Calls praise with the reply's userId and true as the flag.
                viewModel.praise(userId, true)
            }
            8 -> {
                val controller = target as CurrencyInfoDetailController
                // TextView.lineCount reflects laid-out text, so this test is meaningful only once
                // the introduction has been measured; text of exactly 8 lines counts as short and
                // hides the link.
                if ((controller.binding as ControllerCurrencyInfoDetailBinding).tvIntroduction.lineCount > 8) {
                    (controller.binding as ControllerCurrencyInfoDetailBinding).tvViewMore.visibility = View.VISIBLE
                    (controller.binding as ControllerCurrencyInfoDetailBinding).tvIntroduction.maxLines = 8
                    // Long text is capped at 8 lines, and the revealed link gets its label from
                    // the string resource view_more through SdkHelpers.setTextRes.
                    val viewMore = (controller.binding as ControllerCurrencyInfoDetailBinding).tvViewMore
                    SdkHelpers.setTextRes((controller.binding as ControllerCurrencyInfoDetailBinding).root, R.string.view_more, viewMore)
                } else {
                    (controller.binding as ControllerCurrencyInfoDetailBinding).tvViewMore.visibility = View.GONE
                }
            }
            9 -> {
                val activity = target as ProfitShareDetailDialogActivity
                val container = (activity.binding as ActivityProfitShareDetailDialogBinding).clMainContentContainer
                // Same bottom-padding replacement as the share screen, applied to the main content
                // container.
                container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, AppUtils.retryCount)
            }
            10 -> {
                val activity = target as TraderClosePositionDialogActivity
                val layoutMain = (activity.binding as ActivityDialogTraderClosePositionDialogBinding).root
                // Same bottom-padding replacement, applied to the binding's root view.
                layoutMain.setPadding(layoutMain.paddingLeft, layoutMain.paddingTop, layoutMain.paddingRight, AppUtils.retryCount)
            }
            11 -> {
                val dialog = target as FuturesClosedPnlTipDialog
                // Same gradient steps as the other label branches, on this dialog's binding.
                val width = (dialog.binding as DialogFuturesClosedPnlTipBinding).tvSuperLabel.paint.measureText((dialog.binding as DialogFuturesClosedPnlTipBinding).tvSuperLabel.text.toString())
                val textSize = (dialog.binding as DialogFuturesClosedPnlTipBinding).tvSuperLabel.textSize
                val shader = LinearGradient(
                    0f,
                    0f,
                    width,
                    textSize,
                    intArrayOf(
                        Color.parseColor("#559D57"),
                        Color.parseColor("#8BFF59")
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                (dialog.binding as DialogFuturesClosedPnlTipBinding).tvSuperLabel.paint.shader = shader
                (dialog.binding as DialogFuturesClosedPnlTipBinding).tvSuperLabel.invalidate()
            }
            12 -> {
                val activity = target as StopProfitLossDialogActivity
                val layoutMain = (activity.binding as ActivityDialogStopProfitLossBinding).root
                // Same bottom-padding replacement, applied to the binding's root view.
                layoutMain.setPadding(layoutMain.paddingLeft, layoutMain.paddingTop, layoutMain.paddingRight, AppUtils.retryCount)
            }
            13 -> {
                val activity = target as FutureSetTpSlActivity
                val layoutMain = (activity.binding as ActivityFutureSetTpSlBinding).root
                // Same bottom-padding replacement, applied to the binding's root view.
                layoutMain.setPadding(layoutMain.paddingLeft, layoutMain.paddingTop, layoutMain.paddingRight, AppUtils.retryCount)
            }
            14 -> {
                // Moves the proportion control to 100; the true flag is passed through to
                // setCurrentProgress.
                val fragment = target as PartPositionTpSlFragment
                (fragment.binding as FragmentPartPositionTpSlBinding).etProportion.setCurrentProgress(100, true)
            }
            15 -> {
                val fragment = target as MarketDiscoveryFragment
                // A second after a pull the discovery page's refresh header is closed again.
                (fragment.binding as FragmentMarketDiscoveryBinding).refreshLayout.finishRefresh()

            }
            16 -> {
                val fragment = target as MessageCenterFragment
                // Tab index 1 is chosen when selectedTabKey equals "platform" and index 0 for any
                // other key, including null; any exception thrown while selecting is swallowed by
                // runCatching.
                kotlin.runCatching {
                    if (fragment.selectedTabKey == "platform") {
                        (fragment.binding as FragmentMessageCenterBinding).tabLayout.selectTab((fragment.binding as FragmentMessageCenterBinding).tabLayout.getTabAt(1))
                    } else {
                        (fragment.binding as FragmentMessageCenterBinding).tabLayout.selectTab((fragment.binding as FragmentMessageCenterBinding).tabLayout.getTabAt(0))
                    }
                }
            }
            17 -> {
                val controller = target as BaseMvvmController<*, *>
                kotlin.runCatching {
                    // Passes AppUtils.pendingCount and AppUtils.retryCount as they are; an
                    // exception from the callback is discarded, so a failure here leaves no trace.
                    controller.onResultDelivered(AppUtils.pendingCount, AppUtils.retryCount)
                }
            }
            18 -> {
                val dialog = target as TradeBottomTipDialog
                // A failure while dismissing is swallowed, so running this after the dialog is
                // gone does not crash.
                kotlin.runCatching { dialog.dismiss() }
            }
            19 -> {
                // An empty amount field is stored as null rather than as an empty string, so
                // typing "" clears the amount filter.
                val fragment = target as OtcC2CFragment
                (fragment.viewModel as OtcC2CViewModel).adFilter.amount = (fragment.binding as FragmentOtcC2cBinding).etAmount.text.toString().ifEmpty { null }
                (fragment.viewModel as OtcC2CViewModel).publishAdFilter(
                    OtcAdFilter(
                        tradeType =  (fragment.viewModel as OtcC2CViewModel).adFilter.tradeType,
                        quoteAssetId =  (fragment.viewModel as OtcC2CViewModel).adFilter.quoteAssetId,
                        amount =  (fragment.viewModel as OtcC2CViewModel).adFilter.amount,
                        isFollowed =  (fragment.viewModel as OtcC2CViewModel).adFilter.isFollowed,
                        isMerchant =  (fragment.viewModel as OtcC2CViewModel).adFilter.isMerchant,
                        isOnline =  (fragment.viewModel as OtcC2CViewModel).adFilter.isOnline,
                        isThumbsUp =  (fragment.viewModel as OtcC2CViewModel).adFilter.isThumbsUp,
                        isTraded =  (fragment.viewModel as OtcC2CViewModel).adFilter.isTraded,
                        payMethod =  (fragment.viewModel as OtcC2CViewModel).adFilter.payMethod,
                        merchantTag =  (fragment.viewModel as OtcC2CViewModel).adFilter.merchantTag,
                        tradable =  (fragment.viewModel as OtcC2CViewModel).adFilter.tradable
                    )
                )
            }
            20 -> {
                val activity = target as BrilavoExchangeCurrencyActivity
                val container = (activity.binding as DialogBrilavoPointsExchangeBinding).clMainContentContainer
                // Same bottom-padding replacement, applied to this activity's main content
                // container.
                container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, AppUtils.retryCount)
            }
            21 -> {
                val fragment = target as GridStrategyContainerFragment
                // Page 0 is shown when navigationToSpot is true, page 1 otherwise.
                if (fragment.navigationToSpot) {
                    (fragment.binding as FragmentGridStrategyContainerBinding).viewpager.currentItem = 0
                } else {
                    (fragment.binding as FragmentGridStrategyContainerBinding).viewpager.currentItem = 1
                }
            }
            22 -> {
                val fragment = target as WeldaNiaDetailDetailsFragment
                // Delegates entirely to validateInputs on the fragment.
                fragment.validateInputs()
            }
            23 -> {
                val window = target as BubblePopupWindow
                // Only makes the popup's root visible; nothing else about the window is changed.
                window.binding.root.visibility = View.VISIBLE
            }
            24 -> {
                val fragment = target as WeldaNiaFragment
                // The guide opens only while the fragment is not detached and the preference
                // spot_grid_show_guider is true; a missing preference counts as true, so it opens
                // until that key is stored as false.
                if (!fragment.isDetached && fragment.sharedPreferences.getBoolean("spot_grid_show_guider", true)) {
                    kotlin.runCatching {
                        // requireContext throws when no context is available, and runCatching
                        // swallows that along with any startActivity failure.
                        fragment.startActivity(Intent(fragment.requireContext(), WeldaNiaNewerGuiderDialogActivity::class.java))
                    }
                }
            }
            25 -> {
                val fragment = target as FuturesGridFragment
                // Missing arguments or a missing show_create flag both give false, which selects
                // page 0; true selects page 1.
                val showCreate = fragment.arguments?.getBoolean("show_create") ?: false
                val bundle = fragment.arguments?.getParcelable<StrategyCreateBundle>("create_bundle")
                (fragment.binding as FragmentFuturesGridBinding).vpContent.setCurrentItem(if (showCreate) 1 else 0)
                val viewModel = fragment.viewModel as FuturesGridViewModel
                // The symbol comes from the create bundle first, then from the stored
                // futures_grid_symbol preference, whose default is an empty string.
                val symbol = bundle?.symbol ?: viewModel.sharedPreferences.getString("futures_grid_symbol", "")
                // A null or empty symbol falls back to BTC_USDT_PERP; for example, with no bundle
                // and nothing stored, the preference yields "" and the fallback is selected.
                if (!symbol.isNullOrEmpty()) {
                    viewModel.selectSymbol(symbol)
                } else {
                    viewModel.selectSymbol("BTC_USDT_PERP")
                }
            }
            26 -> {
                // The tab index passed to getTabAt is selectPos itself.
                val fragment = target as WithdrawalAddressBookFragment
                // A selectPos of -1 or null leaves the tabs visible and swiping enabled; any other value
                // pins that tab, hides the tab bar and divider and blocks swiping to other pages.
                if (fragment.selectPos != null && fragment.selectPos != -1) {
                    (fragment.binding as FragmentWithdrawalAddressBookBinding).tabLayout.selectTab((fragment.binding as FragmentWithdrawalAddressBookBinding).tabLayout.getTabAt(fragment.selectPos!!))
                    (fragment.binding as FragmentWithdrawalAddressBookBinding).tabLayout.visibility = View.GONE
                    (fragment.binding as FragmentWithdrawalAddressBookBinding).divider2.visibility = View.GONE
                    (fragment.binding as FragmentWithdrawalAddressBookBinding).viewPager2.setUserInputEnabled(false)
                }
            }

            27 -> {
                val textView = target as TextView
                // Builds the same diagonal gradient as the label branches above, but for any
                // TextView target and with colours taken from SuperLabelUtils.gradientColors.
                val shader = LinearGradient(
                    0f,
                    0f,
                    textView.paint.measureText(textView.text.toString()),
                    textView.textSize,
                    SuperLabelUtils.gradientColors,
                    null,
                    Shader.TileMode.CLAMP
                )
                // As above, the shader has no visible effect until the following invalidate()
                // redraws the view.
                textView.paint.shader = shader
                textView.invalidate()
            }

            28 -> {
                val fragment = target as BaseFragment<*, *>
                kotlin.runCatching {
                    // Passes AppUtils.pendingCount and AppUtils.retryCount to the fragment's
                    // bar-height handler; any exception is swallowed.
                    fragment.handStatusBarHeightAndNavigationBarHeight(AppUtils.pendingCount, AppUtils.retryCount)
                }
            }

            else -> {
                // Every taskId outside 1 to 28 lands here, and target must be the mark price
                // string or the cast throws.
                val markPrice = target as String
                // Nothing happens while FutureCouponDialogActivity.instance is null; otherwise the
                // container is shown before the order fragment is swapped in.
                FutureCouponDialogActivity.instance?.apply {
                    (binding as ActivityFutureCouponDialogBinding).fragmentContainer.visibility = View.VISIBLE
                    // The new fragment is created from the mark price, and true is passed as the
                    // second argument to replaceFragment.
                    replaceFragment(FutureCouponPlaceOrderFragment.newFragment(markPrice), true)
                }
            }

        }
    }

}

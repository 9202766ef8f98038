/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The int kind, fixed
 * at construction, picks a branch; that branch casts target and argument to the types it expects,
 * then calls an adapter callback, opens a dialog, toggles views or records analytics. Callers must
 * pair each kind with the matching target and argument types, because a mismatch fails at the cast
 * on the first click. Kinds 14 to 17 share a pattern that marks chart display options from a
 * stored comma list before opening a settings dialog, and kinds 18 and 23 share a chip-and-page
 * filter pattern. After a branch runs, the click goes to the auto-track helper unless the branch
 * returned early.
 */
package app.listener

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.velrivex.poloniex.domain.mfa.MFAType
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.model.KlineShowTypeBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.news.NewsImage
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.google.android.material.chip.Chip
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSwitchFutureMarginModeBinding
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.content.ContentAdapter
import com.obvator.poloniex.main.content.contentDetail.NewsCommentReplyDetailFragment
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsDetailPhotoAdapter
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.market.FutureMarketListAdapter
import com.obvator.poloniex.main.futures.market.HomeFutureMarketListAdapter
import com.obvator.poloniex.main.futures.trade.dialog.SwitchFutureMarginModeDialog
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.obvator.poloniex.main.me.about.AboutFragment
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleHandler
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailHandler
import com.obvator.poloniex.main.nts.markets.NTSMarketCandleController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.markets.dialog.OrderShowSetDialog
import com.obvator.poloniex.main.nts.slide.SlideAllMarketsController
import com.obvator.poloniex.main.nts.slide.SlideMarketController
import com.obvator.poloniex.main.nts.trade.adapter.TradeOrderBookListAdapter
import com.obvator.poloniex.main.nts.trade.adapter.TradeRepayAdapter
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.obvator.poloniex.main.nts.wallet2.follow.WalletCpItem
import com.obvator.poloniex.main.nts.wallet2.follow.WalletFutureCopyTraderAdapter
import com.obvator.poloniex.main.nts.wallet2.grid.WalletGridAdapter
import com.obvator.poloniex.main.nts.wallet2.grid.WalletGridItem
import com.obvator.poloniex.main.nts.wallet2.overview.CmsActivityBannerAdapter
import com.obvator.poloniex.main.weldania.dialog.SwitchWeldaNiaCurrencyAdapter
import com.obvator.poloniex.main.weldania.strategy.slide.WeldaNiaSlideMarketContainerFragment
import com.obvator.poloniex.main.weldania.strategy.slide.WeldaNiaSlideMarketFragment
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import com.obvator.poloniex.main.ticketreminder.ReminderListItem
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter
import com.obvator.poloniex.main.transhistory.adapter.OrderCenterSearchPairAdapter
import com.obvator.poloniex.main.update.AppUpdateDialog
import com.obvator.poloniex.main.update.UpdateAnalysisHelp
import com.obvator.poloniex.main.withdrawal2.currency.DialogFutureAddress
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalChannelStateCallback
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalViewModel
import com.obvator.poloniex.main.withdrawal2.share.ShareWithdrawalInfoFragment
import com.obvator.poloniex.utils.CopyUtils
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.securitycenter.security.SecurityLevelBottomSheet
import com.belbetor.securityverify.verify.SwitchAuthenticatorDialog
import com.belbetor.spotearn.wallet.SpotEarnWalletAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import timber.log.Timber

/**
 * Shared click listener for many screens: [kind] selects the handler, which runs on [target] with [argument].
 */
class ClickDispatcher2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : View.OnClickListener {

    /**
     * Each branch uses an unchecked `as` cast, so a target or argument of the wrong type throws
     * ClassCastException when the click arrives, not when the listener is built. A nullable target
     * that is null also throws, except in kind 24, where the cast is to a nullable String.
     */
    override fun onClick(v: View?) {
        when (kind) {
            
            // editAction is nullable, so the safe call skips the click when no action has been
            // set.
            0 -> (target as ReminderInfoListAdapter).run {
                val data = argument as ReminderListItem.Title
                editAction?.invoke(data)
            }
            
            1 -> (target as NewsDetailPhotoAdapter).run {
                val data = argument as NewsImage
                clickAction.invoke(data)
            }
            
            2 -> (target as TradeOrderBookListAdapter).run {
                val data = argument as OrderBookListItem
                listener.invoke(data)
            }
            
            3 -> (target as TradeRepayAdapter).run {
                val data = argument as SymbolInfo
                listener.invoke(data)
            }
            
            4 -> (target as OrderCenterSearchPairAdapter).run {
                val data = argument as PairBean
                listener.invoke(data)
            }
            
            
            
            
            // The second argument is always false from this listener; the callback receives the
            // clicked content item unchanged.
            8 -> (target as ContentAdapter).run {
                val data = argument as ContentItem
                onItemClicked.invoke(data, false)
            }
            
            // The reply targets the root comment currently held in the view model's state, read at
            // click time rather than when the listener was created.
            9 -> (target as NewsCommentReplyDetailFragment).also {
                val mPopupWindow = argument as PopupWindow
                it.replyToComment((it.viewModel as NewsCommentReplyDetailViewModel).state.value.rootComment)
                mPopupWindow.dismiss()
                // Returning here skips the auto-track call at the end of onClick, so this click is
                // not reported there.
                return
            }
            
            10 -> (target as FutureMarketListAdapter).run {
                val data = argument as FutureMarketBean
                marketBeanClickAction.invoke(data)
            }
            
            11 -> (target as HomeFutureMarketListAdapter).run {
                val data = argument as FutureMarketBean
                marketBeanClickAction.invoke(data)
            }
            
            // Toggles a collapsible section. The risk limit text and the border line always change
            // visibility together, and the end drawable of the title follows them.
            12 -> (target as DialogSwitchFutureMarginModeBinding).also {
                val dialog = argument as SwitchFutureMarginModeDialog
                val riskLimitTv = it.riskLimitTv
                val posModeTitle = it.posModeTitle
                val borderLine = it.borderLine
                // For example, if the text is GONE, both views become VISIBLE and the down arrow
                // is shown; the next click hides both and shows the right arrow.
                if (riskLimitTv.visibility == View.GONE) {
                    riskLimitTv.visibility = View.VISIBLE
                    borderLine.visibility = View.VISIBLE
                    posModeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(dialog.context, R.drawable.svg_icon_down_arrow),
                        null
                    )
                } else {
                    riskLimitTv.visibility = View.GONE
                    borderLine.visibility = View.GONE
                    posModeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(dialog.context, R.drawable.svg_right_arrow_icon),
                        null
                    )
                }
            }
            
            13 -> (target as AboutFragment).also {
                val data = argument as AppUpgradeVersion
                val context = it.binding.root.context
                AppUpdateDialog(context, data).show()
                DataAnalysis.trackEvent("guidePopup_show", UpdateAnalysisHelp.buildPageUpgradeParams(4, "aboutUs"))
            }
            
            // Kinds 14 to 17 share one pattern. They read the stored selection list, mark each
            // option bean, then open the settings dialog with a handler that receives the
            // controller.
            14 -> (target as FutureMarketCandleController).also {
                val list = argument as ArrayList<KlineShowTypeBean>
                DataAnalysis.trackEvent("appClick_Kline", mapOf("type" to "Markets", "asset_type" to "Future", "button_name" to "KLine_display_setting"))
                // The default "1,2,3" applies only when the key is absent; a stored null leaves
                // typeList null, and then every bean ends up unselected.
                val orderShowType = it.sharedPreferences.getString("order_show_type", "1,2,3")
                val typeList = orderShowType?.split(",")
                // Matching compares whole strings after the split. With the pref "1,3", beans with
                // ids 1 and 3 are selected and id 2 is not; an id of 11 would not match "1".
                list.forEach { bean ->
                    bean.select = typeList?.contains(bean.id.toString()) == true
                }
                val title = it.context
                // With no market info loaded yet, the dialog gets an empty symbol instead of
                // failing.
                val symbol = it.viewModel.kuMexInfo.value?.showSymbolCoin() ?: ""
                OrderShowSetDialog(title, symbol, list, FutureMarketCandleHandler(it, 12)).show()
            }
            
            15 -> (target as FuturesMarketDetailController).also {
                val list = argument as ArrayList<KlineShowTypeBean>
                DataAnalysis.trackEvent(
                    "appClick_Kline",
                    mapOf("type" to "Markets", "asset_type" to "Future", "button_name" to "KLine_display_setting")
                )
                val orderShowType = it.sharedPreferences.getString("order_show_type", "1,2,3")
                val typeList = orderShowType?.split(",")
                // The beans in the argument list are changed in place, so the caller's list also
                // carries the new select flags after the click.
                list.forEach { bean -> bean.select = typeList?.contains(bean.id.toString()) == true }
                val symbol = it.viewModel.kuMexInfo.value?.showSymbolCoin() ?: ""
                OrderShowSetDialog(it.context, symbol, list, FuturesMarketDetailHandler(it, 27)).show()
            }
            
            16 -> (target as NTSMarketCandleController).also {
                val list = argument as ArrayList<KlineShowTypeBean>
                val orderShowType = it.sharedPreferences.getString("order_show_type", "1,2,3")
                val typeList = orderShowType?.split(",")
                list.forEach { bean -> bean.select = typeList?.contains(bean.id.toString()) == true }
                val title = it.context
                // typeList, which may be null, is handed to the dispatcher along with the
                // controller, so the handler sees the same parsed selection used to mark the
                // beans.
                OrderShowSetDialog(title, it.viewModel.symbol, list, LambdaDispatcher(10, typeList, it)).show()
            }
            
            17 -> (target as NTSMarketDetailController).also {
                val list = argument as ArrayList<KlineShowTypeBean>
                val orderShowType = it.sharedPreferences.getString("order_show_type", "1,2,3")
                val typeList = orderShowType?.split(",")
                list.forEach { bean -> bean.select = typeList?.contains(bean.id.toString()) == true }
                DataAnalysis.trackEvent(
                    "appClick_Kline",
                    mapOf(
                        "type" to "Markets",
                        "asset_type" to "Spot",
                        "button_name" to "KLine_display_setting",
                        "tag" to it.symbolTag,
                    )
                )
                val title = it.context
                OrderShowSetDialog(title, it.viewModel.symbol, list, LambdaDispatcher(11, typeList, it)).show()
            }
            
            // The zone name becomes the third tab before the event is tracked, so the analytics
            // map and the saved preference both carry the newly chosen zone.
            18 -> (target as SlideAllMarketsController).also {
                val zone = argument as SymbolZone
                it.thirdTab = zone.zoneName
                val secondTab = it.thirdTab
                Timber.d("xyz 埋点 K线选择交易对 second_Tab=${it.secondTab}third_Tab = $secondTab ")
                DataAnalysis.trackEvent(
                    "appClick_Kline",
                    mapOf(
                        "asset_type" to "Spot",
                        "pair" to it.currencyPair,
                        "module_name" to "selectCoinList",
                        "button_name" to "selectClass",
                        "second_Tab" to it.secondTab,
                        "third_Tab" to it.thirdTab,
                    )
                )
                // apply() writes the preference asynchronously; the in-memory thirdTab field is
                // already updated for the rest of this branch.
                it.sharedPreferences.edit().putString("p_spot_third_tab", it.thirdTab).apply()
                // Every Chip child is unchecked first, then the clicked view is checked. This
                // gives a single-selection row by hand, and it requires the clicked view itself to
                // be a Chip.
                val marketFilters = it.binding.marketFilters
                (0 until marketFilters.childCount).map { index -> marketFilters.getChildAt(index) }.forEach { child ->
                    if (child is Chip) {
                        child.isChecked = false
                    }
                }
                (v as Chip).isChecked = true
                
                val adapter = it.ntsMarketsPagerAdapter
                // The router for the visible page may be null, in which case no filtering happens
                // and only the chip state changes.
                val controller1 = adapter.getRouter(it.binding.viewpager.currentItem)
                controller1?.let { router ->
                    val contrller2 = router.getControllerWithTag("slide_all_markets_item_" + it.binding.viewpager.currentItem)
                    if (contrller2 != null) {
                        (contrller2 as SlideMarketController).filterByZone(zone)
                    }
                }
            }
            
            // The user id from the follower's account overview goes to currencyFormatter only when
            // that callback is non-null.
            19 -> (target as WalletFutureCopyTraderAdapter).also {
                val data = argument as WalletCpItem.FollowerAssetDetailItem
                val onCurrencyClick = it.currencyFormatter
                onCurrencyClick?.invoke(data.accountOverView.userId)
            }
            
            // Here the roles are reversed: the clicked item is the target and its adapter is the
            // argument, and the item's type picks which adapter callback fires.
            20 -> (target as WalletGridItem).also {
                val adapter = argument as WalletGridAdapter
                // Item types other than 1 and 2 do nothing.
                when (it.type) {
                    1 -> adapter.clickListener.invoke(it)
                    
                    2 -> adapter.detailListener.invoke(it)
                }
            }
            
            21 -> (target as CmsActivityBannerAdapter).also {
                val data = argument as CmsActivityBanner
                it.onBannerClick?.invoke(data)
            }
            
            22 -> (target as SwitchWeldaNiaCurrencyAdapter).also {
                val bean = argument as WeldaNiaPopWindowBean
                it.itemClickAction.invoke(bean)
            }
            
            // Follows the same steps as kind 18, but the zone choice is saved under the grid
            // preference key and the analytics asset type differs.
            23 -> (target as WeldaNiaSlideMarketContainerFragment).also {
                val symbolZone = argument as SymbolZone
                it.thirdTab = symbolZone.zoneName
                DataAnalysis.trackEvent(
                    "appClick_Kline",
                    mapOf(
                        "asset_type" to "Spot_Grib",
                        "pair" to it.currentPair,
                        "module_name" to "selectCoinList",
                        "button_name" to "selectClass",
                        "second_Tab" to it.secondTab,
                        "third_Tab" to it.thirdTab,
                    )
                )
                it.sharedPreferences.edit().putString("p_grid_third_tab", it.thirdTab).apply()
                val marketFilters = it.binding.marketFilters
                (0 until marketFilters.childCount).map { index -> marketFilters.getChildAt(index) }.forEach { child ->
                    if (child is Chip) {
                        child.isChecked = false
                    }
                }
                (v as Chip).isChecked = true
                // The child fragment is found by "f" plus the current page index, for example "f0"
                // for the first page. The `as?` cast leaves the zone filter unapplied when nothing
                // of the expected type is found.
                val fragment = it.childFragmentManager.findFragmentByTag("f" + it.binding.viewpager.currentItem)
                (fragment as? WeldaNiaSlideMarketFragment)?.applyZoneFilter(symbolZone)
            }
            
            // A null or empty string opens nothing; otherwise it is opened through the navigation
            // manager taken from the argument.
            24 -> (target as String?).also {
                val data = argument as DialogFutureAddress
                if (!it.isNullOrEmpty()) {
                    it.openUri(data.navigationManager)
                }
            }
            
            25 -> (target as WithdrawalFragment).also {
                val detail = argument as CurrencyStateDetail
                // An empty channel type string sets the flag passed both to the dialog and to its
                // callback, so the two stay consistent about which state is being subscribed to.
                val isEmpty = detail.withdrawalChannelType.isEmpty()
                val customer = it.customerManager.customer
                val context = it.requireContext()
                val currencyName = (it.viewModel as WithdrawalViewModel).queryText
                val channelName = detail.blockchainFullName ?: ""
                // The masked email may be null when no customer or account info is loaded; it is
                // passed on as is.
                val email = customer?.accountInfo?.maskEmail
                val dialog = SubscribeStateDialog(
                    context,
                    currencyName,
                    channelName,
                    email,
                    isEmpty,
                    false,
                    it.sharedPreferences,
                    WithdrawalChannelStateCallback(isEmpty, it, detail)
                )
                // The dialog is stored on the fragment before it is shown, so the fragment holds a
                // reference to the open dialog.
                it.subscribeStateDialog = dialog
                dialog.showDialog()
                // As with kind 9, the early return skips the auto-track call below.
                return
            }
            
            26 -> (target as ShareWithdrawalInfoFragment).also {
                val url = argument as String
                CopyUtils.copyToClipboard(it.requireContext(), url)
            }
            
            // The stored lambda runs before the bottom sheet is dismissed, so it runs while the
            // sheet is still open.
            27 -> (target as (() -> kotlin.Unit)).also {
                val dialog = argument as SecurityLevelBottomSheet
                it.invoke()
                dialog.dialog.dismiss()
            }
            
            28 -> (target as SwitchAuthenticatorDialog).also {
                val type = argument as MFAType
                // The chosen MFA type goes to the dialog's handler first, and only then is the
                // dialog dismissed.
                it.onItemClicked(type)
                it.dialog.dismiss()
            }
            
            else -> (target as SpotEarnWalletAdapter).also {
                // Any kind without its own branch lands here, including 5 to 7 and values above
                // 28, so those kinds must be given this adapter and asset item.
                val item = argument as SpotEarnAssetItem
                it.onAssetItemClicked.invoke(item)
            }
        }
        
        // Reached by every branch except kinds 9 and 25, and it reports the clicked view after the
        // branch's own work has finished.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

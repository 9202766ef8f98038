/*
 * Acts as one callback object for many screens: caseId picks a branch, receiver is the object that
 * branch works on, and p1 is the value passed in on each call. Most branches update a view, view
 * model or dialog and return Unit. Cases 1, 2, 3 and 28 return a copy of a UiState with one field
 * replaced, so they serve as reducers for a state update, and case 5 returns a candlestick line
 * built from socket data. Both receiver and p1 are cast to the types a branch expects, so a caller
 * must pair each caseId with matching objects.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.dispatch2.ActionDispatcher
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.AirdropCalendarProjectDetail
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.FuturesSelleZaCreatePositionBean
import com.velrivex.poloniex.domain.model.KuMexRecentDeal
import com.velrivex.poloniex.domain.model.MyGiftStepBean
import com.velrivex.poloniex.domain.model.MyPositionProfit
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.velrivex.poloniex.domain.model.BrilavoUserBoard
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.model.messagecenter.MessageUnread
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfigBody
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.google.android.material.badge.BadgeDrawable
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.trade.selleza.FuturesSelleZaViewModel
import com.obvator.poloniex.main.futures.trial.FutureAvailableCouponListFragment
import com.obvator.poloniex.main.futures.trial.adapter.FutureAvailableCouponListAdapter
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import com.obvator.poloniex.main.markets.newtradesys.NTSAllFavoriteController
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.markets.newtradesys.dapter.FavoritePagerAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail.PlateDetailFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.ranks.RankListFragment
import com.obvator.poloniex.main.message2.MessageCenterFragment
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import com.obvator.poloniex.main.nts.markets.analysis.AnalysisFactory
import com.obvator.poloniex.main.nts.markets.analysis.HotDataController
import com.obvator.poloniex.main.nts.markets.analysis.viewmodel.HotDataViewModel
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerVM
import com.obvator.poloniex.main.nts.markettrades.FuturesMarketTradesViewModel
import com.obvator.poloniex.main.nts.markettrades.FuturesTradeItem
import com.obvator.poloniex.main.otc.features.payments.AddPayMethodFragment
import com.obvator.poloniex.main.otc.features.payments.AddPayMethodPickAction
import com.obvator.poloniex.main.otc.features.payments.MyPayMethodFragment
import com.obvator.poloniex.main.otc.features.payments.PayMethodDetailFragment
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragment
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragmentAction
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcFiatListFragment
import com.obvator.poloniex.main.otc.home.dialog.OtcSettingDialog
import com.obvator.poloniex.main.otc.merchant.MerchantAdvertisementListAction
import com.obvator.poloniex.main.otc.merchant.MerchantAdvertisementListFragment
import com.obvator.poloniex.main.brilavo.AirdropCalendarFragment
import com.obvator.poloniex.main.brilavo.BrilavoAssetsFragment
import com.obvator.poloniex.main.brilavo.BrilavoExchangeCurrencyActivity
import com.obvator.poloniex.main.brilavo.BrilavoHomeFragment
import com.obvator.poloniex.main.brilavo.bean.SelectBrilavoPointItem
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoAssetsViewModel
import com.obvator.poloniex.main.search.SymbolSearchFragment
import com.obvator.poloniex.widget.dialog.AddPhotoDialog
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.dialog.CommonExplainDialog
import com.belbetor.securitycenter.SecurityCenterActivity
import kotlinx.coroutines.flow.update
import java.math.BigDecimal

// Routes an observed value to the handler selected by caseId, acting on receiver.
class ObservedValueDispatcher(
    val receiver: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {
  /**
   * The unchecked casts cover the generic lists; a receiver or p1 of the wrong type for the chosen
   * caseId throws ClassCastException at the first cast in that branch.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (caseId) {
      0 -> {
        val model = receiver as FuturePositionTpSlViewModel
        val list = p1 as List<WsTickerBean>
        // An empty ticker list is ignored, and the state and symbolPrice keep their last values.
        if (!list.isEmpty()) {
          // Only the first ticker is read; any further entries in the same push are dropped.
          val bean = list.first()
          val symbolPrice = model.symbolPrice
          // symbolPrice is mutated in place and falls back to zero for each missing field, while
          // the UiState built below takes the raw nullable values, so a tick without mark data
          // leaves markPrice at zero in symbolPrice but null in the state.
          symbolPrice.priceChgPct = bean.t.dC ?: BigDecimal.ZERO
          symbolPrice.tradePrice = bean.t.c ?: BigDecimal.ZERO
          symbolPrice.markPrice = bean.m?.mPx ?: BigDecimal.ZERO
          symbolPrice.indexPrice = bean.i?.iPx ?: BigDecimal.ZERO
          // selectTabPos is carried over from the previous state. The price fields are all rebuilt
          // from this tick.
          model.mutableState.update { state ->
            FuturePositionTpSlViewModel.UiState(
                bean.m?.mPx,
                bean.i?.iPx,
                bean.t.c,
                model.symbolPrice,
                state.selectTabPos
            )
          }
        }
        return Unit
      }
      // The receiver here is the new value and p1 the current state: the result is meant to be
      // written back by whatever update loop passes the state in.
      1 -> {
        val bean = receiver as FuturesSelleZaCreatePositionBean
        return (p1 as FuturesSelleZaViewModel.UiState).copy(createPositionBean = bean)
      }
      2 -> {
        val bean = receiver as MyGiftStepBean
        return (p1 as FuturesSelleZaViewModel.UiState).copy(myGiftStepBean = bean)
      }
      3 -> {
        val profit = receiver as MyPositionProfit
        return (p1 as FuturesSelleZaViewModel.UiState).copy(myPositionProfit = profit)
      }
      4 -> {
        val fragment = receiver as FutureAvailableCouponListFragment
        val detail = p1 as RewardDetail
        // Every coupon is copied and flagged by whether its rewardId matches the clicked one, so
        // at most the matching coupons are selected; with ids A, B, C and a click on B the flags
        // become false, true, false.
        val newList = ArrayList<RewardDetail>()
        for (item in fragment.couponAdapter.rewardDetails) {
          newList.add(item.copySelf(detail.rewardId == item.rewardId))
        }
        val adapter = fragment.couponAdapter
        // The diff must compare the old items with newList before adapter.rewardDetails is replaced.
        // Dispatching only after the swap means the adapter binds the new data.
        val result = DiffUtil.calculateDiff(FutureAvailableCouponListAdapter.DiffCallback(adapter.rewardDetails, newList))
        adapter.rewardDetails = newList
        result.dispatchUpdatesTo(adapter)
        return Unit
      }
      5 -> {
        val model = receiver as FutureCouponPlaceOrderViewModel
        val list = p1 as List<List<String>>
        // The conversion reads only the first inner list, so p1 must hold at least one entry or
        // first() throws NoSuchElementException; the interval passed is always the LINE interval.
        val data = CandleStickData.convertFromFutureWsData(
            list.first(),
            FuturesIntervalType.LINE.futuresRemote.valueRemote
        )
        // The current symbol's info is passed along and may be null when no symbol item is set.
        return data.toCandleStickLine(model.currentSymbolItem?.kuMexInfo)
      }
      6 -> {
        val controller = receiver as NTSAllFavoriteController
        val list = p1 as List<Nothing>
        val context = controller.binding.root.context
        // A new adapter is created on each call, and its types are set before it is attached, so
        // the pager never binds a fresh adapter with empty types.
        val adapter = FavoritePagerAdapter(controller, context)
        controller.pagerAdapter = adapter
        adapter.types = list
        adapter.notifyDataSetChanged()
        // Keeping as many offscreen pages as there are types keeps every favourite page alive once
        // created; the pager raises any value below one to one.
        controller.binding.viewpager.offscreenPageLimit = list.size
        val viewPager = controller.binding.viewpager
        viewPager.adapter = controller.pagerAdapter
        // Passing true lets the tabs rebuild themselves when the pager's adapter data changes.
        controller.binding.tabs.setupWithViewPager(controller.binding.viewpager, true)
        return Unit
      }
      7 -> {
        val fragment = receiver as PlateDetailFragment
        val type = p1 as CurrentSelectSortType
        // The sort type is stored before refreshing, so anything handleSortType reads sees the new
        // value.
        fragment.currentSelectSortType = type
        fragment.handleSortType(type)
        return Unit
      }
      8 -> {
        val fragment = receiver as RankListFragment
        val bean = p1 as FutureMarketBean
        fragment.navigateToMarketDetail(bean.symbol, false)
        // Any tabType other than "tab_gainer" is tracked as losers; clicking symbol X on the
        // gainer tab sends list_type "gainers-contract".
        val listType = if (fragment.tabType == "tab_gainer") "gainers" else "losers"
        DataAnalysis.trackEvent(
            "appClick_rankList",
            mapOf("name" to bean.symbol, "list_type" to "$listType-contract")
        )
        return Unit
      }
      9 -> {
        val fragment = receiver as MessageCenterFragment
        val unread = p1 as MessageUnread
        // A count of zero or below removes the badge and tracks nothing; only a positive count
        // shows a badge and sends the analytics event.
        if (unread.unreadQuantity > 0) {
          val badge = fragment.messageTab?.orCreateBadge
          // With no message tab the badge is skipped, but the analytics event below is still
          // tracked.
          if (badge != null) {
            badge.setNumber(unread.unreadQuantity)
            // With three characters the badge can show up to 99; an unread count of 150 is drawn
            // as "99+".
            badge.setMaxCharacterCount(3)
            badge.setBadgeGravity(BadgeDrawable.TOP_END)
            badge.setBadgeTextColor(Color.WHITE)
            val context = fragment.requireContext()
            badge.setBackgroundColor(getThemeColor(R.attr.design_redLine, context, R.color.design_red900))
          }
          DataAnalysis.trackEvent(
              "appClick_home",
              HomeAnalysisHelp.buildTopbarParams("message", unread.unreadQuantity.toString())
          )
        } else {
          fragment.messageTab?.removeBadge()
        }
        return Unit
      }
      // Case 10 (bottom-screen changes of a lazy controller) stood for another version of
      // LazyMvvmController, which now handles those changes itself; it is left out.
      11 -> {
        val controller = receiver as HotDataController
        val loaded = p1 as Boolean
        // Only a true value ends the pull-to-refresh; false leaves the indicator as it is.
        if (loaded) {
          controller.binding.prlyt.finishRefresh()
        }
        return Unit
      }
      12 -> {
        val model = receiver as HotDataViewModel
        // The pushed symbol is "BASE_QUOTE"; the hot data follows its base currency.
        model.setBaseCurrency((p1 as String).substringBefore('_'))
        return Unit
      }
      13 -> {
        receiver as MarketDetailContainerVM
        (p1 as Session).isFullySignedIn
        return Unit
      }
      14 -> {
        val model = receiver as FuturesMarketTradesViewModel
        // A null bean is accepted and leaves the list untouched.
        val bean = p1 as FutureWsTradeBean?
        val items = model.tradesLiveData.value as MutableList<FuturesTradeItem>?
        if (!items.isNullOrEmpty() && bean != null) {
          val first = items[0]
          val deal = KuMexRecentDeal(bean.id, bean.px, bean.side, bean.qty, bean.amt, bean.cT)
          // The newest trade goes to index 0 of a new list, which is posted. It keeps at most the
          // 20 trades the list shows, dropping older ones.
          val newItems = ArrayList<FuturesTradeItem>(20)
          newItems.add(FuturesTradeItem(deal, first.priceScale, first.amountScale))
          // With 20 items held the result is the new one plus the first 19; with 5 items it grows
          // to 6.
          newItems.addAll(items.take(19))
          model.tradesLiveData.setOrPostValue(newItems)
        }
        return Unit
      }
      // Cases 15 to 17 (trade list of the wallet currency page, currency chips of the wallet earn
      // and grid-follow pages) stood for other versions of those fragments; they are left out.
      18 -> {
        val fragment = receiver as AddPayMethodFragment
        val position = p1 as Int
        val context = fragment.binding.root.context
        // Both actions carry the same payment field position and differ only in their last
        // argument.
        val takePhoto = AddPayMethodPickAction(fragment, position, 0)
        val pickPhoto = AddPayMethodPickAction(fragment, position, 1)
        AddPhotoDialog(context, takePhoto, pickPhoto).show()
        return Unit
      }
      19 -> {
        val fragment = receiver as MyPayMethodFragment
        val detail = p1 as OtcPaymentDetail
        val context = fragment.binding.root.context
        val message = context.getString(R.string.delete_payment_method_hint)
        // The dialog is given a dispatcher holding the fragment and this payment detail, to be run
        // on the positive click; opening the dialog alone changes nothing.
        val onConfirm = ActionDispatcher(24, fragment, detail)
        CommonTipsHorizontalDialog(context, message, onPositionClick = onConfirm).show()
        return Unit
      }
      20 -> {
        val fragment = receiver as PayMethodDetailFragment
        val field = p1 as OtcPaymentModelField
        val name = field.name
        // A field with no value puts an empty string on the clipboard, labelled with the field
        // name.
        val text = field.value ?: ""
        val manager = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText(name, text)
        manager.setPrimaryClip(data)
        val context = fragment.binding.root.context
        PoloToast.showResource(
            context,
            R.string.copy_successful,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive
        )
        return Unit
      }
      21 -> {
        val fragment = receiver as C2CListFragment
        val detail = p1 as AdvertisementDetail
        // The event name follows isSell(): a sell advertisement is recorded as a buy click by this
        // user, and any other as a sell click.
        val eventName = if (detail.isSell()) "otc_AdList_buy_click" else "otc_AdList_sell_click"
        val params = mutableMapOf<String, String?>()
        params["polo_id"] = fragment.customerManager.customer?.uuid
        params["kyc_country"] = fragment.customerManager.customer?.accountInfo?.signCountry
        // The coin is the one the list shows; it stays null until the list has a currency.
        val currency = fragment.adapter.currency
        params["coin"] = currency?.shortName
        DataAnalysis.trackEvent(eventName, params)
        // When the lowest bit of takerLimit is set, the user is sent to bind a phone first and
        // none of the trading checks below run.
        if ((detail.takerLimit and 1) == 1) {
          val context = fragment.binding.root.context
          fragment.startActivityForResult(
              SecurityCenterActivity.newIntent(context, false, BizType.BIND_PHONE),
              256
          )
        } else {
          // The parent must be an OtcC2CFragment; the flags that gate trading live in its view
          // model, not in this list fragment's.
          val parent = fragment.parentFragment as OtcC2CFragment
          // tradeType 2 only needs a nickname and KYC; any other type also needs a payment method
          // and the gaEnabled flag, so a user with KYC and a nickname but no payment method can
          // trade type 2 but gets the dialog for type 1.
          val canTrade = if (detail.tradeType == 2) {
            parent.viewModel.nicknameSet && parent.viewModel.kycVerified
          } else {
            parent.viewModel.havePaymentChange && parent.viewModel.kycVerified &&
                parent.viewModel.gaEnabled && parent.viewModel.nicknameSet
          }
          if (canTrade) {
            fragment.viewModel.requestAd(detail)
          } else {
            val context = fragment.requireContext()
            val isSellAd = detail.tradeType == 2
            val kycVerified = (fragment.parentFragment as OtcC2CFragment).viewModel.kycVerified
            val paymentMethodAdded = (fragment.parentFragment as OtcC2CFragment).viewModel.havePaymentChange
            val nicknameSet = (fragment.parentFragment as OtcC2CFragment).viewModel.nicknameSet
            val fundPasswordSet = (fragment.parentFragment as OtcC2CFragment).viewModel.gaEnabled
            val firstAction = C2CListFragmentAction(fragment, 1)
            val secondAction = C2CListFragmentAction(fragment, 2)
            val analysis = AnalysisFactory(15)
            // The dialog takes the flags in the order KYC, gaEnabled, nickname, payment method,
            // which differs from the order they are read above.
            OtcSettingDialog(
                context, false, isSellAd, kycVerified, fundPasswordSet, nicknameSet, paymentMethodAdded,
                { firstAction() }, { secondAction() }, { analysis() }
            ).show()
          }
        }
        return Unit
      }
      22 -> {
        val fragment = receiver as OtcFiatListFragment
        val bean = p1 as OtcFiatBean
        // The selected fiat goes to the callback first, then the screen is closed; with no
        // callback set the screen still closes.
        fragment.onFiatSelected?.invoke(bean)
        fragment.activity?.onBackPressed()
        return Unit
      }
      23 -> {
        val fragment = receiver as MerchantAdvertisementListFragment
        val detail = p1 as AdvertisementDetail
        // Here the event name follows the advertisement's tradeType, where 1 maps to sell.
        val eventName = if (detail.tradeType == 1) {
          "otc_AdvertiserInfo_sell_click"
        } else {
          "otc_AdvertiserInfo_buy_click"
        }
        val params = mutableMapOf<String, String?>()
        params["polo_id"] = fragment.customerManager.customer?.uuid
        params["kyc_country"] = fragment.customerManager.customer?.accountInfo?.signCountry
        // Unlike case 21, the coin comes from the advertisement itself rather than from the list
        // adapter.
        params["coin"] = detail.currentOtcCurrency?.shortName
        DataAnalysis.trackEvent(eventName, params)
        // The same lowest-bit check on takerLimit as case 21 leads to phone binding, with its own
        // request code.
        if ((detail.takerLimit and 1) == 1) {
          val context = fragment.binding.root.context
          fragment.startActivityForResult(
              SecurityCenterActivity.newIntent(context, false, BizType.BIND_PHONE),
              101
          )
        } else {
          val viewModel = fragment.viewModel
          // The rules match case 21 but are read from this fragment's own view model, where KYC
          // means isKycLevel3 and the extra check is isGoogleAuthEnabled.
          val canTrade = if (detail.tradeType == 2) {
            viewModel.isKycLevel3 && viewModel.nicknameSet
          } else {
            viewModel.hasPaymentChange && viewModel.isKycLevel3 &&
                viewModel.isGoogleAuthEnabled && viewModel.nicknameSet
          }
          if (canTrade) {
            fragment.viewModel.getAdRequest(detail)
          } else {
            val context = fragment.requireContext()
            val isSellAd = detail.tradeType == 2
            val kycVerified = fragment.viewModel.isKycLevel3
            val paymentMethodAdded = fragment.viewModel.hasPaymentChange
            val nicknameSet = fragment.viewModel.nicknameSet
            val fundPasswordSet = fragment.viewModel.isGoogleAuthEnabled
            val firstAction = MerchantAdvertisementListAction(fragment, 1)
            val secondAction = MerchantAdvertisementListAction(fragment, 2)
            val analysis = AnalysisFactory(18)
            OtcSettingDialog(
                context, false, isSellAd, kycVerified, fundPasswordSet, nicknameSet, paymentMethodAdded,
                { firstAction() }, { secondAction() }, { analysis() }
            ).show()
          }
        }
        return Unit
      }
      24 -> {
        val fragment = receiver as AirdropCalendarFragment
        val detail = p1 as AirdropCalendarProjectDetail
        val context = fragment.requireContext()
        // A missing project description is shown as empty text; the name and icon are passed as
        // they are.
        CommonExplainDialog(
            context,
            detail.brilavoProjectName,
            detail.brilavoProjectDesc ?: "",
            detail.brilavoProjectIcon
        ).show()
        return Unit
      }
      25 -> {
        val fragment = receiver as BrilavoAssetsFragment
        val body = p1 as BrilavoCoinConfigBody
        // The config body is handed straight to the view model, with no check here.
        fragment.viewModel.saveCoinConfig(body)
        return Unit
      }
      26 -> {
        val activity = receiver as BrilavoExchangeCurrencyActivity
        val item = p1 as SelectBrilavoPointItem
        val model = activity.viewModel
        // If no overview matches the symbol, selectedUserPoints becomes null.
        val overview = activity.viewModel.userPointsOverviews.firstOrNull {
          item.pointsName == it.pointsInfo.pointsSymbol
        }
        // Only selectedUserPoints changes; every other state field is kept through copy.
        model.mutableState.update { it.copy(selectedUserPoints = overview) }
        return Unit
      }
      27 -> {
        val fragment = receiver as BrilavoHomeFragment
        val detail = p1 as AirdropCalendarProjectDetail
        val context = fragment.requireContext()
        // Same dialog as case 24, opened from the home screen with the same fallback for a missing
        // description.
        CommonExplainDialog(
            context,
            detail.brilavoProjectName,
            detail.brilavoProjectDesc ?: "",
            detail.brilavoProjectIcon
        ).show()
        return Unit
      }
      28 -> {
        val board = receiver as BrilavoUserBoard
        // Only totalPrincipalAmount is taken from the board (as userAssets); the rest is kept.
        return (p1 as BrilavoAssetsViewModel.UiState).copy(
            userAssets = board.userProject.totalPrincipalAmount
        )
      }
      else -> {
        // Every caseId not matched above, 10 and 15 to 17 included, lands here, so receiver must
        // then be a SymbolSearchFragment or the cast throws.
        val fragment = receiver as SymbolSearchFragment
        val bean = p1 as PairBean
        // Here the screen is closed before the callback runs, the opposite order to case 22.
        fragment.activity?.onBackPressed()
        fragment.onPairSelected?.invoke(bean)
        return Unit
      }
    }
  }
}

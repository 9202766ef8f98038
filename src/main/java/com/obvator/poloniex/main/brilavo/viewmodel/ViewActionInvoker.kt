/*
 * One Function4 implementation serves several screens: actionId picks a branch, and that branch
 * casts receiver and the four untyped arguments to the types it expects. Branch 0 builds and
 * returns the home list for BrilavoHomeViewmodel. Branches 1 to 4 record an analytics event and
 * toggle a favorite. Branch 5 opens a subscription sheet or the login flow, and branch 6 applies
 * bot filters and refreshes. Each branch after 0 returns Unit. Callers must pair the receiver type
 * with the matching actionId, because a mismatch throws ClassCastException at the first cast.
 */
package com.obvator.poloniex.main.brilavo.viewmodel

import com.velrivex.poloniex.domain.model.AirdropCalendarMyPointDetail
import com.velrivex.poloniex.domain.model.AirdropCalendarOverviewBean
import com.velrivex.poloniex.domain.model.BrilavoProjectInfo
import com.velrivex.poloniex.domain.model.BrilavoUserBoard
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem
import com.obvator.poloniex.main.brilavo.util.BrilavoHelpUtil
import com.obvator.poloniex.main.search.hot.HotAssetsFragment
import com.obvator.poloniex.main.search.result.SearchResultFragment
import com.obvator.poloniex.main.search.result.SearchResultFutureFragment
import com.obvator.poloniex.main.search.result.SearchResultSpotFragment
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.state.CoinStateFragment
import com.obvator.poloniex.main.state.SubscribeStateAction
import com.obvator.poloniex.main.strategy.StrategyTradeBotFragment
import com.belbetor.common.analytics.DataAnalysis

/**
 * Four-argument callback shared by several screens; [actionId] selects which
 * screen's handling is run on [receiver].
 */
 class ViewActionInvoker(
    val receiver: Any,
    val actionId: Int
) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The List casts check only that the value is a List, not the element type, so a wrong element
     * type fails later, where an element is read.
     */
    @Suppress("UNCHECKED_CAST")
     override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (actionId) {
         // Besides returning a new ArrayList, this branch changes the passed beans in place: it
         // sets icon URLs, descriptions and the currency icon map.
         0 -> {
         val self = receiver as BrilavoHomeViewmodel
         val rewardsInfo = p1 as BrilavoUserBoard
         val pointDetails = p2 as List<AirdropCalendarMyPointDetail>
         val projectDetail = p3 as AirdropCalendarOverviewBean
         val helpItems = p4 as List<BrilavoProjectInfo>

         // Clearing before addAll replaces the shared helper list with this call's items, so
         // repeated invocations do not pile up duplicates.
         BrilavoHelpUtil.helpItems.clear()
        BrilavoHelpUtil.helpItems.addAll(helpItems)

         val list = ArrayList<BrilavoHomeListItem>()
         // Each project symbol maps to its resolved icon URL, or to an empty string when
         // resolveIconUrl returns null; duplicate symbols collapse into one key.
         val currencyIconMap = rewardsInfo.userProject.projects.associateWith {
             (self.resolveIconUrl(it) ?: "")
         }
         rewardsInfo.userProject.currencyIconMap = currencyIconMap

         // The order of the add calls is the display order: top, rewards, the optional points
         // section, calendar title, up to three calendar entries, then four fixed footer items.
         list.add(BrilavoHomeListItem.TopItem(1))
         list.add(BrilavoHomeListItem.RedeemedRewardsItem(rewardsInfo))

         // When pointDetails is empty, the points title, the point rows and the exchange item are
         // all left out.
         if (pointDetails.isNotEmpty()) {
             list.add(BrilavoHomeListItem.MyPointsTitleItem(3))
             pointDetails.forEach { item ->
                 item.symbolImgUrl = self.resolveIconUrl(item.symbol) ?: ""
                 // Help items are matched by symbol here, and the first match wins. With no match,
                 // the image URL falls back to an empty string.
                 val pointBrilavoProjectInfo = helpItems.find { it.brilavoProjectSymbol == item.rewardPointsSymbol }
                 // The theme is read again for every item. Dark mode takes nightLink, and light
                 // mode takes dayLink.
                 item.rewardPointsImgUrl = if (self.sharedPreferences.isDarkThemeEnabled()) {
                     (pointBrilavoProjectInfo?.customParam?.projectImg?.nightLink ?: "")
                 } else {
                     (pointBrilavoProjectInfo?.customParam?.projectImg?.dayLink ?: "")
                 }
                 list.add(BrilavoHomeListItem.MyPointsItem(item))
             }
             list.add(BrilavoHomeListItem.MyPointsExchangeItem(5))
         }

         // A null users value is passed to the title item as an empty string.
         val airdropItems = projectDetail.users ?: ""
         list.add(BrilavoHomeListItem.AirdropsCalendarTitleItem(airdropItems))

         // Only the first three records are shown. With 5 records, three items are added; with 0,
         // none are.
         projectDetail.projectPage.records.take(3).forEach { component ->
             component.currencyIconUrl = self.resolveIconUrl(component.participateCurrencyList.firstOrNull() ?: "")
             // Projects are matched here by name, not by symbol. Unlike the points rows, desc and
             // icon stay null when nothing matches.
             val componentBrilavoProjectInfo = helpItems.find { it.brilavoProjectName == component.brilavoProjectName }
             component.brilavoProjectDesc = componentBrilavoProjectInfo?.desc
             component.brilavoProjectIcon =  if (self.sharedPreferences.isDarkThemeEnabled()) {
                 componentBrilavoProjectInfo?.customParam?.projectImg?.nightLink
             } else {
                 componentBrilavoProjectInfo?.customParam?.projectImg?.dayLink
             }
             list.add(BrilavoHomeListItem.AirdropsCalendarItem(component))
         }

         list.add(BrilavoHomeListItem.MoreItem(8))
         list.add(BrilavoHomeListItem.ProcessItem(9))
         list.add(BrilavoHomeListItem.FaqItem(10))
         list.add(BrilavoHomeListItem.RiskHintItem(11))

         list
    }
         // p2 is the current favorite state, so true removes and false adds. module_position is
         // 1-based, so index 0 is reported as "1".
         1 -> {
         val self = receiver as HotAssetsFragment
         val symbol = p1 as String
         val isFavorite = p2 as Boolean
             val isSpot = p3 as Boolean
             val index = p4 as Int
             DataAnalysis.trackEvent("appClick_search", mapOf("module_name" to "Trending", "button_name" to if (isFavorite) "RemoveFavorite" else "AddFavorite", "pair" to symbol, "module_position" to "${index + 1}"))
             if (isFavorite) {
                 self.removeFavorite(symbol,isSpot)
             } else {
                 self.addFavorite(symbol,isSpot)
             }
             Unit
    }
         // Both analytics maps are the same except for button_name. The type comes from isSpot.
         2 -> {
         val self = receiver as SearchResultFragment
         val pair = p1 as String
         val isFavorite = p2 as Boolean
             val isSpot = p3 as Boolean
             if (isFavorite) {
                 SearchResultFragment.trackSearchClick(
                     mapOf(
                         "tab" to "All",
                         "type" to if (isSpot) "Spot" else "Futures",
                         "button_name" to "RemoveFavorite",
                         "pair" to pair
                     )
                 )
                 self.removeFavorite(pair, isSpot)
             } else {
                 SearchResultFragment.trackSearchClick(
                     mapOf(
                         "tab" to "All",
                         "type" to if (isSpot) "Spot" else "Futures",
                         "button_name" to "AddFavorite",
                         "pair" to pair
                     )
                 )
                 self.addFavorite(pair, isSpot)
             }
             Unit
    }
         // The analytics type is fixed as "Futures", while isSpot is still forwarded to the
         // fragment.
         3 -> {
         val self = receiver as SearchResultFutureFragment
         val pair = p1 as String
         val isFavorite = p2 as Boolean
             val isSpot = p3 as Boolean
             DataAnalysis.trackEvent("appClick_searchResult", mapOf("tab" to "All", "type" to "Futures", "button_name" to if (isFavorite) "RemoveFavorite" else "AddFavorite", "pair" to pair))
             if (isFavorite) {
                 self.removeFavorite(pair,isSpot)
             } else {
                 self.addFavorite(pair,isSpot)
             }
             Unit
    }
         // The analytics type is fixed as "Spot", while isSpot is still forwarded to the fragment.
         4 -> {
         val self = receiver as SearchResultSpotFragment
         val pair = p1 as String
         val isFavorite = p2 as Boolean
             val isSpot = p3 as Boolean
             DataAnalysis.trackEvent("appClick_searchResult", mapOf("tab" to "All", "type" to "Spot", "button_name" to if (isFavorite) "RemoveFavorite" else "AddFavorite", "pair" to pair))
             if (isFavorite) {
                 self.removeFavorite(pair, isSpot)
             } else {
                 self.addFavorite(pair, isSpot)
             }
             Unit
    }
         5 -> {
         val self = receiver as CoinStateFragment
         val currency = p1 as String
         val isSelected = p2 as Boolean
             // detail may be null; the dialog then gets an empty blockchain name.
             val detail = p3 as CurrencyStateDetail?
             val index = p4 as Int

             // Only fully signed-in sessions get the sheet; any other session is sent to the
             // native login.
             if (self.sessionManager.getSession().isFullySignedIn) {
                 val customer = self.customerManager.customer
                 // The sheet's boolean pair is turned into a channel list. Notification only gives
                 // [1], both give [1, 2], and neither gives an empty list. The dialog is stored in
                 // subscribeDialog before showDialog runs.
                 SubscribeStateDialog(
                     self.requireContext(),
                     currency,
                     detail?.blockchainFullName ?: "",
                     customer?.accountInfo?.maskEmail,
                     isSelected,
                     index == 0,
                     self.sharedPreferences,
                     // The sheet reports its two boxes; channel 1 is the app notification, channel 2 the e-mail.
                     SubscribeStateAction(self, isSelected, currency, detail, index).let { action ->
                         { notification: Boolean, email: Boolean ->
                             action(notification, listOfNotNull(1.takeIf { notification }, 2.takeIf { email }).toMutableList())
                         }
                     }
                 ).also { self.subscribeDialog = it }.showDialog()
             } else {
                 launchLogin(LoginLauncher.Native(self.requireContext()))
             }
             Unit
    }
         // The nullable pair, min and max filters and the rank type are written to the view model
         // before the refresh starts, so the refresh sees the new values.
         6 -> {
         val self = receiver as StrategyTradeBotFragment
         val p1 = p1 as PairBean?
         val p2 = p2 as Int?
         val p3 = p3 as Int?
         val p4 = p4 as Int

         (self.viewModel).selectedPair = p1
         (self.viewModel).filterMin = p2
         (self.viewModel).filterMax = p3
         (self.viewModel).rankType = p4
         (self.binding).root.startRefresh()
         Unit
    }
        // The scan SDK's lambda that shared this table (ixrerex.dui.Y) stands in no build; no caller passes its id.
        else -> Unit
    }
 }

/*
 * Bundles many small zero-argument callbacks into one class. Each instance holds a receiver and an
 * integer, and invoke casts the receiver to the type that integer expects, then runs that body.
 * The bodies look up view models through ViewModelProvider, build list adapters that carry
 * callbacks bound to the owning screen, dismiss sheets or go back, clear selected address ids,
 * open notification settings, and handle the home market "More" click. Callers must pair each kind
 * with its target type, or invoke throws ClassCastException. Each body returns the object it
 * builds, or Unit.
 */
package com.obvator.poloniex.main.weldania.detail

import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ralvovo.ui.CallbackDispatcher
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.main.deposit.error.DepositGeofencedBottomSheetDialog
import com.obvator.poloniex.main.earn.coupon.EarnCouponListDialog
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.home.market.HomeMarketHolder
import com.obvator.poloniex.main.home.notice.NoticesHolder
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.newhome.markets.HomeMarketSubType
import com.obvator.poloniex.main.newhome.markets.HomeMarketType
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.search.result.MultiActionFunction
import com.obvator.poloniex.main.weldania.WeldaNiaDetailVM
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaNewerGuiderDialogActivity
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaPopupWindow
import com.obvator.poloniex.main.weldania.dialog.SwitchWeldaNiaCurrencyAdapter
import com.obvator.poloniex.main.weldania.strategy.adapter.WeldaNiaNewerGuiderAdapter
import com.obvator.poloniex.main.weldania.strategy.adapter.StrategyListAdapter
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaHistoryCallback
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaHistoryStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningCallback
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningStrategyFragment
import com.obvator.poloniex.main.state.CoinStateDialog
import com.obvator.poloniex.main.strategy.StrategyCreateConfirmSheet
import com.obvator.poloniex.main.strategy.StrategyRankFilterSheet
import com.obvator.poloniex.main.strategy.adapter.StrategyTradeBotAdapter
import com.obvator.poloniex.main.strategy.futures.StrategyAiListFragment
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceChangeReminderFragment
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceReminderFragment
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceChangeReminderFragment
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceReminderFragment
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeFragment
import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet
import com.obvator.poloniex.main.withdrawal.v3.dialog.TokenDelistingDialog
import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawalNetworkSelectionDialog
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainAdapter
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainSelectDialog
import com.obvator.poloniex.main.withdrawal2.success.WithdrawSuccessFragment
import com.obvator.poloniex.utils.NotificationUtils
import com.belbetor.common.BaseActivity
import com.belbetor.common.BaseFragment
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import app.lambdas.ActionDispatcher
import java.lang.reflect.ParameterizedType

/** Several small callbacks in one class; [kind] selects the body that runs against [target]. */
class WeldaNiaDetailLambda(val target: Any, val kind: Int) : () -> Any? {

    /**
     * Needed only for the cast to Class<BaseViewModel<*>> in kind 20, which the compiler cannot
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // requireParentFragment throws IllegalStateException if this fragment is not nested in
            // another fragment, so this must run only after the fragment is attached under its
            // parent.
            val fragment = target as WeldaNiaDetailCompletedFragment
            // The view model is scoped to the parent fragment's store, so every child using this
            // factory and class gets the same WeldaNiaDetailVM instance.
            ViewModelProvider(fragment.requireParentFragment().viewModelStore, fragment.viewModelFactory)
                .get(WeldaNiaDetailVM::class.java)
        }
        1 -> {
            // Same lookup as kind 0 for the working-list fragment, so both tabs read and write the
            // one shared WeldaNiaDetailVM.
            val fragment = target as WeldaNiaDetailWorkingFragment
            ViewModelProvider(fragment.requireParentFragment().viewModelStore, fragment.viewModelFactory)
                .get(WeldaNiaDetailVM::class.java)
        }
        2 -> {
            val activity = target as WeldaNiaNewerGuiderDialogActivity
            // The adapter is built from the activity's own fragment manager and lifecycle, so its
            // pages live and die with this activity.
            WeldaNiaNewerGuiderAdapter(activity.supportFragmentManager, activity.lifecycle)
        }
        // The adapter receives a MultiActionFunction bound to the popup window with selector 3.
        3 -> SwitchWeldaNiaCurrencyAdapter(MultiActionFunction(target as WeldaNiaPopupWindow, 3))
        4 -> {
            val fragment = target as WeldaNiaHistoryStrategyFragment
            // The history list passes its copy callback by name. The running list below passes
            // four callbacks by position. Row callbacks get the strategy id.
            StrategyListAdapter(
                WeldaNiaHistoryCallback(fragment, 0),
                { MultiActionCallback(9).invoke(it.id.orEmpty()) },
                copyAction = { WeldaNiaHistoryCallback(fragment, 1).invoke(it.id.orEmpty()) },
            )
        }
        5 -> {
            val fragment = target as WeldaNiaRunningStrategyFragment
            // A null strategy id reaches the callbacks as an empty string, never as null.
            StrategyListAdapter(
                WeldaNiaRunningCallback(fragment, 0),
                { MultiActionCallback(10).invoke(it.id.orEmpty()) },
                { WeldaNiaRunningCallback(fragment, 1).invoke(it.id.orEmpty()) },
                { WeldaNiaRunningCallback(fragment, 2).invoke(it.id.orEmpty()) },
            )
        }
        // ListAdapter is an inner class, so it is created on this dialog instance and can use its
        // members.
        6 -> (target as CoinStateDialog).ListAdapter()
        7 -> {
            (target as ExpandableBottomSheetDialog).dismiss()
            Unit
        }
        8 -> {
            (target as StrategyCreateConfirmSheet).dialog.dismiss()
            Unit
        }
        9 -> {
            val sheet = target as StrategyRankFilterSheet
            // With no pair selected, onSearchClicked receives a null symbol.
            sheet.onSearchClicked.invoke(sheet.pair?.symbol)
            Unit
        }
        10 -> {
            val fragment = target as StrategyAiListFragment
            // Each bot row click passes the item and a copy flag to a CallbackDispatcher bound to
            // the fragment with selector 29.
            StrategyTradeBotAdapter(fragment.requireContext()) { item, copy -> CallbackDispatcher(fragment, 29).invoke(item, copy) }
        }
        11 -> {
            val fragment = target as FuturePriceChangeReminderFragment
            // Notification channels exist only from API 26 (O). The channel is created before the
            // settings screen opens, so on those versions the settings screen opens after the
            // channel has been created. Kinds 11 to 14 differ only in the fragment type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PoloFirebaseMessagingService.createChannel(fragment.binding.root.context)
            }
            NotificationUtils.openNotificationSettings(fragment.binding.root.context)
            Unit
        }
        12 -> {
            val fragment = target as FuturePriceReminderFragment
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PoloFirebaseMessagingService.createChannel(fragment.binding.root.context)
            }
            NotificationUtils.openNotificationSettings(fragment.binding.root.context)
            Unit
        }
        13 -> {
            val fragment = target as SpotPriceChangeReminderFragment
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PoloFirebaseMessagingService.createChannel(fragment.binding.root.context)
            }
            NotificationUtils.openNotificationSettings(fragment.binding.root.context)
            Unit
        }
        14 -> {
            val fragment = target as SpotPriceReminderFragment
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PoloFirebaseMessagingService.createChannel(fragment.binding.root.context)
            }
            NotificationUtils.openNotificationSettings(fragment.binding.root.context)
            Unit
        }
        15 -> {
            (target as WebViewFragment).handleBackPress()
            Unit
        }
        16 -> {
            (target as ScanCodeFragment).activity?.onBackPressed()
            Unit
        }
        17 -> {
            (target as AddressDeleteBottomSheet).addressIds.clear()
            Unit
        }
        18 -> {
            (target as WhitelistAddressUpdateBottomSheet).addressIds.clear()
            Unit
        }
        19 -> {
            (target as WithdrawSuccessFragment).activity?.onBackPressed()
            Unit
        }
        20 -> {
            // The star projections allow any concrete BaseActivity. The view model class is then
            // read by reflection.
            val activity = target as BaseActivity<*, *>
            val provider = ViewModelProvider(activity.viewModelStore, activity.viewModelFactory)
            // The second type argument of the concrete activity's superclass is its view model class
            val genericSuperclass = activity.javaClass.genericSuperclass
            // Only the direct superclass is inspected. For class A : BaseActivity<X, MyVM> this
            // yields MyVM. If the direct superclass is not parameterized, the cast throws
            // ClassCastException.
            val type = (genericSuperclass as ParameterizedType).actualTypeArguments[1]
            provider.get(type as Class<BaseViewModel<*>>)
        }
        21 -> {
            val fragment = target as BaseFragment<*, *>
            // BaseFragment exposes its view model class directly, so this needs no reflection,
            // unlike kind 20.
            ViewModelProvider(fragment.viewModelStore, fragment.viewModelFactory).get(fragment.viewModelClass)
        }
        22 -> {
            val holder = target as HomeMarketHolder
            val binding = holder.binding
            var isSpot: Boolean? = null
            // When the sub tabs are hidden, isSpot stays null, so the analytics event gets null
            // rather than true or false.
            if (binding.subTabs.visibility == View.VISIBLE) {
                isSpot = holder.subType == HomeMarketSubType.SPOT
            }
            DataAnalysis.trackEvent("appClick_home", HomeAnalysisHelp.buildToplistParams(11, "More", holder.marketType, isSpot))
            // Any sub type other than SPOT maps to 1.
            val subType = if (holder.subType == HomeMarketSubType.SPOT) 0 else 1
            // This when is an expression without an else branch, so it must cover every
            // HomeMarketType entry, and a new entry will not compile until it gets a tabPos here.
            val tabPos = when (holder.marketType) {
                HomeMarketType.TRENDING -> 0
                HomeMarketType.GAINERS -> 1
                HomeMarketType.NEW -> 2
                HomeMarketType.LOSERS -> 3
            }
            // For example, GAINERS with SPOT navigates to "markets/ranking?tabPos=1&subType=0".
            // Nothing happens if detailOpener is null.
            holder.detailOpener?.invoke("markets/ranking?tabPos=$tabPos&subType=$subType")
            // The stored tab selections are reapplied after the navigation call. A null selection
            // leaves that tab row unchanged.
            holder.selectedMarketTab?.let { binding.tabs.selectTab(it) }
            holder.selectedSubTab?.let { binding.subTabs.selectTab(it) }
            Unit
        }
        // 23: the scan SDK's part (ScanPart) stands in no build.
        24 -> {
            (target as TokenDelistingDialog).dismiss()
            Unit
        }
        25 -> {
            val dialog = target as WithdrawalNetworkSelectionDialog
            // The state callback runs before the sheet closes. If stateProvider is null, the sheet
            // only closes.
            dialog.stateProvider?.invoke()
            dialog.bottomSheet.dismiss()
            Unit
        }
        // 26 and 27: the geofence sheet's link callback and the notice holder's click of another
        // build stand nowhere; those views handle their clicks themselves.
        28 -> WithdrawDurationBlockchainAdapter(ActionDispatcher(target as WithdrawDurationBlockchainSelectDialog, 5))
        else -> {
            (target as EarnCouponListDialog).dismiss()
            Unit
        }
    }
}

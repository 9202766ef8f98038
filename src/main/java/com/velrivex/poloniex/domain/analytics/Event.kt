/*
 * Models analytics events as one sealed hierarchy, so a when over Event or any of its branch
 * classes can be checked for exhaustiveness at compile time. Events that carry values are data
 * classes, which gives them value-based equality, copy and a toString listing their fields. Events
 * without values are singleton objects. Several branches nest small sealed label sets whose
 * objects override toString to return a fixed label, so putting one into a string yields that
 * label rather than a class name and hash. The classes hold values only and do no work of their
 * own.
 */
package com.velrivex.poloniex.domain.analytics

import java.io.Serializable
import java.math.BigDecimal

sealed class Event {

    /* ---------- NAVIGATION EVENTS ---------- */

    sealed class Navigation : Event() {

        /**
         * Each object passes its label to the private constructor field, and toString is the only
         * way to read it back. The label is returned exactly as written, including spaces and
         * case.
         */
        sealed class NavDestination(private val name: String) {
            override fun toString(): String = name
            object HomeDestination : NavDestination("home")
            object WalletDestination : NavDestination("wallet")
            object MarketsDestination : NavDestination("markets")
            object SettingsDestination : NavDestination("settings")
            object FuturesDestination : NavDestination("futures")
            object TradeDestination : NavDestination("trade")
        }

        sealed class OrdersTab(private val name: String) {
            override fun toString(): String = name
            object WalletTab : OrdersTab("wallet")
            /**
             * Labels here may contain spaces, such as "open orders", so anything that splits on
             * whitespace would break them apart.
             */
            object OpenOrdersTab : OrdersTab("open orders")
            object TradesTab : OrdersTab("trades")
            object MarginPositionsTab : OrdersTab("margin positions")
            object FuturesTab : OrdersTab("futures")
            object LoansTab : OrdersTab("loans")
        }

        /**
         * Unlike most label sets here, name is public and the class is Serializable. These objects
         * define no equals or readResolve, so after Java deserialization a copy is a distinct
         * instance: is-checks still match it, while equality with the singleton does not.
         */
        sealed class ActiveTab(val name: String) : Serializable {
            override fun toString(): String = name
            object Activity : ActiveTab("activity")
            object Wallet : ActiveTab("wallet")
            object Markets : ActiveTab("markets")
            object Trollbox : ActiveTab("trollbox")
        }

        sealed class Cta(private val name: String) {
            override fun toString(): String = name
            object LoginCta : Cta("login")
            object SignupCta : Cta("signup")
        }

        /* Module Options */
        sealed class TransferBalanceModule(val name: String) : Serializable {
            override fun toString(): String = name
            object Wallet : TransferBalanceModule("wallet")
            /**
             * Casing differs between sets: this label is "assetdetail", while DepositDetailsModule
             * and WithdrawModule use "assetDetail", and toString returns each one verbatim.
             */
            object AssetDetail : TransferBalanceModule("assetdetail")
            object FuturesDetail : TransferBalanceModule("futuresDetail")
            object MarginDetail : TransferBalanceModule("marginDetail")
            object MarginTrade : TransferBalanceModule("marginTrade")
            object Link : TransferBalanceModule("link")
        }
        sealed class DepositDetailsModule(val name: String) : Serializable {
            override fun toString(): String = name
            object Link : DepositDetailsModule("link")
            object AssetDetail : DepositDetailsModule("assetDetail")
            object DepositCoinList : DepositDetailsModule("depositCoinList")
            object MarketDetail : DepositDetailsModule("marketDetail")
        }
        sealed class WithdrawModule(val name: String) : Serializable {
            override fun toString(): String = name
            object Link : WithdrawModule("link")
            object AssetDetail : WithdrawModule("assetDetail")
            object WithdrawCoinList : WithdrawModule("withdrawCoinList")
        }

        /* Key:Values */
        data class LoginBottomSheet(val activeTab: ActiveTab, val cta: Cta) : Navigation()
        /**
         * Settings reuses Cta, so the same LoginCta or SignupCta objects identify the button
         * whether it was tapped here or in LoginBottomSheet.
         */
        data class Settings(val cta: Cta) : Navigation()
        data class BottomNavBar(val componentName: NavDestination) : Navigation()
        /**
         * Despite sharing a name with ActiveTab.Activity, this is a data class event carrying an
         * OrdersTab, which is a separate type.
         */
        data class Activity(val componentName: OrdersTab) : Navigation()

        /* Misc */
        object ResetNavigation : Navigation()
    }

    /* ---------- UI EVENTS ---------- */

    sealed class UiEvent : Event() {

        /* Futures */
        data class FuturesAcceptTerms(val marketName: String) : UiEvent()
        data class FuturesContactSupport(val marketName: String) : UiEvent()
        data class FuturesVerifyIdentityCancel(val marketName: String) : UiEvent()
        data class FuturesVerifyIdentitySubmit(val marketName: String) : UiEvent()

        /* Trading */
        data class ToggleMarket(val marketLabel: String) : UiEvent()

        /* Transfer Balance */
        object TransferBalanceCancelled : UiEvent()
        object TransferBalanceClosed : UiEvent()
        object TransferBalanceConfirmed : UiEvent()
        object TransferBalanceDismissed : UiEvent() {
            private val properties: Map<String, Any?> = mapOf(
                "module" to "transfer balances",
                "action" to "dismissed screen"
            )
        }
        /**
         * amount is nullable, so an event can be built when no amount is present. BigDecimal
         * equality also compares scale, so events holding 1.0 and 1.00 are unequal.
         */
        data class TransferBalanceAmountUpdated(val amount: BigDecimal?) : UiEvent()
        /**
         * The percentage is carried as text, with no parsing or range check.
         */
        data class TransferBalancePercentageTapped(val percentage: String) : UiEvent()
    }

    /* ---------- ERROR EVENTS ---------- */

    sealed class ErrorEvent : Event() {

        /* Transfer Balance */
        sealed class ErrorType(private val name: String) {
            override fun toString(): String = name
            object AmountError : ErrorType("amount")
            object GenericError : ErrorType("generic")
            object MarginConfirmationNeeded : ErrorType("margin confirmation needed")
        }
        /**
         * Because ErrorType overrides toString, this event prints as, for example,
         * TransferBalanceError(errorType=margin confirmation needed).
         */
        data class TransferBalanceError(val errorType: ErrorType) : ErrorEvent()
    }

    /* ---------- FILTER EVENTS ---------- */

    sealed class FilterEvent : Event() {
        data class ViewFuturesActivityFilter(val label: String) : FilterEvent()

    }

    /* ---------- RESET EVENTS ---------- */

    sealed class ResetEvent : Event() {
        /**
         * Start and End are a pair of singleton markers, and the types impose no ordering between
         * them.
         */
        object ResetEventStart : ResetEvent()
        object ResetEventEnd : ResetEvent()
    }

    /* ---------- PAIR EVENTS ---------- */

    sealed class PairEvent : Event() {
        /**
         * Both timeframe events take base, quote, timeframe in that order, but ViewedPairFromTrade
         * and ViewedPairFromOpenOrders take quote before base. Since every field is a String, a
         * swapped positional argument still compiles, and named arguments guard against that.
         */
        data class SetHistoricalTimeframe(val base: String, val quote: String, val timeframe: String) : PairEvent()
        data class SetCandlestickLatency(val base: String, val quote: String, val timeframe: String) : PairEvent()
        data class ViewedBase(val activeBase: String, val newBase: String) : PairEvent()
        data class ViewedBaseFromAlerts(val activeBase: String, val newBase: String) : PairEvent()
        data class ViewedPairFromTrade(val quote: String, val base: String) : PairEvent()
        data class ViewedPairFromOpenOrders(val quote: String, val base: String) : PairEvent()
        /**
         * ViewedPair puts the previously active base ahead of quote and base.
         */
        data class ViewedPair(val activeBase: String, val quote: String, val base: String) : PairEvent()
    }

    /* ---------- FLAG EVENTS ---------- */

    sealed class FlagEvent : Event() {
        /**
         * On and Off are the only FlagEvent cases, so a when over FlagEvent needs just these two
         * branches.
         */
        object FlagEventOn : FlagEvent()
        object FlagEventOff : FlagEvent()
    }

    /* ---------- SIMPLE EVENTS ---------- */

    sealed class SimpleEvent : Event() {
        object SimpleEventValue : SimpleEvent()
    }

    /* ---------- INDIVIDUAL EVENTS ---------- */

    /* Wallet Events */
    sealed class WithdrawEvent : Event() {
        /**
         * Withdraw and deposit each get their own sealed branch with a single case, keyed by
         * currencyCode as a plain String.
         */
        data class SawWithdraw(val currencyCode: String) : WithdrawEvent()
    }
    sealed class DepositEvent : Event() {
        data class SawDeposit(val currencyCode: String) : DepositEvent()
    }

}

/*
 * Runs one fixed action on an untyped input, picked by the integer kind given at construction.
 * Some kinds cast the input to a domain bean and open or add a screen through CommonController's
 * nullable callbacks. Other kinds take a view model UI state and return a copy with some fields
 * reset. Kinds that only navigate return Unit. An input whose type does not match its kind throws
 * ClassCastException at the cast.
 */
package com.obvator.poloniex.main.otc.features.payments

import android.graphics.Bitmap
import android.os.Bundle
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.poloniex.domain.model.OtcOrderListBean
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.markets.detail.share.MarketShareController
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.main.otc.merchant.MerchantHomeFragment
import com.obvator.poloniex.main.otc.OtcOrderExt.newOrderFragment
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoAssetsViewModel
import com.obvator.poloniex.main.search.GlobalSearchVM
import com.obvator.poloniex.main.search.bean.GlobalSearchListItem
import com.obvator.poloniex.main.weldania.WeldaNiaDetailFragment
import com.obvator.poloniex.main.state.CoinStateViewModel
import com.obvator.poloniex.main.strategy.StrategyCreateSuccessFragment
import com.obvator.poloniex.main.strategy.StrategyTradeBotViewModel
import com.obvator.poloniex.main.strategy.bot.StrategyBotListViewModel
import com.obvator.poloniex.main.strategy.create.StrategyCreateFragment
import com.obvator.poloniex.main.strategy.create.StrategyCreateViewModel
import com.obvator.poloniex.main.strategy.detail.StrategyBotDetailViewModel
import com.obvator.poloniex.main.strategy.futures.StrategyAiListViewModel
import com.obvator.poloniex.main.strategy.invest.StrategyInvestViewModel
import com.obvator.poloniex.main.withdrawal.settings.NewAddressVM
import com.obvator.poloniex.main.withdrawal.settings.WithdrawalSettingsVM
import com.obvator.poloniex.main.withdrawal2.addressbook.edit.AddressBookEditViewModel
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment
import com.belbetor.common.BaseFragment

/**
 * Any kind outside 0 to 28, negative ones included, falls to the last branch, which expects an
 * address book edit state.
 */
class MultiActionCallback(val kind: Int) : (Any?) -> Any? {

    // The fragment is not kept; only the kind selects the action.
    constructor(fragment: BaseFragment<*, *>, kind: Int) : this(kind)

    /**
     * The result is whatever the chosen branch returns, so callers must know which type their kind
     * yields.
     */
    override fun invoke(input: Any?): Any {
        when (kind) {
            // Opens the add form for this payment method, passing its id as a string and its name
            // in the arguments.
            0 -> {
                (input as OtcPayMethod).run {
                    val paymentMethodId = payMethodId.toString()
                    val paymentMethodName = name
                    val addFragment = AddPayMethodFragment().apply {
                        arguments = Bundle().apply {
                            putString("payment_id", paymentMethodId)
                            putString("payment_name", paymentMethodName)
                        }
                    }
                    // If openFragment is unset, the fragment is built but never shown; the same
                    // holds for every navigating branch.
                    CommonController.openFragment?.invoke(addFragment)
                }
            }
            1 -> {
                // Opens the home page of the advertiser behind this ad.
                val uid = (input as AdvertisementDetail).uid
                CommonController.openFragment?.invoke(MerchantHomeFragment.newFragment(uid))
            }

            2 -> {
                val item = input as OtcOrderListBean
                CommonController.openFragment?.invoke(
                        newOrderFragment(item.orderStatus, item.orderId, if (item.side == 1) true else false))
            }
            3 -> {
                val item = input as OtcOrderListBean
                // Opens the chat for the order's id.
                CommonController.openFragment?.invoke(
                        OtcChatFragment.newFragment(item.orderId))
            }
            4 -> {
                val old = input as BrilavoAssetsViewModel.UiState
                // Blanks the asset text while keeping the rest of the state.
                return old.copy(userAssets = "")
            }
            5 -> {
                val old = input as GlobalSearchVM.UiState
                // Kind 5 empties the trend list, while kind 6 puts a single NoData(true) item in
                // its place.
                return old.copy(trendData = emptyList())
            }
            6 -> {
                val old = input as GlobalSearchVM.UiState
                return old.copy(trendData = listOf(GlobalSearchListItem.NoData(true)))
            }
            7 -> {
                val old = input as GlobalSearchVM.UiState
                // Same placeholder as kind 6, but for the futures search results.
                return old.copy(searchFutureResult = listOf(GlobalSearchListItem.NoData(true)))
            }
            8 -> {
                // The list cast is unchecked, so a wrong element type only fails when t is read.
                // For example, two tickers give their two t values in the same order.
                return (input as List<WsTickerBean>).map { it.t }
            }
            9 -> {
                // Kinds 9 and 10 do the same thing: they use addFragment rather than openFragment,
                // with the input string as the key.
                CommonController.addFragment?.invoke(WeldaNiaDetailFragment.create(input as String))
            }
            10 -> {
                CommonController.addFragment?.invoke(WeldaNiaDetailFragment.create(input as String))
            }
            // Kind 11 turns hideSuspend off, and kind 12 turns showOnlyError off.
            11 -> return (input as CoinStateViewModel.UiState).copy(hideSuspend = false)
            12 -> return (input as CoinStateViewModel.UiState).copy(showOnlyError = false)
            13 -> return (input as StrategyTradeBotViewModel.UiState).copy(list = emptyList())
            // Builds a new state instead of copying, so only hasMore carries over and any other
            // field takes its default.
            14 -> return StrategyBotListViewModel.UiState(
                    hasMore = (input as StrategyBotListViewModel.UiState).hasMore,
                    list = emptyList()
            )
            15 -> {
                // Records the success click before the success screen is added.
                StrategyCreateFragment.trackStatusClick("success")
                // The input must be a Long; a boxed Int would fail the cast.
                CommonController.addFragment?.invoke(StrategyCreateSuccessFragment.newInstance(input as Long))
            }
            16 -> {
                val old = input as StrategyCreateViewModel.UiState
                return old.copy(leverage = null)
            }
            17 -> {
                val old = input as StrategyCreateViewModel.UiState
                return old.copy(tpPrice = null, isTpMarkPrice = null,
                        slPrice = null, isSlMarkPrice = null)
            }
            18 -> {
                // The bitmap is handed to MarketShareController before the transaction pushes a
                // new instance of it.
                MarketShareController.setBitmap(input as Bitmap)
                CommonController.naviToController?.invoke(
                        RouterTransaction.with(MarketShareController())
                                .pushChangeHandler(FadeChangeHandler(false))
                                .popChangeHandler(FadeChangeHandler())
                )
            }
            // Sets the bot's status to 6. If bot is null, it stays null and the state is otherwise
            // unchanged.
            19 -> return (input as StrategyBotDetailViewModel.UiState).let {
                it.copy(bot = it.bot?.copy(status = 6)) }
            20 -> return (input as StrategyAiListViewModel.UiState).copy(list = emptyList())
            21 -> {
                val oldState = input as StrategyInvestViewModel.UiState
                // The mark-price flags become false rather than null, while the prices and
                // kuMexInfo are cleared to null.
                return oldState.copy(
                    isTriggerMarkPrice = false, tpPrice = null, isTpMarkPrice = false,
                        slPrice = null, isSlMarkPrice = false, kuMexInfo = null)
            }
            // Kinds 22 to 24 clear the chain address error, both errors, or the memo error only.
            22 -> return (input as NewAddressVM.UiState)
                    .copy(hasChainAddressError = false)
            23 -> return (input as NewAddressVM.UiState)
                    .copy(hasChainAddressError = false, hasChainMemoError = false)
            24 -> return (input as NewAddressVM.UiState)
                    .copy(hasChainMemoError = false)
            // Ignores the input and opens the currency picker.
            25 -> CommonController.openFragment?.invoke(WithdrawCurrencySelectionFragment.newInstance())
            26 -> {
                val oldState = input as WithdrawalSettingsVM.UiState
                // The add button shows; the whitelist, delete and select-all flags are off.
                return oldState.copy(addressAddButtonShown = WithdrawalSettingsVM.ButtonState(true, false, false, false, false))
            }
            27 -> {
                val oldState = input as WithdrawalSettingsVM.UiState
                // Turns off the whitelist-only filter.
                return oldState.copy(isWhitelistOnly = false)
            }
            28 -> {
                // The cast only checks the type: any Throwable yields an empty list, and anything
                // else throws.
                input as Throwable
                return emptyList<Any>()
            }
            else -> {
                val oldState = input as AddressBookEditViewModel.UiState
                // Hides the edit container and disables every button and the select-all flag.
                return oldState.copy(
                addressAddButtonShown = AddressBookEditViewModel.ButtonState(
                    showEditContainer = false,
                    addWhitelistButtonEnable = false,
                    removeWhitelistButtonEnable = false,
                    deleteButtonEnable = false,
                    allItemSelect = false
                ))
            }
        }
        // Reached only by the branches that navigate, which have no value to return.
        return Unit
    }
}

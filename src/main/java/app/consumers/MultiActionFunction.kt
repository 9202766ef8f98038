/*
 * Runs one of many unrelated behaviours on a single argument, chosen by the integer actionId,
 * against a captured object that each branch casts to its own fixed type. Some branches map data
 * and return a value, such as an enable result, a Single of CustomerResult or a copied UiState.
 * Others act on a fragment, dialog or view model and return Unit. The caller must pair each id
 * with the matching captured type and argument type, or the cast throws ClassCastException. Ids
 * with no branch of their own, such as 3 to 7 and 15, fall to the last branch, which expects a
 * ClosePositionSheet.
 */
package app.consumers

import com.velrivex.design.extensions.collapse
import android.app.Activity
import android.content.Intent
import android.view.View
import com.velrivex.design.R
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.poloniex.data.crossmargin.DataCrossMarginRepository
import com.velrivex.poloniex.data.customer.DataCustomerRepository
import com.velrivex.poloniex.domain.crossmargin.EnableCrossMarginResult
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.velrivex.poloniex.domain.model.FutureBasePageBean
import com.velrivex.poloniex.domain.model.FutureTradeRecordBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.common.ThrottledLiveData
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailVM
import com.obvator.poloniex.main.activity.cm.future.ValnoViaVM
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferFragment
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferViewModel
import com.obvator.poloniex.main.activity.cm.wallet.CoinConditionUpdate
import com.obvator.poloniex.main.activity.cm.wallet.WalletDetailVM
import com.obvator.poloniex.main.activity.cm.wallet.WalletStateMapper
import com.obvator.poloniex.main.activity.filter.BusinessCondition
import com.obvator.poloniex.main.activity.filter.CoinCondition
import com.obvator.poloniex.main.activity.search.ActivitySpotSearchFragment
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.currencyInfo.viewModel.CurrencyInfoContainerViewModel
import com.obvator.poloniex.main.currencyInfo.viewModel.TokenEconomyViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.ProfitShareDetailDialogActivity
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCurrentFollowerFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderOpenOrderFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderProfitShareFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderClosePositionViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCurrentFollowerViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderOpenOrderViewModel
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorAvgEntryPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorSlideFragment
import com.obvator.poloniex.main.futures.trade.calculator.viewmodel.FutureCalculatorViewModel
import com.obvator.poloniex.main.futures.trade.dialog.AdjustMarginLeverageDialog
import com.obvator.poloniex.main.futures.trade.dialog.SharePositionViewModel
import com.obvator.poloniex.main.futures.trade.dialog.SwitchFutureMarginModeDialog
import com.obvator.poloniex.main.futures.trade.position.AdJustMarginSheet
import com.obvator.poloniex.main.futures.trade.position.ClosePositionSheet
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.update
import app.tasks.SessionTask

// Runs one of several actions, chosen by actionId, on the captured object.
class MultiActionFunction(val captured: Any?, val actionId: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (actionId) {
            // Maps a cross-margin enable response to EnableCrossMarginResult.
            0 -> with(captured as DataCrossMarginRepository) {
                val result = arg as Result<Response<*>>
                when (result) {
                    is Result.Success -> {
                        // Refresh customer
                        customerManager.customerRepository.refreshCustomer().subscribe({}, {})
                        // The customer refresh above is started with empty handlers, so the result
                        // does not wait for it and any refresh error is dropped. Both "200" and
                        // "0" count as success.
                        return when (result.value.code) {
                            "200", "0" -> EnableCrossMarginResult.Success
                            else -> {
                                // Any other code must be numeric, because toInt throws
                                // NumberFormatException on text. For example, "1003" becomes
                                // Error(1003).
                                val code = result.value.code.toInt()
                                return EnableCrossMarginResult.Error(code)
                            }
                        }
                    }

                    is Result.Failure -> {
                        // A transport failure reports its status instead of a response code.
                        return EnableCrossMarginResult.Error(result.status)
                    }
                }
            }

            // Builds a Single of CustomerResult from a customer response; nothing runs until it is
            // subscribed.
            1 -> with(captured as DataCustomerRepository) {
                val result = arg as Result<Response<Customer>>
                when (result) {
                    is Result.Success -> {
                        val resp = result.value
                        if (resp.code == "200") {
                            // A "200" response with no data triggers a customer refresh, and
                            // Error(null) is emitted only after that refresh completes.
                            if (resp.data == null) {
                                refreshCustomer()
                                    .toSingleDefault(CustomerResult.Error(null))
                            } else {
                                // The SessionTask callable runs on subscription, and Success with
                                // the same customer is emitted only after it finishes; if it
                                // throws, the Single fails instead.
                                Completable.fromCallable(SessionTask(0, this, resp.data!!))
                                    .toSingleDefault(CustomerResult.Success(resp.data!!))
                            }
                        } else {
                            // A non-"200" code skips any refresh and carries the server's
                            // responseMessage.
                            Single.just(CustomerResult.Error(resp.responseMessage))
                        }
                    }

                    is Result.Failure -> Single.just(CustomerResult.Error(result.detail))
                }
            }

            2 -> with(captured as NewsCommentListAdapter) {
                // The argument must be a String; it is handed unchanged to the adapter's
                // viewImageAction.
                viewImageAction.invoke(arg as String)
                Unit
            }

            // Throttles values: the first one is set at once, and later ones are buffered while an
            // emit task is pending.
            8 -> with(captured as ThrottledLiveData<Any?>) {
                if (pendingRunnable == null) {
                    setValue(arg)
                    // An emit task is scheduled only when throttleDelay is positive and observers
                    // are active. Otherwise emitTask stays null, so the next value also goes
                    // straight to setValue.
                    val emitTask = if (throttleDelay > 0 && hasActiveObservers()) {
                        this.emitTask
                    } else null
                    handler.apply {
                        pendingRunnable?.let {
                            removeCallbacks(it)
                        }
                        emitTask?.let {
                            postDelayed(it, throttleDelay)
                        }
                    }
                    // Storing the task makes later calls take the buffering branch until it is
                    // cleared.
                    pendingRunnable = emitTask
                } else {
                    // Only the latest value is kept while pending; earlier buffered values are
                    // overwritten.
                    hasPending = true
                    pendingValue = arg
                }
                Unit
            }

            // Sets fillType on the detail state.
            9 -> with(captured as FutureTradeRecordBean) {
                (arg as ValnoViaDetailVM.UiState).copy(
                    fillType = if (type == "TRADE") {
                        // For "TRADE" records, fillType uses ordType; otherwise it uses type
                        // itself, and a null becomes "" in both cases. For example, type "TRADE"
                        // with ordType "LIMIT" gives "LIMIT".
                        ordType ?: ""
                    } else {
                        (type ?: "")
                    }
                )
            }

            // Copies the page's hasNext flag into hasMore so the list knows whether to load
            // another page.
            10 -> with(captured as FutureBasePageBean<*>) {
                (arg as ValnoViaVM.UiState).copy(hasMore = hasNext)
            }

            11 -> with(captured as ActivityWalletTransferFragment) {
                val item = arg as PairBean
                // The entry whose name equals the localized "all" string selects the default
                // condition; any other name becomes a CoinCondition with false.
                val coinCondition = if (item.name == getString(R.string.all)) {
                    CoinCondition.getDefaultCondition()
                } else {
                    CoinCondition(item.name, false)
                }
                // The update is passed as a state transformer built from the condition and 1, and
                // the filter view is collapsed afterwards.
                @Suppress("UNCHECKED_CAST")
                (viewModel as ActivityWalletTransferViewModel).updateState(
                    CoinConditionUpdate(coinCondition, 1) as (ActivityWalletTransferViewModel.UiState) -> ActivityWalletTransferViewModel.UiState
                )
                binding.coinFilterView.collapse()
                Unit
            }

            // Returns a copy of the transfer state holding the captured condition.
            12 -> with(captured as BusinessCondition) {
                (arg as ActivityWalletTransferViewModel.UiState).copy(
                    businessCondition = this
                )
            }

            13 -> with(captured as WalletDetailVM) {
                // Applies WalletStateMapper(0, arg) to the current state; the Boolean argument may
                // be null.
                updateState { WalletStateMapper(0, arg as Boolean?)(it) as WalletDetailVM.UiState }
                Unit
            }

            14 -> with(captured as ActivitySpotSearchFragment) {
                val item = arg as PairBean
                // The result is set before finish so the opening screen receives the chosen pair
                // under "result". If the fragment has no activity, neither step happens.
                activity?.apply {
                    val intent = Intent()
                    intent.putExtra("result", item)
                    setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
                Unit
            }

            16 -> with(captured as CurrencyInfoContainerViewModel) {
                loadTokenEconomy(arg as String)
                Unit
            }

            17 -> with(captured as TokenEconomyViewModel) {
                val id = arg as String
                // The same id again triggers no reload. tokenId is updated before getTokenEconomy
                // runs.
                if (tokenId != id) {
                    tokenId = id
                    getTokenEconomy()
                }
                Unit
            }

            18 -> with(captured as TraderCurrentFollowerFragment) {
                // Only the follower's userId is passed on to the position check.
                val followerListBean = arg as FollowerListBean
                (viewModel as TraderCurrentFollowerViewModel).checkFollowerPosition(followerListBean.userId)
                Unit
            }

            19 -> with(captured as TraderOpenOrderFragment) {
                (viewModel as TraderOpenOrderViewModel).cancelOrder(arg as String)
                Unit
            }

            20 -> with(captured as TraderProfitShareFragment) {
                val id = arg as String
                // requireContext throws if the fragment is not attached when the id arrives.
                startActivity(
                    ProfitShareDetailDialogActivity.newIntent(
                        requireContext(),
                        id
                    )
                )
                Unit
            }

            21 -> with(captured as TraderClosePositionViewModel) {
                (arg as List<WsTickerBean>).firstOrNull()?.let {
                    val futureSymbolPrice = this.futureSymbolPrice
                    // The same futureSymbolPrice object is mutated and wrapped in a new UiState.
                    // Mark and index prices become null when the ticker lacks m or i.
                    futureSymbolPrice.tradePrice = it.t.c
                    futureSymbolPrice.markPrice = it.m?.mPx
                    futureSymbolPrice.indexPrice = it.i?.iPx
                    mutableState.update {
                        TraderClosePositionViewModel.UiState(futureSymbolPrice)
                    }
                }
                Unit
            }

            22 -> with(captured as FutureCalculatorAvgEntryPriceFragment) {
                // The position at the given index is removed and the list refreshed.
                refreshPositions(removePosition = arg as Int)
                Unit
            }

            23 -> with(captured as FutureCalculatorFragment) {
                val kuMexInfo = arg as KuMexInfo
                (viewModel as FutureCalculatorViewModel).apply {
                    // Replaces the whole state with one built only from the selected contract.
                    mutableState.update {
                        FutureCalculatorViewModel.UiState(kuMexInfo)
                    }
                }
                // Builds the symbol label from base and quote currencies, both passed through
                // xbtToBtc, then a space and the "perp" string.
                com.jallelor.sdk.SdkHelpers.setTextConcat(
                    kuMexInfo.bCcy.xbtToBtc(),
                    kuMexInfo.qCcy.xbtToBtc(),
                    " ",
                    binding.root.context.getString(R.string.perp),
                    binding.tvCurrentSymbol
                )
                // The drawer is closed once a contract has been picked.
                binding.drawerLayout.closeDrawers()
                Unit
            }

            24 -> with(captured as FutureCalculatorSlideFragment) {
                // If factory is null, the selection is ignored.
                factory?.invoke(arg as KuMexInfo)
                Unit
            }

            25 -> with(captured as AdjustMarginLeverageDialog) {
                binding.etLeverage.clearFocus()
                // The Float goes through toString so the BigDecimal keeps its short decimal form
                // rather than the binary expansion.
                val marginValue = BigDecimal((arg as Float).toString())
                val leverageValue = BigDecimal.valueOf(marginPair.second.toLong())
                // The fraction times the second value of marginPair is truncated to a whole
                // number. For example, 0.5 × 20 gives 10, and 0.04 × 20 = 0.8 gives 0.
                val rechargeAmount = marginValue.multiply(leverageValue)
                    .setScale(0, RoundingMode.DOWN).toInt()
                binding.etLeverage.setText(rechargeAmount.toString())
                // A result of 0 still shows "1" on the seek bar, while the text field shows "0".
                binding.seekbar.setTextShow(if (rechargeAmount == 0) 1.toString() else rechargeAmount.toString())
                Unit
            }

            // Copies the quote's c value into latestPrice.
            26 -> with(captured as ContractQuotes) {
                (arg as SharePositionViewModel.UiState).copy(
                    latestPrice = c
                )
            }

            27 -> with(captured as SwitchFutureMarginModeDialog) {
                // The clicked View is cast but not otherwise used. The current mode is reported
                // before the dialog is dismissed.
                arg as View
                clickAction.invoke(currentMode)
                dismiss()
                Unit
            }

            28 -> with(captured as AdJustMarginSheet) {
                binding.curPrice.clearFocus()
                val adjustAmount = arg as Float
                // The fraction is truncated to 2 decimals before multiplying, and the product is
                // truncated again. For example, maxAmount 123.456 with 0.333 gives 0.33 × 123.456
                // = 40.74048, which becomes "40.74". A null maxAmount gives "".
                val amount = maxAmount?.multiply(BigDecimal(adjustAmount.toString()).setScale(2, RoundingMode.DOWN))
                    ?.setScale(2, RoundingMode.DOWN)?.toPlainString() ?: ""
                binding.curPrice.setText(amount)
                Unit
            }

            else -> with(captured as ClosePositionSheet) {
                val title = arg as String
                binding.orderType.setText(title)
                val root = binding.root
                val tvMarkPrice = binding.markPriceValue
                val edtPrice = binding.editPriceValue
                // A title containing the localized "limit" string enables price entry and hides
                // the mark price. Any other title disables the field and shows the mark price
                // instead.
                if (title.contains(root.context.getString(R.string.limit))) {
                    edtPrice.hint = context.getString(R.string.please_enter_price)
                    edtPrice.isEnabled = true
                    tvMarkPrice.setViewVisibility(false, true)
                    // The price text is cleared in both cases, so a value typed under one order
                    // type never carries over to the other.
                    edtPrice.setText("")
                } else {
                    edtPrice.hint = ""
                    edtPrice.isEnabled = false
                    tvMarkPrice.setViewVisibility(true, true)
                    edtPrice.setText("")
                }
                Unit
            }
        }
    }
}

/*
 * Handles the add-invest bottom sheet's events, with kind choosing the callback. Kind 0 validates
 * and submits the typed amount, kinds 1, 2 and 4 load the data behind the amount limit, kind 3
 * closes the sheet, kind 5 reports success, and any other kind shows an error. The data moves from
 * the balance response to the follower overview to the bind params. Each stage reads what the
 * previous one stored on the sheet: first balance, then accountAmount, then bindParams and
 * amountLimit. Kind 4 chains the later two stages itself. Network calls run on the io scheduler
 * and deliver on the main thread, so sheet views are changed there.
 */
package ralvovo

import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.BalanceV2
import com.velrivex.poloniex.domain.model.BindParams
import com.velrivex.poloniex.domain.model.FollowerAccountOverView
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.futures.ralvovo.bottomsheet.AddInvestBottomSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

// kind selects the callback of the add-invest sheet: clicks, loaded data, invest result and errors
class AddInvestSheetHandler(private val sheet: AddInvestBottomSheet, private val kind: kotlin.Int) : Function1<kotlin.Any?, kotlin.Any> {
    /**
     * An early return inside kind 0 exits invoke with Unit and leaves the sheet open with its
     * error shown.
     */
    override fun invoke(p1: kotlin.Any?): kotlin.Any { return when(kind) {
        0 -> {
            val it = p1 as View
            val ctx = sheet.context
            // The amount checks run only once bindParams is loaded; before that, the amount is
            // submitted without them.
            if (sheet.bindParams != null) {
                // Empty or unparsable input counts as zero and fails the minimum check.
                val amount = sheet.contentBinding.amountInput.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
                val min = BigDecimal.ZERO
                if (amount <= min) {
                    sheet.showAmountError(ctx.getString(com.velrivex.design.R.string.input_less_than_min_amount))
                    return Unit
                }
                // A missing ralvoVo balance counts as zero, so any positive amount fails here.
                val max = BigDecimal(sheet.balance?.balance ?: "0")
                if (amount > max) {
                    sheet.showAmountError(ctx.getString(com.velrivex.design.R.string.insufficient_available_balance))
                    return Unit
                }
                // amountLimit is the room left under the trader's maximum principal, set when the
                // bind params arrive.
                if (amount > sheet.amountLimit) {
                    sheet.showAmountError(
                        ctx.getString(com.velrivex.design.R.string.followe_amount_limit,
                            "0",
                            FormatUtils.formatFixedDecimals(sheet.amountLimit.toDouble(), 8, 2)))
                    return Unit
                }
            }
            // The raw text is sent rather than the parsed decimal.
            val amount = sheet.contentBinding.amountInput.text.toString()
            sheet.futureRepository.appendInvest(sheet.trader.userId, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success, the caller's callback runs before the sheet closes.
                    sheet.successCallback.invoke()
                    sheet.dismiss()
                }, {
                    // An ApiException shows its errorMsg, and any other error shows its localized
                    // message.
                    sheet.showAmountError(if (it is ApiException) it.errorMsg  else it.localizedMessage)
                })
            Unit
        }
        1 -> {
            val trader = sheet.trader
            val response = p1 as FollowerAccountOverView
            // If the trader is not in the overview, accountAmount keeps its earlier value.
            val traderInfo = response.traders.find { it.userId == trader.userId }
            traderInfo?.run {
                sheet.accountAmount = this.principal
            }
            sheet.futureRepository.getBindParams(trader.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // bindParams is stored even when it is null, and a null value switches off the
                    // checks in kind 0.
                    sheet.bindParams = it
                    if (it != null) {
                        // The subtraction is done in decimals. For example, maxPrincipal 1000 and
                        // principal 250 give a limit of 750.
                        sheet.amountLimit =
                            BigDecimal(it.maxPrincipal.toString()) - BigDecimal(sheet.accountAmount.toString())
                        val dl =
                            FormatUtils.formatFixedDecimals(sheet.amountLimit.toDouble(), 8, 2)
                        // The hint reads 0~ followed by the formatted limit.
                        sheet.contentBinding.amountInput.hint  = "0~$dl"
                        // The all button fills in the smaller of the available balance and the
                        // limit. With a limit of 750, a balance of 500 fills 500, and a balance of
                        // 900 fills 750.
                        ViewUtils.onClick(sheet.contentBinding.amountAllBtn) {
                            val max = BigDecimal(sheet.balance?.balance ?: "0")
                            if (max >= sheet.amountLimit) {
                                sheet.contentBinding.amountInput.setText(FormatUtils.formatFixedDecimals(sheet.amountLimit.toDouble(), 8, 2))
                            } else {
                                sheet.contentBinding.amountInput.setText(FormatUtils.formatFixedDecimals(max.toDouble(), 8, 2))
                            }
                        }
                    }
                }, {
                })
            Unit
        }
        2 -> {
            // This is the same limit setup as kind 1's inner callback, for callers that pass
            // BindParams directly.
            val it = p1 as BindParams?
            sheet.bindParams = it
            if (it != null) {
                sheet.amountLimit = BigDecimal(it.maxPrincipal.toString()) - BigDecimal(sheet.accountAmount.toString())
                val dl =
                    FormatUtils.formatFixedDecimals(sheet.amountLimit.toDouble(), 8, 2)
                sheet.contentBinding.amountInput.hint  = "0~$dl"
                ViewUtils.onClick(sheet.contentBinding.amountAllBtn) {
                    val max = BigDecimal(sheet.balance?.balance ?: "0")
                    if (max >= sheet.amountLimit) {
                        sheet.contentBinding.amountInput.setText(FormatUtils.formatFixedDecimals(sheet.amountLimit.toDouble(), 8, 2))
                    } else {
                        sheet.contentBinding.amountInput.setText(FormatUtils.formatFixedDecimals(max.toDouble(), 8, 2))
                    }
                }
            }
            Unit
        }
        3 -> {
            val it = p1 as View
            // The clicked view is not used; any click just closes the sheet.
            sheet.dismiss()
            Unit
        }
        4 -> {
            val it = p1 as Response<*>
            // The response data is read as a map keyed by account, and only the ralvoVo entry
            // is used.
            val map = it.data as Map<String, BalanceV2>?
            if (map != null && map.contains("ralvoVo")) {
                // The balance!! below requires the ralvoVo entry to carry a balance string.
                sheet.balance = (it.data as Map<String, BalanceV2>)["ralvoVo"]
                sheet.balance?.run {
                    sheet.contentBinding.availableBalanceText.text =
                        FormatUtils.formatFixedDecimals(this.balance!!.toDouble(), 8, 2)
                }
            }
            // The overview is fetched even when the map lacks the entry; sheet.balance then keeps
            // its earlier value.
            sheet.futureRepository.followerAccountOverview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val trader = sheet.trader

                    val traderInfo = it.traders.find { it.userId == trader.userId }
                    traderInfo?.run {
                        sheet.accountAmount = this.principal
                    }
                    // Bind params are requested only after accountAmount is updated, so the limit
                    // subtracts the current principal.
                    sheet.futureRepository.getBindParams(trader.userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            sheet.bindParams = it
                            if (it != null) {
                                sheet.amountLimit =
                                    BigDecimal(it.maxPrincipal.toString()) - BigDecimal(sheet.accountAmount.toString())
                                val dl =
                                    FormatUtils.formatFixedDecimals(sheet.amountLimit.toDouble(), 8, 2)
                                sheet.contentBinding.amountInput.hint = "0~$dl"
                                ViewUtils.onClick(sheet.contentBinding.amountAllBtn) {
                                    val max = BigDecimal(sheet.balance?.balance ?: "0")
                                    if (max >= sheet.amountLimit) {
                                        sheet.contentBinding.amountInput.setText(FormatUtils.formatFixedDecimals(sheet.amountLimit.toDouble(), 8, 2))
                                    } else {
                                        sheet.contentBinding.amountInput.setText(FormatUtils.formatFixedDecimals(max.toDouble(), 8, 2))
                                    }
                                }
                            }
                        }, {
                        })
                }, {
                })
            Unit
        }
        5 -> {
            val it = p1 as VoidEntity
            // This mirrors the success branch of kind 0's submit.
            sheet.successCallback.invoke()
            sheet.dismiss()
            Unit
        }
        else -> {
            val it = p1 as Throwable
            // Any unlisted kind treats its argument as a Throwable and shows it the same way as
            // kind 0's submit error.
            sheet.showAmountError(if (it is ApiException) it.errorMsg  else it.localizedMessage)

        }

    }
    }
}

/*
 * Routes one untyped value to a handler chosen by caseIndex. Each handler casts the value to the
 * type it expects and writes derived state into the view model's observable fields or plain
 * properties. Many cases only recompute submitEnabled through canSubmit, while others derive fees,
 * address validity, borrow switches and amount limits. Case 7 nests callbacks: it sends success to
 * a new instance with index 24 and failure to WithdrawalViewModelFailureCallback with index 2.
 * Case 13 reads the preference key "withdrawal_auto_borrow_switch", and case 25 writes it.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.crossmargin.EnableCrossMarginResult
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.model.AddressValidateResult
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FeeModeBean
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.nts.findUsdPrice
import com.obvator.poloniex.main.nts.trade.util.OpenMarginUtil
import com.obvator.poloniex.main.withdrawal.v3.AmountInfo
import java.math.BigDecimal
import timber.log.Timber

/**
 * Callbacks of [WithdrawalViewModel], selected by [caseIndex].
 */
class WithdrawalViewModelCallback(val viewModel: WithdrawalViewModel, val caseIndex: Int) :
        (Any?) -> Unit {

    /**
     * The payload type depends entirely on caseIndex, and every cast is unchecked, so a payload
     * that does not match its index throws at the cast. Cases 1, 2, 3, 5, 6, 9, 12, 22, 27 and the
     * else branch ignore p0.
     */
    override fun invoke(p0: Any?) {
        when (caseIndex) {
            0 -> {
                // Removes only blockchains whose name equals "OMNI" exactly, so a currency with
                // [ERC20, OMNI] publishes [ERC20].
                viewModel.currencyMediator.setOrPostValue((p0 as NewCurrency).blockchains
                        .filter { it.blockchain != "OMNI" })
            }
            1 -> {
                viewModel.submitEnabled.setOrPostValue(viewModel.canSubmit())
            }
            2 -> {
                viewModel.submitEnabled.setOrPostValue(viewModel.canSubmit())
            }
            3 -> {
                viewModel.submitEnabled.setOrPostValue(viewModel.canSubmit())
            }
            4 -> {
                // The validation result is true when a field is valid, so it is negated here:
                // address == false sets addressInvalid to true.
                viewModel.addressInvalid.setOrPostValue(!(p0 as AddressValidateResult).address)
                viewModel.memoInvalid.setOrPostValue(!(p0).memo)
            }
            5 -> {
                viewModel.addressInvalid.setOrPostValue(false)
                viewModel.memoInvalid.setOrPostValue(false)
            }
            6 -> {
                viewModel.submitEnabled.setOrPostValue(viewModel.canSubmit())
            }
            // The result is not handled here. Success goes to a fresh callback with index 24,
            // which sets submitState, and failure goes to the failure callback with index 2.
            7 -> {
                (p0 as PoloResult<*>).onSuccess(WithdrawalViewModelCallback(viewModel, 24))
                        .onFailure(WithdrawalViewModelFailureCallback(viewModel, 2))
            }
            8 -> {
                // Only the success variant is handled, and any other value is ignored.
                when (p0) {
                    is WithdrawalLimitInfoResult.Success -> {
                        val info = p0.info
                        Timber.d(p0.toString())
                        viewModel.feeInfo.setOrPostValue(info.remaining)
                        viewModel.addressState.setOrPostValue(info.limit)
                    }
                }
            }
            9 -> {
                viewModel.submitEnabled.setOrPostValue(viewModel.canSubmit())
            }
            10 -> {
                // A null payload fails this cast.
                viewModel.cache = p0 as Map<*, *>
            }
            11 -> {
                // A result that is not a success keeps the previous securityItems.
                if (p0 is PoloResult.Success<*>) {
                    viewModel.securityItems = p0.data as SecurityItems
                }
            }
            12 -> {
                viewModel.submitEnabled.setOrPostValue(viewModel.canSubmit())
            }
            13 -> {
                // Expects a Pair of (list of NtsCurrency, Boolean flag).
                val (first, _) = p0 as Pair<*, *>
                viewModel.fieldMap = NTSCurrencyManager.parseToMap(first as List<NtsCurrency>)
                val borrowLive = viewModel.autoBorrowSwitch
                viewModel.verifiedFlag = p0.second as Boolean
                val data = viewModel.processing
                val currency = viewModel.fieldMap[viewModel.queryText]
                val z = p0.second as Boolean
                // Borrowing is available only when the flag is true and the currency under
                // queryText is present with supportBorrow. For example, flag true with
                // supportBorrow false gives false.
                val z1 = z && viewModel.fieldMap.containsKey(viewModel.queryText) && currency != null
                        && currency.supportBorrow
                // Assigned directly so that the next line can read the value back before the
                // borrow switch is derived.
                data.value = z1
                val it = viewModel.processing.value == true
                // The switch turns on only when borrowing is available and the stored preference
                // is true, which defaults to false.
                borrowLive.setOrPostValue(
                        it && viewModel.sharedPreferences.getBoolean("withdrawal_auto_borrow_switch", false)
                )
                viewModel.useMaxTransferable.setOrPostValue(borrowLive.value == true)
            }
            14 -> {
                // Mode 2 selects the extra fee, while mode 1 and any other mode fall back to
                // taking the fee from the amount.
                when ((p0 as FeeModeBean).mode) {
                    1 -> viewModel.feeType.setOrPostValue(WithdrawalFeeType.FEE_FROM_AMOUNT)
                    2 -> viewModel.feeType.setOrPostValue(WithdrawalFeeType.FEE_EXTRA)
                    else -> viewModel.feeType.setOrPostValue(WithdrawalFeeType.FEE_FROM_AMOUNT)
                }
            }
            15 -> {
                (p0 as Throwable).printStackTrace()
                // A failure clears submitState.
                viewModel.submitState.setOrPostValue(false)
            }
            16 -> {
                // Combines the new amount with the current extra fee, treating an unset fee as
                // zero. Cases 21 and 23 run the same computation when the fee or fee type changes.
                val amount = p0 as java.math.BigDecimal
                val fee = viewModel.extraFee.value ?: BigDecimal.ZERO
                viewModel.feeAmount.setOrPostValue(viewModel.subtractFee(amount, fee))
                viewModel.receiveAmount.setOrPostValue(viewModel.addFee(amount, fee))
            }
            17 -> {
                viewModel.addresses = p0 as List<*>
                // findUsdPrice returns (found, price). The multiplier changes only when a price
                // was found, otherwise it keeps its earlier value.
                val (first, second) = findUsdPrice(
                        viewModel.addresses,
                        viewModel.quoteCurrency
                )
                if (first) {
                    viewModel.multiplier = second
                }
            }
            18 -> {
                val customer = (p0 as Optional<*>).getOrNull() as Customer?
                if (customer != null) {
                    // True only when enableSpotCrossMargin is exactly "1", and a null
                    // businessesStatus gives false. An empty Optional leaves hasWhitelist
                    // unchanged.
                    viewModel.hasWhitelist = customer.businessesStatus?.enableSpotCrossMargin == "1"
                }
            }
            19 -> {
                // The raw string, possibly null, is handed to setExtraFee unparsed.
                viewModel.setExtraFee(p0 as String?)
            }
            20 -> {
                (p0 as Throwable).printStackTrace()
                // On error the extra fee is reset by passing null.
                viewModel.setExtraFee(null)
            }
            21 -> {
                val amount = viewModel.amount.value ?: BigDecimal.ZERO
                val fee = p0 as java.math.BigDecimal
                viewModel.feeAmount.setOrPostValue(viewModel.subtractFee(amount, fee))
                viewModel.receiveAmount.setOrPostValue(viewModel.addFee(amount, fee))
            }
            22 -> {
                viewModel.showLoadingDialog()
            }
            23 -> {
                // The cast only checks the type, and the fee type itself is not used. The amounts
                // are recomputed from the current amount and extra fee.
                p0 as WithdrawalFeeType
                val amount = viewModel.amount.value ?: BigDecimal.ZERO
                val fee = viewModel.extraFee.value ?: BigDecimal.ZERO
                viewModel.feeAmount.setOrPostValue(viewModel.subtractFee(amount, fee))
                viewModel.receiveAmount.setOrPostValue(viewModel.addFee(amount, fee))
            }
            24 -> {
                (p0 as Boolean?)?.let {
                    viewModel.submitState.setOrPostValue(it)
                }
            }
            25 -> {
                // Success also persists the auto-borrow preference that case 13 reads, so later
                // currency loads restore the switch.
                when (p0) {
                    is EnableCrossMarginResult.Success -> {
                        viewModel.hasWhitelist = true
                        viewModel.useMaxTransferable.setOrPostValue(true)
                        viewModel.sharedPreferences.edit()
                                .putBoolean("withdrawal_auto_borrow_switch", true)
                                .apply()
                    }
                    is EnableCrossMarginResult.Error -> {
                        // The error code is mapped through OpenMarginUtil.errorFromCode, and the
                        // result is placed in loadingEvent.
                        viewModel.loadingEvent.value = OpenMarginUtil.errorFromCode(p0.code)
                    }
                }
            }
            26 -> {
                val blockchain = p0 as Blockchain?
                if (blockchain == null) {
                    // A null blockchain leaves amountInfo unchanged.
                    return
                }
                // A missing or unparseable minimum becomes zero, and a negative one is clamped to
                // zero. For example, "abc" gives 0, "-5" gives 0 and "0.01" gives 0.01.
                val minAmount = (blockchain.minimum?.let {
                    try {
                        BigDecimal(it)
                    } catch (ignore: Throwable) {
                        null
                    }
                }
                        ?: BigDecimal.ZERO).let {
                    if (it.isNegative()) BigDecimal.ZERO else it
                }
                // Falls back to 8 decimals when the value is missing or not an integer.
                val decimals = (blockchain.decimals?.toIntOrNull() ?: 8)
                viewModel.amountInfo.setOrPostValue(AmountInfo(decimals, minAmount))
            }
            27 -> {
                viewModel.showLoadingDialog()
            }
            else -> {
                // Unknown indices show the loading dialog, the same as cases 22 and 27.
                viewModel.showLoadingDialog()
            }
        }
    }

}

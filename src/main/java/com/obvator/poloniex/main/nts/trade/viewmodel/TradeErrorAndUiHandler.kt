/*
 * Bundles unrelated one-argument callbacks, and caseId picks which one runs. They cover error
 * loggers, predicates, UiState transforms and actions that open fragments. Each branch casts p1 to
 * the type it expects, so a wrong argument type throws ClassCastException. Branches that open a
 * fragment do nothing when CommonController.openFragment is null.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel

import android.os.Bundle
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.otc.OtcMerchant
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.image.ImageUtils
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.nts.transfer2.TransferViewModel
import com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel
import com.obvator.poloniex.main.otc.features.payments.PayMethodDetailFragment
import com.obvator.poloniex.main.otc.merchant.MerchantHomeFragment
import timber.log.Timber
import java.math.BigDecimal

// Each caseId selects one of the callbacks bundled in this class.
class TradeErrorAndUiHandler(val caseId: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (caseId) {
            0 -> {
                val throwable = (p1 as Throwable)
                // Logs only the message at debug level and skips logging when the message is null;
                // case 9 does the same.
                throwable.message?.let { Timber.d(it) }
            }
            1 -> {
                val throwable = (p1 as Throwable)
                // Cases 1, 2 and 4 log the whole throwable at error level, stack trace included.
                Timber.e(throwable)
            }
            2 -> {
                val throwable = (p1 as Throwable)
                Timber.e(throwable)
            }
            3 -> {
                val param = (p1 as TradePageParam)
                // Predicate that is true only when isFuture is false.
                return !param.isFuture
            }
            4 -> {
                val throwable = (p1 as Throwable)
                Timber.e(throwable)
            }
            5 -> {
                val it = (p1 as RouterScreen)
                return it is RouterScreen.SpotTradingNts
            }
            6 -> {
                val it = (p1 as RouterScreen)
                // Any screen other than SpotTradingNts throws ClassCastException, so the input
                // must be one that case 5 accepts.
                return it as RouterScreen.SpotTradingNts
            }
            7 -> {
                val throwable = (p1 as Throwable)
                throwable.printStackTrace()
            }
            8 -> {
                p1 as Throwable
            }
            9 -> {
                val throwable = (p1 as Throwable)
                throwable.message?.let { Timber.d(it) }
            }
            10 -> {
                val throwable = (p1 as Throwable)
                // Cases 10 and 12 debug-log toString and also print the stack trace to standard
                // error.
                Timber.d(throwable.toString())
                throwable.printStackTrace()
            }
            11 -> {
                val throwable = (p1 as Throwable)
                throwable.printStackTrace()
            }
            12 -> {
                val throwable = (p1 as Throwable)
                Timber.d(throwable.toString())
                throwable.printStackTrace()
            }
            13 -> {
                val throwable = (p1 as Throwable)
                Timber.d(throwable.message)
            }
            14 -> {
                val it = (p1 as TransferViewModel.UiState)
                // copy keeps every other field and clears only availableAmount; cases 15 and 17
                // clear maxAmount and fiat the same way.
                return it.copy(availableAmount = null)
            }
            15 -> {
                val it = (p1 as TransferViewModel.UiState)
                return it.copy(maxAmount = null)
            }
            16 -> {
                val it = (p1 as TransferViewModel.UiState)
                // Both amounts become zero amounts rather than null, unlike the other UiState
                // resets.
                return it.copy(availableAmount = Money(BigDecimal.ZERO, ""), maxAmount = Money(BigDecimal.ZERO, ""))
            }
            17 -> {
                val it = (p1 as TransferViewModel.UiState)
                return it.copy(fiat = null)
            }
            18 -> {
                val it = (p1 as Optional<*>)
                return it.isPresent
            }
            19 -> {
                val it = (p1 as Throwable)
                Timber.d(it.message)
            }
            20 -> {
                val it = (p1 as Throwable)
                Timber.d(it.message)
            }
            21 -> {
                val it = (p1 as EarnAutoSubscribeSetViewModel.UiState)
                // Cases 21 and 22 return a copy with only stateOpen changed, to true or false.
                return it.copy( stateOpen = true)
            }
            22 -> {
                val it = (p1 as EarnAutoSubscribeSetViewModel.UiState)
                return it.copy(
                    stateOpen = false)
            }
            23 -> {
                val it = (p1 as Session)
                return it.isFullySignedIn
            }
            24 -> {
                val it = (p1 as Long)
                // Long subtraction with no clamp: 10 gives 35, and 50 gives -5.
                return 45 - it
            }
            25 -> {
                val it = (p1 as String)
                // Cases 25 and 28 open the same image viewer for the string, with download
                // enabled.
                CommonController.openFragment?.invoke(ImageUtils.newViewImageFragment(it, showDownload = true))
            }
            26 -> {
                val it = (p1 as OtcMerchant)
                // Only the merchant's uid is handed to the merchant home fragment.
                CommonController.openFragment?.invoke(MerchantHomeFragment.newFragment(it.uid))
            }
            27 -> {
                val detail = (p1 as OtcPaymentDetail)
                val fragment  = PayMethodDetailFragment().apply {
                    arguments = Bundle().apply {
                        // The detail goes into the fragment's arguments under this key;
                        // putParcelable requires OtcPaymentDetail to be Parcelable.
                        putParcelable("payment_method_detail", detail)
                    }
                }
                CommonController.openFragment?.invoke(fragment)
            }
            28 -> {
                val it = (p1 as String)
                CommonController.openFragment?.invoke(
                    ImageUtils.newViewImageFragment(it, showDownload = true))
            }
            else -> {
                p1 as OtcPaymentModelField
                // Any unlisted caseId treats p1 as a payment field, and a null value is shown as
                // an empty string.
                CommonController.openFragment?.invoke(ImageUtils.newViewImageFragment(p1.value ?: "", showDownload = true))
            }
        }
        // Branches without an earlier return give Unit, so only the predicate, transform and
        // arithmetic cases yield a value.
        return Unit
    }
}

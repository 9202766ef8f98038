/*
 * Bundles many small handlers behind one Function1, chosen by type. Most log a Throwable through
 * Timber at info, debug or error level. Some read one field from a result, such as Optional
 * presence, login result, token or a market sort key. Two replace a ScanLoginAuthVM UI state, and
 * several open MarketShareController with a bitmap. Return values differ by branch, so a caller
 * must use the type whose result it expects, and a wrong argument type throws ClassCastException.
 */
package com.obvator.poloniex.main.home

import android.graphics.Bitmap
import com.belbetor.authentication.login.LoginViewModel
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.poloniex.domain.model.HtxBindConfirmBean
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.PlatformStatus
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.VoidEntity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.login.ScanLoginAuthVM
import com.obvator.poloniex.main.markets.detail.share.MarketShareController
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import timber.log.Timber

class HomeEventHandler(
    private val type: Int,
) : Function1<@ParameterName("p1") Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when(type) {
            // Type 0 swallows the error without logging.
            0 -> {
                p as Throwable
                Unit
            }
            1 ->
                Timber.i(p as Throwable)
            2 ->
                Timber.i(p as Throwable)
            3 ->
                Timber.i(p as Throwable)
            4 ->
                Timber.i(p as Throwable)
            // Type 5 logs an empty string when the message is null, while type 6 skips logging
            // entirely.
            5 ->
                Timber.d((p as Throwable).message ?: "")
            6 -> {
                (p as Throwable).message?.let { Timber.d(it) }
                Unit
            }
            7 ->
                (p as Optional<*>).isPresent
            8 ->
                (p as LoginViewModel).loginResult
            9 ->
                (p as HtxBindConfirmBean).bindResult
            // True whenever MM is anything but "ON", including null.
            10 ->
                (p as PlatformStatus).MM != "ON"
            11 ->
                (p as Session).token
            // Types 12 and 13 ignore the incoming state and return a new one with the flag set to
            // true or false.
            12 -> {
                p as ScanLoginAuthVM.UiState
                ScanLoginAuthVM.UiState(true)
            }

            13 -> {
                p as ScanLoginAuthVM.UiState
                ScanLoginAuthVM.UiState(false)
            }
            14 -> {
                val startTime = (p as MarketBean).tradableStartTime
                // Negated, so ascending order on this key puts later start times first: "2000"
                // gives -2000, ahead of "1000" at -1000. Null or blank gives 0, which lands after
                // every positive time. A non-numeric string throws NumberFormatException.
                if (!startTime.isNullOrBlank()) -startTime.toLong() else 0L
            }
            15 ->
                (p as MarketBean).sort ?: 0
            16 ->
                Timber.i(p as Throwable)
            17 -> {
                val bitmap = p as Bitmap
                // The bitmap is stored on MarketShareController before the controller is pushed.
                // The push fades with duration 0, so it appears at once, and the pop uses the
                // default fade. If naviToController is null, the bitmap is stored but nothing
                // opens.
                MarketShareController.setBitmap(bitmap)
                val transaction = RouterTransaction.with(MarketShareController())
                transaction.pushChangeHandler(FadeChangeHandler(0))
                transaction.popChangeHandler(FadeChangeHandler())
                CommonController.naviToController?.invoke(transaction)
                Unit
            }

            18 -> {
                val bitmap = p as Bitmap
                // Same share flow as type 17.
                MarketShareController.setBitmap(bitmap)
                val transaction = RouterTransaction.with(MarketShareController())
                transaction.pushChangeHandler(FadeChangeHandler(0))
                transaction.popChangeHandler(FadeChangeHandler())
                CommonController.naviToController?.invoke(transaction)
                Unit
            }

            19 -> {
                val bitmap = p as Bitmap
                MarketShareController.setBitmap(bitmap)
                val transaction = RouterTransaction.with(MarketShareController())
                transaction.pushChangeHandler(FadeChangeHandler(0))
                transaction.popChangeHandler(FadeChangeHandler())
                CommonController.naviToController?.invoke(transaction)
                Unit
            }

            20 -> {
                Timber.i(p as Throwable)
            }
            21 -> {
                Timber.i(
                            p as Throwable
                        )
            }
            22 -> {
                // Same share flow as type 17.
                val bitmap = p as Bitmap
                MarketShareController.setBitmap(bitmap)
                val transaction = RouterTransaction.with(MarketShareController())
                transaction.pushChangeHandler(FadeChangeHandler(0))
                transaction.popChangeHandler(FadeChangeHandler())
                CommonController.naviToController?.invoke(transaction)
                Unit
            }

            23 -> {
                Timber.e(
                            p as Throwable
                        )
            }
            24 -> {
                Timber.e(
                            p as Throwable
                        )
            }
            25 -> {
                p as VoidEntity
                Unit
            }
            26 -> {
                Timber.d((p as Throwable).message)
            }
            27 -> {
                p as VoidEntity
                // Type 27 only logs success after checking the result is a VoidEntity.
                Timber.d("addFavorites --> success")
            }
            28 -> {
                Timber.d((p as Throwable).localizedMessage)
            }
            else ->
                (p as Optional<*>).isPresent
        }
    }

}

/*
 * Shows each OTC order detail from a flow in the confirm-order fragment's views while the
 * lifecycle owner is at least in the given state. Each detail fills the text fields and then
 * restarts a once-per-second Rx countdown. The countdown lives in the fragment's disposables,
 * which every new detail clears first, so only one timer writes the minute and second views at a
 * time.
 */
package com.obvator.poloniex.main.otc

import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcConfirmOrderFragment.collectOrderDetail(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<OtcOrderDetail>
) {
    // Suspends until the owner is destroyed. Collection restarts each time the state is reached
    // and is cancelled when the lifecycle drops below it, so callers launch this in its own
    // coroutine.
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collectLatest { orderDetail ->
            val coin = orderDetail.orderInfo.cryptoAssetName
            setCurrencyImage(coin, binding.coin, sharedPreferences.isDarkThemeEnabled())
            binding.merchantName.text = orderDetail.merchantInfo.nickName
            // An empty nickname makes first() throw NoSuchElementException.
            binding.merchantAvatar.setLabel(orderDetail.merchantInfo.nickName.first(), "#616161")
            // The side word is coloured with the theme's green line for buys and its red line for
            // sells, then followed by a space and the asset name.
            val text: SpannableString = if (orderDetail.orderInfo.isBuy()) {
                SpannableString(getString(R.string.buy))
                    .apply { setForegroundColor(requireContext(), requireContext().getThemeResourceId(R.attr.design_greenLine)) }
            } else {
                SpannableString(getString(R.string.sell))
                    .apply { setForegroundColor(requireContext(), requireContext().getThemeResourceId(R.attr.design_redLine)) }
            }
            binding.orderSide.text = SpannableStringBuilder(text).append(" ").append(orderDetail.orderInfo.cryptoAssetName)

            binding.amount.text = orderDetail.orderInfo.quoteAssetSymbol + FormatUtils.formatFixedDecimals(BigDecimal(orderDetail.orderInfo.amount).toDouble(), 2, 4)

            binding.price.text = orderDetail.orderInfo.quoteAssetSymbol + FormatUtils.formatFixedDecimals(orderDetail.orderInfo.quote.toDouble(), 2, 4)

            binding.quantity.text = "${orderDetail.orderInfo.quantity} ${orderDetail.orderInfo.cryptoAssetName}"

            binding.orderNo.text = orderDetail.orderInfo.orderNo

            // Formats using the device's default time zone and locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            binding.createTime.text = sdf.format(orderDetail.orderInfo.gmtCreate)

            val countDownTime = orderDetail.c2cOrder.cancelCountDown
            // When collectLatest cancels this block, the Rx timer keeps running, so the previous
            // countdown is disposed here; clear keeps the container usable for the add below.
            disposables.value.clear() // Clear previous count down
            // Example: a countDownTime of 90 emits ticks 0 to 90, mapped to 90 down to 0. The
            // views show 1 and 30 first and 0 and 0 last; seconds are not zero-padded.
            disposables.value.add(
                Flowable.interval(0, 1, TimeUnit.SECONDS)
                    .take(countDownTime + 1L)
                    .map { data ->
                        val timeText = countDownTime - data
                        timeText
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { timeText ->
                        binding.countdownMinutes.text = (timeText / 60).toString()
                        binding.countdownSeconds.text = (timeText % 60).toString()
                    }
            )
        }
    }
}

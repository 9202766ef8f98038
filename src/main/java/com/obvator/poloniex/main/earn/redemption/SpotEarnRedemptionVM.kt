/*
 * Backs a screen for redeeming an earn asset, with the chosen asset, the entered amount, the
 * redeem rate and the redeemable limit held in mutable fields that the screen sets before calling
 * the loaders. Icon loading checks the amount against the step and limit, then puts the icon URL
 * and any input error into UiState. Rate loading fetches rate tiers for a product, keeps the rate
 * of the tier matching the asset's locked days, and puts the full list into UiState. Redeem
 * submits the amount, publishes a refresh event and passes the result to the caller. Every Rx
 * stream runs on io, is observed on the main thread and is collected as a Flow in viewModelScope,
 * with errors logged.
 */
package com.obvator.poloniex.main.earn.redemption

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.spotearn.FlexiMaxRedeemRate
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemSuccess
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.spotearn.event.SpotEarnRefreshEvent
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.earn.InputErrorType
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * @describe 基础赚币赎回viewmodel
 */
class SpotEarnRedemptionVM(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val spotEarnManager: SpotEarnManager,
    internal val sharedPreferences: SharedPreferences,
) : BaseViewModel<SpotEarnRedemptionVM.UiState>(application) {

    /**
     * Null means nothing is entered, so the input check reports no error; redeem sends an empty
     * string in that case.
     */
    var amount:BigDecimal?=null
    /**
     * Supplies the scale for the amount step, the locked days for tier matching and the currency
     * name for icon and rate matching; redeem does nothing while this is null.
     */
    var selectedAsset: SpotEarnAssetItem? = null
    /**
     * Stays 0.0 until a rate load finds a matching tier, and goes back to 0.0 when a later load
     * finds none.
     */
    var redeemRate: Double = 0.0  // 赎回费率

    //可赎回数量
     var amountLimit: BigDecimal?=null

    override fun defaultUiState() = UiState()

    /**
     * Below one step is too little, above the redeemable limit too much; with no amount or no
     * asset there is nothing to check.
     */
    private fun checkRedeemInputError(amount: BigDecimal?, asset: SpotEarnAssetItem?, limit: BigDecimal): InputErrorType? {
        if (amount == null || asset == null) return null
        return when {
            // Both comparisons are strict, so amounts exactly equal to the step or to the limit
            // pass; with step 0.01 and limit 5, 0.005 gives LESS_THAN_MIN, 5.00 gives null and
            // 5.01 gives BIGGER_THAN_MAX.
            amount < getAmountStep() -> InputErrorType.LESS_THAN_MIN
            amount > limit -> InputErrorType.BIGGER_THAN_MAX
            else -> null
        }
    }

    //获取赎回数量精度位数
    fun getAmountStep(): BigDecimal {
        // The power is exact in BigDecimal: a scale of 2 gives 0.01, and a missing scale gives
        // 0.1^8 = 0.00000001.
        return BigDecimal("0.1").pow(selectedAsset?.subscribeScale?.toInt() ?: 8)
    }

    fun getCurrencyIcon() {
        viewModelScope.launch {
            // Only Success results change state; other results are ignored, and errors are only
            // logged.
            publicMarketsManager.getTickersIcons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { error ->
                    Timber.i(error)
                }.collect { result ->
                    when (result) {
                        is TickersIconsResult.Success -> {
                            // The input error is checked again on every icon result; an icon is
                            // picked when its code equals the currency name, and the URL falls
                            // back to an empty string when nothing matches.
                            updateState {
                                it.copy(
                                    inputError = checkRedeemInputError(amount,selectedAsset,amountLimit!!),
                                    tickerIcon = result.tickersIcons.firstOrNull { icon ->
                                        icon.code == selectedAsset?.subscribeCurrencyName.orEmpty()
                                    }?.getIconUrl(sharedPreferences.isDarkThemeEnabled()) ?: ""
                                )
                            }
                        }

                        else -> {}
                    }
                }
        }
    }


    //获取赚币赎回result列表(可根据当前赚币类型自动匹配返回数据)
    fun getFlexiMaxRedeemRate(productId: String, onError: ((String, String) -> Unit)?) {
        viewModelScope.launch {
            repository.getPairInfo(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The dialog shows on subscribe and hides in doFinally, so it also hides after
                    // an error.
                    showLoadingDialog()
                }
                .doFinally {
                    hideLoadingDialog()
                }
                .asFlow()
                .catch { error ->
                    Timber.i(error)
                    onError?.let {
                        if (error is ApiException) it.invoke(error.errorCode, error.errorMsg ?: "")
                        else it.invoke("-1", error.localizedMessage ?: "")
                    }
                }
                .collect { result ->
                    var acquireDay = selectedAsset?.lockedDays ?: 0
                    //匹配当前赚币rate费率值
                    val selectedRate = result.firstOrNull { it.subscribeCurrencyName == selectedAsset?.subscribeCurrencyName }
                    // A missing maxDays counts as 0 and a negative one matches any locked days;
                    // with 30 locked days and tiers 7, 90, -1, the 90 tier wins, while 0 locked
                    // days picks the first tier.
                    redeemRate = selectedRate?.redeemRate?.firstOrNull { acquireDay <= (it.maxDays ?: 0) || (it.maxDays ?: 0) < 0 }?.rate?.toDouble() ?: 0.0
                    // The whole list goes into state, while the matched rate is kept only in
                    // redeemRate.
                    updateState {
                        it.copy(
                            flexiMaxRedeemRate = result
                        )
                    }
                }
        }
    }

    fun redeem(onError: ((String, String) -> Unit)?, onSuccess: ((SpotEarnRedeemSuccess) -> Unit)?) {
        selectedAsset?.let {
            viewModelScope.launch {
                // With a non-empty asset id, getSwapHistory is called with that id; otherwise
                // getTransferLimits is called with productId, or "0" when it is missing.
                val amount = amount?.toPlainString() ?: ""
                ((if (!it.id.isNullOrEmpty()) repository.getSwapHistory(it.id!!, amount) else null)
                    ?: repository.getTransferLimits(it.productId ?: "0", amount))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .asFlow()
                    .catch { error ->
                        Timber.i(error)
                        onError?.let {
                            if (error is ApiException) it.invoke(error.errorCode, error.errorMsg ?: "")
                            else it.invoke("-1", error.localizedMessage ?: "")
                        }
                    }
                    .collect { success ->
                        spotEarnManager.publishProcessor.onNext(SpotEarnRefreshEvent.Refresh)
                        // The refresh event is handed to publishProcessor before onSuccess runs.
                        onSuccess?.invoke(success)
                    }
            }
        }
    }


    data class UiState(
        val login: Boolean? = false,                         //是否登录
        val inputError: InputErrorType? = null,              //输入异常
        val available: String? = null,                       //可使用数量
        val tickerIcon: String? = null,                      //币种图标
        val flexiMaxRedeemRate: List<FlexiMaxRedeemRate> = emptyList(),
    )
}

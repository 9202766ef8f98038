/*
 * Backs the screen for subscribing to a spot-earn product. It takes the selected product item, the
 * typed amount, the existing balance, the quotas and the rates, and derives the shown APY,
 * estimated interest, input error, KYC flag and preselected coupon. Choosing an item
 * (selectProduct) or changing the amount (setAmount) fans out into applyLastQty, updateRate,
 * updateCoupon and refreshKycState. Each of these writes into the immutable UiState through
 * updateState. updateRate always ends in applyRate, which checks limits and formats the interest
 * from estimateInterest. getTickers fills the exchange rates used when interest is paid in another
 * currency, and subscribe places the order and publishes a refresh event on success.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import io.reactivex.BackpressureStrategy
import com.jallelor.sdk.SdkHelpers
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belbetor.common.BaseViewModel
import com.obvator.poloniex.main.calculateRate
import com.obvator.poloniex.main.earn.InputErrorType
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnLastQty
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeSuccess
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTierRate
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.spotearn.event.SpotEarnRefreshEvent
import com.velrivex.poloniex.domain.utils.FormatUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * The mutable fields below are inputs the update methods read when called. They are not observed,
 * so after changing one the matching update method must be called again for UiState to follow.
 */
class SpotEarnSubscribeVM @Inject constructor(
    application: Application,
    val tradeSystemRepository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val balanceManager: BalanceManager,
    val spotEarnManager: SpotEarnManager,
    val customerManager: CustomerManager,
    val preferences: SharedPreferences
) : BaseViewModel<SpotEarnSubscribeVM.UiState>(application) {
    /**
     * Read only by refreshKycState; while null the KYC check is skipped and treated as accepted.
     */
    var customer: Customer? = null
    /**
     * When true, updateRate uses tier 0 whatever the amount.
     */
    var useFirstTierRate = false
    /**
     * Amount typed by the user; null counts as zero in getTotalAmount and updateCoupon.
     */
    var inputAmount: BigDecimal? = null
    /**
     * Annual rate last passed to applyRate, used as the multiplier in estimateInterest.
     */
    var rate: BigDecimal? = null
    /**
     * While false, updateCoupon preselects the best-ranked coupon; once true, it stops overwriting
     * the chosen coupon, though it can still clear it.
     */
    var couponsLoaded = false
    var productId: String? = null
    /**
     * Existing holding. applyRate validates this value, not inputAmount, and null skips validation
     * entirely.
     */
    var balanceAmount: BigDecimal? = null

    /**
     * -1 means nothing chosen; an out-of-range index is stored but changes no state.
     */
    var selectedIndex = -1
    /**
     * Empty until getTickers emits; a missing pair makes the conversion in estimateInterest fail
     * inside runCatching.
     */
    var exchangeRates = listOf<SymbolTicker>()
    /**
     * Unfiltered rewards that updateCoupon narrows and ranks into coupons.
     */
    var rewards = listOf<MyReward>()
    /**
     * Rewards matching the current item's tag, best first; hasUsedCoupon and couponSupport read
     * this list.
     */
    var coupons = listOf<MyReward>()
    var pendingRewards = listOf<String>()

    /**
     * Null is treated as zero by applyRate, so any positive balance then hits BIGGER_THAN_BALANCE
     * unless an earlier check fires.
     */
    var maxAmount: BigDecimal? = null
    /**
     * Per-product remaining quantities, matched to the current item by productId in applyLastQty.
     */
    var lastQtyList: List<SpotEarnLastQty>? = null
    /**
     * Smaller of the user's and the product's remaining quantity; null counts as zero in
     * applyRate.
     */
    var remainingQuota: BigDecimal? = null

    /**
     * tierRateStep -1 means no tier reached; kycBlacklist stays (null, null) until refreshKycState
     * runs.
     */
    override fun defaultUiState() = UiState(
        product = null,
        productItem = null,
        tickerIcon = null,
        intetset = null,
        available = null,
        inputError = null,
        quota = null,
        autoSubscribe = null,
        tierRateStep = -1,
        currentAmount = null,
        estApy = null,
        minQuantity = BigDecimal.ZERO,
        flexiMaxRedeemRate = listOf(),
        kycBlacklist = Pair(null, null),
        coupon = null,
        couponSupport = false
    )

    /**
     * Every derived method reads the item from state, so they all do nothing useful until
     * selectProduct has stored a productItem.
     */
    fun currentItem() = state.value.productItem

    /**
     * Daily interest is amount × annual rate ÷ 365, kept to 8 decimals rounded down, then
     * multiplied by the period for fixed-term items. Example: 1000 at 0.05 gives 50 ÷ 365 =
     * 0.13698630, and with a 30-day period 4.10958900. A null rate yields zero, and with no
     * selected item the result is 0.0.
     */
    fun estimateInterest(
        amount: BigDecimal,
        decimal: BigDecimal?
    ): Double {
        val item = currentItem() ?: return 0.0
        var interest = amount.multiply(decimal ?: BigDecimal.ZERO)
            .divide(BigDecimal(365), 8, RoundingMode.DOWN)
        if (!item.isFlexible()) {
            interest = interest.multiply(BigDecimal(item.period))
        }
        if (item.subscribeCurrencyName != item.interestCurrencyName) {
            // If calculateRate throws for the currency pair, the exception is swallowed and the
            // interest stays in the subscribe currency.
            kotlin.runCatching {
                interest = interest.multiply(
                    exchangeRates.calculateRate(
                        item.subscribeCurrencyName,
                        item.interestCurrencyName
                    )
                )
            }
        }
        return interest.toDouble()
    }

    fun selectProduct(index: Int) {
        selectedIndex = index
        state.value.product?.let { product ->
            val args = selectedIndex in product.productList.indices
            if (args) {
                // productItem and minQuantity are stored first because every call below reads them
                // through currentItem and state.
                updateState { it.copy(productItem = product.productList[selectedIndex],
                    minQuantity = BigDecimal(product.productList[selectedIndex].minQuantity)) }
                // Runs before updateRate so the quota and the re-applied amount are in place when
                // the rate and limits are computed.
                applyLastQty()
                currentItem()?.let { item ->
                    updateState { it.copy(tickerIcon = item.subscribeCurrencyName) }
                } ?: updateState { it.copy(tickerIcon = null) }
                updateRate()
                updateCoupon()
                refreshKycState()
                // Must come after updateCoupon, which rebuilds coupons for the new item.
                updateState { it.copy(couponSupport = coupons.isNotEmpty()) }
                // The auto-subscribe setting is fetched only for flexible items that allow it;
                // otherwise the previous autoSubscribe value in state is left unchanged.
                if (product.productList[selectedIndex].type == SpotEarnProductType.FLEXIBLE &&
                    product.productList[selectedIndex].autoSubscribeEnable) {
                    val productId = product.productList[selectedIndex].productId
                    viewModelScope.launch {
                        val autoSubscribe = spotEarnManager.getAutoSubscribe(productId)
                        updateState { it.copy(autoSubscribe = autoSubscribe) }
                    }
                }
            }
        }
    }

    //UiEvent
    fun setAmount(decimal: BigDecimal?) {
        // The amount is shown with the item's subscribeScale (8 decimals if there is no item). A
        // zero, negative or null amount clears the display, and the rate, KYC flag and coupon are
        // then recomputed because all three depend on the amount.
        inputAmount = decimal
        if (decimal != null) {
            if (decimal.toDouble() <= 0.0) {
                updateState { it.copy(currentAmount = null) }
            } else {
                val formatted = FormatUtils.formatWithPattern(
                    decimal.toDouble(),
                    currentItem()?.subscribeScale?.toInt() ?: 8,
                    true,
                    true
                )
                updateState { it.copy(currentAmount = formatted) }
            }
        } else {
            updateState { it.copy(currentAmount = null) }
        }
        updateRate()
        refreshKycState()
        updateCoupon()
    }

    /**
     * estApy is shown only for a positive rate.
     */
    fun applyRate(decimal: BigDecimal) {
        rate = decimal
        if (decimal.toDouble() <= 0.0) {
            updateState { it.copy(estApy = null) }
        } else {
            updateState { it.copy(estApy = decimal.toPlainString()) }
        }

        var amountValid = false
        balanceAmount?.let { balance ->
            var errorState = false
            currentItem()?.let {
                // Checks run in order (minimum, remaining quota, then maxAmount) and the first hit
                // wins. Example: balance 50 with minimum 100 gives LESS_THAN_MIN before the quota
                // is looked at.
                if (balance < state.value.minQuantity) {
                    updateState { it.copy(inputError = InputErrorType.LESS_THAN_MIN) }
                    errorState = true
                } else if (balance > (remainingQuota ?: BigDecimal.ZERO)) {
                    updateState { it.copy(inputError = InputErrorType.BIGGER_THAN_MAX) }
                    errorState = true
                } else if (balance > (maxAmount ?: BigDecimal.ZERO)) {
                    updateState { it.copy(inputError = InputErrorType.BIGGER_THAN_BALANCE) }
                    errorState = true
                }
            }

            // Also reached when no item is selected, because no check ran; the error is then
            // cleared and the amount counts as valid.
            if (!errorState) {
                updateState { it.copy(inputError = null) }
                amountValid = true
            }
        }

        // Without a valid entered amount the estimate is only shown for an existing positive holding
        if (!amountValid && inputAmount?.isPositive != true) {
            updateState { it.copy(intetset = null) }
            // No balance means no validation ran, so any earlier error is cleared.
            if (balanceAmount == null) {
                updateState { it.copy(inputError = null) }
            }
            return
        }

        currentItem()?.let { subscribe ->
            val scale = currentItem()?.interestScale?.toInt() ?: 8
            // Interest is estimated on balance plus input, using the rate stored at the top of
            // this method and the item's interestScale (8 by default).
            val interest = estimateInterest(getTotalAmount(), rate)
            updateState {
                it.copy(
                    intetset = FormatUtils.formatWithPattern(interest, scale, true, true) +
                            " " + subscribe.interestCurrencyName
                )
            }
        }
    }

    fun applyMaxAmount(amount: BigDecimal?) {
        maxAmount = amount
        amount?.let { value ->
            val formatted = FormatUtils.formatWithPattern(
                value.toDouble(),
                currentItem()?.subscribeScale?.toInt() ?: 8,
                true,
                true
            )
            updateState { it.copy(available = formatted) }
        } ?: updateState { it.copy(available = null) }
    }

    fun applyRemainingQuota(quota: BigDecimal?) {
        remainingQuota = quota
        quota?.let { value ->
            val formatted = FormatUtils.formatWithPattern(
                value.toDouble(),
                currentItem()?.subscribeScale?.toInt() ?: 8,
                true,
                true
            )
            updateState { it.copy(quota = formatted) }
        } ?: updateState { it.copy(quota = null) }
    }

    // UseCase

    /**
     * 获取理财项目详情
     */
    fun getSpotEarnProduct() {
        // The product whose currency matches productId is picked from the product list; each
        // list emission reloads the dependent data.
        viewModelScope.launch {
            // The system-time source is turned into a Flowable that keeps the latest value,
            // subscribed on the io scheduler and wrapped by SdkHelpers.toMainThreadFlow. Errors
            // are logged and end collection, and collectLatest restarts handling when a newer
            // value arrives.
            SdkHelpers.toMainThreadFlow(
                tradeSystemRepository.getSystemTime()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.io()),
                "observeOn(...)"
            ).catch {
                Timber.i(it)
            }.collectLatest {
                handleSpotEarnProducts(it)
            }
        }
    }

    /**
     * Turns the product's auto-subscribe on or off. onError gets the error code and message,
     * onSuccess the saved setting.
     */
    suspend fun autoSubscribe(
        autoSubscribe: Boolean,
        productId: String,
        onError: (String, String) -> Any?,
        onSuccess: (Any?) -> Any?
    ) {
        // Suspends the caller until the flow completes. Thrown errors are reported with code "-1",
        // and failed results pass their own code converted to a string.
        spotEarnManager.autoSubscribeFlow(productId, autoSubscribe)
            .catch { e ->
                Timber.i(e)
                onError("-1", e.localizedMessage ?: "")
            }
            .collectLatest { result ->
                result.onSuccess { onSuccess(it) }
                    .onFailure { code, message -> onError(code.toString(), message ?: "") }
            }
    }

    /**
     * Updates tierRateStep and the rate for the current item; every branch ends in applyRate, so
     * limits and interest are refreshed too.
     */
    fun updateRate() {
        currentItem()?.let { subscribe ->
            when {
                subscribe.isTierRate() -> {
                    when {
                        // Forces tier 0 and its rate regardless of the amount.
                        useFirstTierRate -> {
                            updateState { it.copy(tierRateStep = 0) }
                            val id = subscribe.tierRate.first().rate
                            applyRate(BigDecimal(id))
                        }
                        else -> {
                            // Highest tier whose lower bound the total amount exceeds
                            val index = subscribe.tierRate.indexOfLast {
                                getTotalAmount().isPositive &&
                                        getTotalAmount() > BigDecimal(it.minQuantity)
                            }

                            // indexOfLast gives -1 when the total is not positive or does not
                            // exceed the first tier's minimum.
                            updateState { it.copy(tierRateStep = index) }

                            when {
                                // For -1 or 0 the first tier's rate applies directly. A positive
                                // index implies a positive total, so the division below never
                                // divides by zero.
                                index <= 0 -> {
                                    applyRate(BigDecimal(subscribe.tierRate[0].rate))
                                }
                                else -> {
                                    // Full lower tiers plus the part of the current tier, averaged over the total
                                    val interestPlusAmount =
                                        subscribe.tierRate.subList(0, max(0, index))
                                            .map {
                                                (it.maxQuantity.toDouble() -
                                                        it.minQuantity.toDouble()) *
                                                        it.rate.toDouble()
                                            }.sum()
                                            .plus(
                                                (getTotalAmount().toDouble() -
                                                        subscribe.tierRate[index].minQuantity.toDouble()) *
                                                        subscribe.tierRate[index].rate.toDouble())
                                    // Example: tiers [0–1000 at 0.05, 1000–5000 at 0.03] and total
                                    // 3000 give index 1. The sum is 1000 × 0.05 + 2000 × 0.03 =
                                    // 110, and 110 ÷ 3000 ≈ 0.0367.
                                    applyRate(BigDecimal(interestPlusAmount / getTotalAmount().toDouble()))
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Non-tiered items have a single rate.
                    applyRate(BigDecimal(subscribe.rate))
                }
            }
        }
    }

    /**
     * Finds the current item's remaining-quantity record. The quota becomes the smaller of the
     * user and product values (compared as doubles): for example, user 500 and product 200 give
     * 200. The record's currentAmount is then re-applied. With no matching record or no list, the
     * quota drops to zero and the amount is cleared.
     */
    fun applyLastQty() {
        lastQtyList
            ?.firstOrNull { it.productId == currentItem()?.productId }
            ?.run {
                applyRemainingQuota(
                    if (userRemainingQty.toDouble() > productRemainingQty.toDouble())
                        BigDecimal(productRemainingQty)
                    else
                        BigDecimal(userRemainingQty)
                )
                setAmount(currentAmount)
            } ?: run {
            applyRemainingQuota(BigDecimal.ZERO)
            setAmount(null)
        }
    }

    fun updateCoupon() {

        if (rewards.isEmpty()) {
            updateState { it.copy(coupon = null) }
            coupons = listOf()
            return
        }

        // Coupons are matched to the item through productTag equal to couponEarnTag.
        val tag = currentItem()?.productTag
        val totalBalance = (inputAmount ?: BigDecimal.ZERO).add(balanceAmount ?: BigDecimal.ZERO)
        // With no amount entered, coupons are ranked as if the amount were unlimited
        val _totalBalance = if (totalBalance.signum() == 0)
            BigDecimal(Int.MAX_VALUE)
        else
            totalBalance

        // Ranked by the interest each reward yields on the total amount, highest first.
        coupons = rewards.filter { reward ->
            reward.couponEarnTag == tag
        }.sortedByDescending { reward -> reward.getInterest(_totalBalance.toDouble()) }

        // Runs after coupons is rebuilt because hasUsedCoupon reads the new list; a coupon already
        // in use on a flexible item suppresses preselection.
        if (hasUsedCoupon()) {
            updateState { it.copy(coupon = null) }
            return
        }

        if (!couponsLoaded) {
            updateState { it.copy(coupon = coupons.firstOrNull()) }
        }
    }

    /**
     * A positive typed amount counts as KYC-acceptable without a check. Otherwise the item judges
     * the customer's level, with a missing level passed as 0, and no customer or no item counts as
     * accepted. The stored pair is (item is tiered, accepted).
     */
    fun refreshKycState() {
        val accept = if ((inputAmount?.isPositive) == true)
            true
        else customer?.let { customer ->
            currentItem()?.isKycLevelAcceptable(customer.kycInfo?.kycLevel?.toInt() ?: 0)
        } ?: true
        val tierRate = currentItem()?.isTierRate() ?: false
        updateState {
            it.copy(
                kycBlacklist =
                Pair(tierRate, accept)
            )
        }
    }

    /**
     * Only flexible items are considered; the return true inside run leaves hasUsedCoupon itself,
     * because the lambdas are inline.
     */
    fun hasUsedCoupon(): Boolean =
        currentItem()?.let { subscribe ->
            if (subscribe.isFlexible() && coupons.isNotEmpty()) {
                coupons.firstOrNull { reward ->
                    reward.isInUsed()
                }?.run {
                    return true
                }
            }
            false
        } ?: false

    /**
     * Null parts count as zero: a balance of 200 plus an input of 50 gives 250.
     */
    fun getTotalAmount(): BigDecimal = (balanceAmount ?: BigDecimal.ZERO).add(inputAmount ?: BigDecimal.ZERO)

    /**
     * Immutable snapshot of the screen, replaced only through copy in updateState; intetset holds
     * the formatted interest with its currency.
     */
    data class UiState(
        val product: SpotEarnProduct?,
        val productItem: SpotEarnProductItem?,
        val tickerIcon: String?,
        val intetset: String?,
        val available: String?,
        val inputError: InputErrorType?,
        val quota: String?,
        val autoSubscribe: Boolean?,
        val tierRateStep: Int,
        val currentAmount: String?,
        val estApy: String?,
        val minQuantity: BigDecimal,
        val flexiMaxRedeemRate: List<SpotEarnTierRate>,
        val kycBlacklist: Pair<Boolean?, Boolean?>,
        val coupon: MyReward?,
        val couponSupport: Boolean,
    )

    /**
     * Each emission replaces exchangeRates wholesale; on error the previous rates are kept and the
     * error is only logged.
     */
    fun getTickers() {
        viewModelScope.launch {
            tradeSystemRepository.getTickerList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).asFlow()
                .catch { Timber.e(it) }
                .collect { tickers ->
                    exchangeRates = tickers
                }
        }
    }

    /**
     * 认购产品，成功后通知刷新理财列表
     */
    fun subscribe(productId: String,
                  quantity: String,
                  autoSubscribe: Boolean,
                  rewardId : String?,
                  rewardStartQuantity : String?,
                  onError: ((errorCode: String, errorMsg: String) -> Unit)?,
                  onSuccess: ((SpotEarnSubscribeSuccess) -> Unit)?) {

        viewModelScope.launch {
            // Null rewardId and rewardStartQuantity are sent as empty strings.
            tradeSystemRepository.queryAddressRecords(productId,quantity,rewardId.orEmpty(),rewardStartQuantity.orEmpty(),autoSubscribe).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).asFlow().catch { e ->
                Timber.i(e)
                // Without an onError callback, failures are only logged. An ApiException supplies
                // its own code and message; any other error uses "-1".
                onError?.let {
                    when(e){
                        is ApiException->{
                            onError(e.errorCode, e.errorMsg?:"")
                        }
                        else->{
                            onError("-1", e.localizedMessage?:"")
                        }
                    }
                }
            }.collect { response ->
                spotEarnManager.publishProcessor.onNext(SpotEarnRefreshEvent.Refresh)
                // The refresh event is published before onSuccess, so listeners refresh even when
                // no callback is given.
                onSuccess?.invoke(response)
            }
        }
    }
}

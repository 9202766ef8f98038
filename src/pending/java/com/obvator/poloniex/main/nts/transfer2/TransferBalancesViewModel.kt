/*
 * Holds transfer-screen state as LiveData and fills it from Rx streams and one-shot repository
 * calls, all of whose subscriptions go into one CompositeDisposable. Setting the currency stores
 * it and fetches balances for it. When the balances arrive, or fail and become an empty map, the
 * available amount is recomputed from the first balance type, and it is recomputed again whenever
 * the balance types change. Transfers toggle an in-progress flag and publish either the result
 * data or the error, and a timer raises a dismiss flag after three seconds. customer and
 * remoteConfig get values only after observeCustomer and observeRemoteConfig are called.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.config.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.repository.BalanceRepository
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BalanceV2
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.Results
import com.velrivex.poloniex.domain.nts.NtsRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.obvator.poloniex.util.LiveDataUtils
import com.elremex.futures.FuturesAccountManager.FuturesManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class TransferBalancesViewModel(
    private val balanceRepository: BalanceRepository,
    private val ntsRepository: NtsRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val customerManager: CustomerManager,
    application: Application
) : BaseViewModel(application) {

    /**
     * Created lazily on first use; clear() removes every subscription added here, and because
     * clear does not dispose the container, later addTo calls still work.
     */
    val compositeDisposable by lazy { CompositeDisposable() }

    val customer = MutableLiveData<Customer>()
    val remoteConfig = MutableLiveData<RemoteConfig>()

    val currency = MutableLiveData<String>()
    /**
     * The first element is the source type and the second the destination, as setBalanceTypes
     * stores them; only the first feeds the available amount.
     */
    val balanceTypes = MutableLiveData<Pair<BalanceType?, BalanceType?>>()
    val availableAmount = MutableLiveData<Money>()

    val assets = MutableLiveData<Map<String, BalanceV2>>()
    val assetsFetching = MutableLiveData<Boolean>()
    val assetsFetchingError = MutableLiveData<Throwable>()

    val transferInProgress = MutableLiveData<Boolean>()
    val transferSuccess = MutableLiveData<Int>()
    val transferError = MutableLiveData<Throwable>()
    val dismissTransferDialogFlag = MutableLiveData<Boolean>()

/***-----------------------  Refresh from API data or remote config data -------------------- ***/

    /**
     * Update the available amount only if the balance types, currency and assets are set.
     * Otherwise, it is zero and the currency will be a temporary blank value, ""
     */
    private fun updateAvailableAmount2() {
        val firstBalanceType = getFirstBalanceType()
        val typeCurrency = currency.value
        val balanceMap = assets.value
        when {
            firstBalanceType != null && balanceMap != null && typeCurrency != null -> {
                // Example: with currency "USDT", types (A, B) and assets mapping A's key to a USDT
                // balance, the amount becomes that balance in USDT; if A has no entry or its
                // currency differs, the amount is zero with a blank currency.
                val balanceV2 = balanceMap[firstBalanceType.key]
                LiveDataUtils.set(availableAmount,
                    if (balanceV2 != null && typeCurrency == balanceV2.currency) {
                        Money(balanceV2.balance.toBigDecimal(), typeCurrency)
                    } else {
                        Money(BigDecimal.ZERO, "")
                    }
                )
            }
            else -> {
                LiveDataUtils.set(availableAmount, Money(BigDecimal.ZERO, ""))
            }
        }
    }

    fun observeCustomer() {
        // Empty Optionals are dropped and repeated equal customers skipped, so customer keeps its
        // last value until a different present one arrives.
        customerManager.streamCustomer()
            .filter { it.isPresent() }
            .distinctUntilChanged()
            .subscribe {
                LiveDataUtils.set(customer, it.get())
            }
            .addTo(compositeDisposable)
    }

    fun observeRemoteConfig() {
        remoteConfigManager.streamRemoteConfig()
            .distinctUntilChanged()
            .subscribe {
                LiveDataUtils.set(remoteConfig, it)
            }
            .addTo(compositeDisposable)
    }

/***-----------------------    Request   -------------------- ***/

    fun transferBalance(
        currency:String,
        amount: String,
        from: String,
        to: String) {
        LiveDataUtils.set(transferInProgress, true)
        // Results are handled on the main thread: the in-progress flag is reset first, then
        // Success publishes its data to transferSuccess and Failure its error to transferError.
        balanceRepository.transferBalance2(currency, amount, from, to)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { results ->
                LiveDataUtils.set(transferInProgress, false)
                when (results) {
                    is Results.Success -> LiveDataUtils.set(transferSuccess, results.data)
                    is Results.Failure -> LiveDataUtils.set(transferError, results.error)
                }
            }
            .addTo(compositeDisposable)
    }

    fun setBalanceTypes(typeFrom: BalanceType?, typeTo: BalanceType?) {
        LiveDataUtils.set(balanceTypes, Pair(typeFrom, typeTo))
        // Recomputing here makes the amount follow the new source type, using whatever assets are
        // already loaded.
        updateAvailableAmount2()
    }

    //设置币种
    fun setCurrency(currencyCode: String){
        LiveDataUtils.set(currency, currencyCode)

        // availableAmount is not recomputed here; until the fetch answers, it keeps the value
        // computed for the previous currency unless setBalanceTypes is called.
        fetchBalances(currencyCode)
    }

    fun startDismissTimer() {
        // Emits once after three seconds; within this class the flag is only ever set to true.
        // Calling clear() before the three seconds pass cancels it.
        Flowable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LiveDataUtils.set(dismissTransferDialogFlag, true)
            }
            .addTo(compositeDisposable)
    }

    private fun fetchBalances(currency: String){
        LiveDataUtils.set(assetsFetching, true)
        balanceRepository.fetchBalances2(currency)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { results ->
                LiveDataUtils.set(assetsFetching, false)
                when (results) {
                    is Results.Success -> {
                        LiveDataUtils.set(assets, results.data)
                        updateAvailableAmount2()
                    }
                    is Results.Failure -> {
                        LiveDataUtils.set(assetsFetchingError, results.error)
                        // On failure the assets are replaced by an empty map rather than kept, so
                        // the recomputed amount falls to zero with a blank currency.
                        LiveDataUtils.set(assets, mapOf())
                        updateAvailableAmount2()
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    fun clear() {
        // Cancels pending fetches, transfers and the dismiss timer, and leaves the container
        // usable for new subscriptions.
        compositeDisposable.clear()
    }

    fun hasFuturesContract() : Boolean {
        // Read from FuturesManager at call time, not from any LiveData held here.
        return FuturesManager.getFuturesAccount().hasContract
    }

    fun getAvailableAmountValue(): BigDecimal {
        // Zero when no amount has been computed yet.
        return availableAmount.value?.amount ?: BigDecimal.ZERO
    }

    fun getFirstBalanceType(): BalanceType? {
        return balanceTypes.value?.first
    }

    fun getSecondBalanceType(): BalanceType? {
        return balanceTypes.value?.second
    }

    fun getCustomerFuturesStatus(): Customer.FuturesStatus? {
        return customer.value?.futuresStatusCode
    }
}

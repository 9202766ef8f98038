/*
 * Adapts the NTS and future repositories into the balance API as RxJava Flowables, and keeps a
 * transfer timestamp in PreferenceStore. Most fetch methods share one pipeline: map the upstream
 * item into a FetchingResult, convert to a Flowable keeping only the latest item under
 * backpressure, turn any error into a final error result, and prepend InProgress. Subscribers see
 * InProgress first, then a result, and the stream completes rather than failing. transferBalance
 * writes the timestamp that deleteAll later blanks.
 */
package com.velrivex.poloniex.data.balance

import app.bottomnav.GridBalanceFetchingResultErrorMapper
import app.bottomnav.NtsContractBalancesErrorMapper
import app.bottomnav.NtsContractBalancesMapper
import app.bottomnav.NtsSpotBalancesErrorMapper
import app.bottomnav.RalvoVoBalancesErrorMapper
import app.bottomnav.RalvoVoContractBalancesMapper
import app.bottomnav.RalvoVoFollowerContractBalancesMapper
import app.bottomnav.RalvoVoIdentityErrorMapper
import app.bottomnav.RalvoVoIdentityMapper
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.data.balance.datasource.BalanceStore
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.RalvoVoIdentityFetchingResult
import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.balance.datasource.BalanceService
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.util.Calendar

class DataBalanceRepository(
    private val balanceService: BalanceService,
    private val balanceStore: BalanceStore,
    private val preferenceStore: PreferenceStore,
    private val ntsRepository: NewTradeSystemRepository,
    private val futureRepository: FutureRepository
) : BalanceRepository {

    val processor = PublishProcessor.create<Any>().toSerialized()

    override fun getAccountBalance(currencyCode: String): Flowable<*> {
        // Market stats pass through untouched, with no InProgress item and no error mapping, so
        // upstream errors reach the subscriber.
        return ntsRepository.getMarketStats(currencyCode).toFlowable(BackpressureStrategy.LATEST)
    }

    override fun transferBalance(
        currencyCode: String,
        amount: String,
        fromAccount: String,
        toAccount: String,
        forced: Boolean
    ): Flowable<*> {
        return ntsRepository
            .queryDepositRecords(currencyCode, amount, fromAccount, toAccount, forced)
            .toFlowable(BackpressureStrategy.LATEST)
            .concatMap {
                // For each emitted result, the current time in milliseconds is stored as a string
                // before the result is emitted. concatMap keeps results in order and waits for
                // each write, and a failed write fails the whole stream.
                preferenceStore.putString(
                    TRANSFER_BALANCE_LAST_UPDATE,
                    Calendar.getInstance().timeInMillis.toString()
                ).andThen(Flowable.just(it))
            }
    }

    override fun getBalancesByType(type: Int): Flowable<RalvoVoBalanceFetchingResult> {
        // 1: follower account overview, 2: trader account info
        return when (type) {
            // Both branches differ only in their source and success mapper. Any other type yields
            // an empty Flowable that completes without even emitting InProgress.
            1 -> futureRepository
                .followerAccountOverview()
                .map<RalvoVoBalanceFetchingResult> {
                    // A new mapper instance is created for each item and invoked as a function.
                    RalvoVoFollowerContractBalancesMapper()(it)
                }
                .toFlowable(BackpressureStrategy.LATEST)
                .onErrorReturn { RalvoVoBalancesErrorMapper()(it) }
                .startWith(RalvoVoBalanceFetchingResult.InProgress)
            2 -> futureRepository
                .traderAccountInfo()
                .map<RalvoVoBalanceFetchingResult> { RalvoVoContractBalancesMapper()(it) }
                .toFlowable(BackpressureStrategy.LATEST)
                .onErrorReturn { RalvoVoBalancesErrorMapper()(it) }
                .startWith(RalvoVoBalanceFetchingResult.InProgress)
            else -> Flowable.empty<RalvoVoBalanceFetchingResult>()
        }
    }

    override fun getBalances(): Flowable<GridBalanceFetchingResult> {
        return ntsRepository
            .getLatestPrice()
            .map<GridBalanceFetchingResult> {
                // The latest-price item is wrapped directly in Success with no mapper, unlike the
                // other fetch methods.
                GridBalanceFetchingResult.Success(it)
            }
            .toFlowable(BackpressureStrategy.LATEST)
            .onErrorReturn {
                // onErrorReturn emits this one error result and then completes, so no further
                // items arrive after a failure.
                GridBalanceFetchingResultErrorMapper()(it)
            }
            .startWith(
                GridBalanceFetchingResult.InProgress
            )
    }

    override fun deleteAll(): Completable {
        // mergeArray subscribes to all five at once and completes only when every one completes.
        // Their order is not defined, and the first error fails the result and disposes the rest.
        // The timestamp key is overwritten with an empty string, not removed.
        return Completable.mergeArray(
            preferenceStore.putString(TRANSFER_BALANCE_LAST_UPDATE, ""),
            balanceStore.save(),
            balanceStore.clear(),
            balanceStore.refresh(),
            balanceStore.delete()
        )
    }

    override fun observeBalances(): Flowable<RalvoVoIdentityFetchingResult> {
        return futureRepository.getMyIdentity()
            .map<RalvoVoIdentityFetchingResult> { RalvoVoIdentityMapper()(it) }
            .toFlowable(BackpressureStrategy.LATEST)
            .onErrorReturn { RalvoVoIdentityErrorMapper()(it) }
            .startWith(RalvoVoIdentityFetchingResult.InProgress)
    }

    override fun getSpotBalances(): Flowable<NtsSpotBalancesFetchingResult> {
        // An item that is not a SpotAccountOverview makes cast throw ClassCastException, which
        // onErrorReturn below turns into an error result.
        return ntsRepository
            .getTransferFee("", "")
            // the data source hands on the API's response envelope as it comes
            .compose(SchedulingTransformer(1)).cast(SpotAccountOverview::class.java)
            .map<NtsSpotBalancesFetchingResult> { NtsSpotBalancesFetchingResult.Success(it) }
            .toFlowable(BackpressureStrategy.LATEST)
            .onErrorReturn { NtsSpotBalancesErrorMapper()(it) }
            .startWith(NtsSpotBalancesFetchingResult.InProgress)
    }

    override fun getContractBalance(): Flowable<NtsContractBalancesFetchingResult> {
        // For example, if getContractBalance fails, subscribers receive InProgress, then the
        // NtsContractBalancesErrorMapper result, then completion.
        return futureRepository
            .getContractBalance()
            .map<NtsContractBalancesFetchingResult> { NtsContractBalancesMapper()(it) }
            .toFlowable(BackpressureStrategy.LATEST)
            .onErrorReturn { NtsContractBalancesErrorMapper()(it) }
            .startWith(NtsContractBalancesFetchingResult.InProgress)
    }

    private companion object {
        /**
         * This preference key is shared by transferBalance, which writes the timestamp, and
         * deleteAll, which blanks it.
         */
        const val TRANSFER_BALANCE_LAST_UPDATE = "transfer_balance_last_update"
    }

}

/*
 * Holds futures-trading state in processors that callers subscribe to: position mode, identity,
 * contract info, trading unit and follower-removal events. Construction calls startSync, which
 * reacts to session and customer changes by querying the repository, loads contract info once and
 * publishes the stored trading unit. Fetch results and errors become sealed result values pushed
 * into the matching processor, so subscribers get values rather than failed requests.
 * Repository-backed write methods publish the new state locally only when the request emits,
 * through doOnNext.
 */
package com.velrivex.poloniex.domain.future

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.PositionModeBean
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity
import com.velrivex.poloniex.domain.session.SessionManager

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
@SuppressLint("CheckResult")
class FutureManager @Inject constructor(
    private val futureRepository: FutureRepository,
    private val sessionManager: SessionManager,
    private val sharedPreferences: SharedPreferences,
    private val customerManager: CustomerManager,
) {
    /**
     * Behavior processors replay their latest value to each new subscriber.
     */
    private val myIdentityProcessor = BehaviorProcessor.create<MyIdentityResult>()
    private val contractInfoProcessor = BehaviorProcessor.create<ContractInfosResult>()
    /**
     * A publish processor, so a removal event reaches only current subscribers and is never
     * replayed.
     */
    private val removeCPFollowerProcessor = PublishProcessor.create<Boolean>()
    private val positionModeProcessor = BehaviorProcessor.create<PositionModeResult>()
    private val tradingUnitProcessor = BehaviorProcessor.create<Int>()

    init {
        // Each call to startSync adds another set of subscriptions, so this one call per singleton
        // is what keeps requests from running twice.
        startSync()
    }

    /**
     * 开启数据同步
     */
    fun startSync() {
        sessionManager
            .observeSession()
            .subscribe {
                // 订阅session，登录时获取posMode
                if (it.isFullySignedIn) {
                    queryPosMode()
                } else {
                    myIdentityProcessor.onNext(MyIdentityResult.Ignore)
                    positionModeProcessor.onNext(PositionModeResult.NoLogin)
                }
            }

        customerManager.observeCustomer()
            .distinctUntilChanged()
            .subscribe {
                val status = it.businessesStatus
                // Only the exact string "1" triggers a fetch; a null status or any other value
                // leaves the identity stream as it was.
                if (status?.enableFutures == "1") {
                    refreshMyIdentity()
                }
            }

        refreshContractInfos()

        // Defaults to 1 until changeTradingUnit has stored a value under the same key.
        tradingUnitProcessor.onNext(sharedPreferences.getInt("future_amount_flag", 1))
    }

    private fun queryPosMode() {
        futureRepository.queryPosMode()
            .subscribe(
                { handlePositionMode(it) },
                { handleQueryPosModeError(it) }
            )
    }

    private fun refreshContractInfos() {
        futureRepository.getKuMexInfos()
            .subscribe(
                { contractInfoProcessor.onNext(ContractInfosResult.Success(it)) },
                { handleRefreshContractInfosError(it) }
            )
    }

    private fun handleQueryPosModeError(throwable: Throwable) {
        positionModeProcessor.onNext(PositionModeResult.Error(throwable.message))
    }

    private fun handleRefreshContractInfosError(throwable: Throwable) {
        contractInfoProcessor.onNext(ContractInfosResult.Error())
    }

    private fun handlePositionMode(bean: PositionModeBean) {
        // Any value other than exactly "ONE_WAY" is published as false, meaning hedge mode.
        val isoneWay = (bean.posMode == "ONE_WAY")
        positionModeProcessor.onNext(PositionModeResult.Success(isoneWay))
    }

    /**
     * 更新持仓模式
     *  true 单向持仓
     *  false 双向持仓
     */
    fun updatePosMode(isOneway: Boolean): Observable<VoidEntity> {
        // true sends "ONE_WAY" and false sends "HEDGE"; nothing runs until the caller subscribes,
        // and if the request fails the stream keeps its old value.
        return futureRepository.updatePosMode(if (isOneway) "ONE_WAY" else "HEDGE")
            .doOnNext { publishPosMode(isOneway) }
    }

    fun refreshPosMode() {
        queryPosMode()
    }

    private fun publishPosMode(posmode: Boolean) {
        positionModeProcessor.onNext(PositionModeResult.Success(posmode))
    }

    fun streamTradingUnit(): Flowable<Int> {
        return tradingUnitProcessor.onBackpressureLatest()
    }

    fun changeTradingUnit(unit: Int) {
        // apply() writes to disk in the background, while the processor is updated at once so
        // subscribers don't wait for the write.
        sharedPreferences.edit().putInt("future_amount_flag", unit).apply()
        tradingUnitProcessor.onNext(unit)
    }

    fun openContract(): Observable<VoidEntity> {
        return futureRepository.openContract()
            .doOnNext {
                onContractOpened(it)
            }
    }

    fun streamPositionMode(): Flowable<PositionModeResult> {
        return positionModeProcessor.onBackpressureLatest()
    }

    private fun onContractOpened(entity: VoidEntity) {
        // This reload is fire-and-forget: its failure is only logged at debug level, and the
        // opening call still emits to its caller.
        customerManager.customerRepository.refreshCustomer()
            .subscribe(
                { },
                { handleOpenContractError(it) }
            )
    }

    private fun handleOpenContractError(t: Throwable) {
        Timber.Forest.d(t.localizedMessage)
    }

    /**
     * 删除跟单员
     */
    fun removeCPFollower(uid: String): Observable<VoidEntity> {
        return futureRepository.removeFollower(uid)
            .doOnNext { onCPFollowerRemoved() }
    }

    private fun onCPFollowerRemoved() {
        removeCPFollowerProcessor.onNext(true)
    }

    fun streamRemoveCPFollower(): Flowable<Boolean> {
        return removeCPFollowerProcessor.onBackpressureLatest()
    }

    fun refreshMyIdentity() {
        futureRepository.getMyIdentity()
            .subscribe(
                { publishMyIdentity(it) },
                { handleRefreshMyIdentityError(it) }
            )
    }

    private fun handleRefreshMyIdentityError(throwable: Throwable) {
        myIdentityProcessor.onNext(MyIdentityResult.Error(throwable.localizedMessage))
    }

    private fun publishMyIdentity(myIdentity: MyIdentity) {
        myIdentityProcessor.onNext(MyIdentityResult.Success(myIdentity.identity))
    }

    fun streamMyIdentity(): Flowable<MyIdentityResult> {
        return myIdentityProcessor
            .filter { it != MyIdentityResult.Ignore }
            .onBackpressureLatest()
    }

    /**
     * 跟单帐户开通事件
     */
    fun openFutureRalvoVoFunction(): Observable<VoidEntity> {
        return futureRepository.openRalvoVo()
            .doOnNext {
                onRalvoVoOpened(it)
            }
    }

    private fun onRalvoVoOpened(entity: VoidEntity) {
        // The fetched identity arrives through streamMyIdentity, not through the Observable
        // returned to the caller.
        refreshMyIdentity()
    }

}

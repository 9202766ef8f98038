/*
 * Dispatches one callback chosen by the kind fixed at construction. Kinds 0 and 2 cast the
 * argument to a balance fetch result and, only for a Success, push its balances through the
 * manager's balanceResults onNext. Kind 1 treats the argument as a login flag: true starts a
 * spot-balance fetch on the io scheduler and resets pairResults and transferResults to zero, while
 * false returns whatever repository.deleteAll() gives back.
 */
package balance

import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

// kind 0 and 2 publish fetched balances, kind 1 reacts to a change of the login state
class BalanceManagerHandler(private val manager: BalanceManager, private val kind: kotlin.Int) : Function1<kotlin.Any?, kotlin.Any> {
    /**
     * The result type depends on kind: Unit for kinds 0 and 2, and for kind 1 either a completed
     * Completable or the value of deleteAll().
     */
    override fun invoke(p1: kotlin.Any?): kotlin.Any = when(kind) {
        0 -> {
            // An argument of another type throws ClassCastException here instead of being skipped.
            val it = p1 as NtsSpotBalancesFetchingResult
            when (it) {
                is NtsSpotBalancesFetchingResult.Success -> {
                    manager.balanceResults.onNext(it.balances)
                }
                else -> Unit
            }
            Unit
        }
        1 -> {
            val loginStatus = p1 as kotlin.Boolean
            if (loginStatus) {
                // This call does not wait for the fetch, so the zero resets below run right after
                // subscribing, with no ordering against the balance emission.
                manager.repository.getSpotBalances()
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        val nts = it as NtsSpotBalancesFetchingResult
                        when (nts) {
                            is NtsSpotBalancesFetchingResult.Success -> {
                                manager.balanceResults.onNext(nts.balances)
                            }
                            else -> Unit
                        }
                    }) { throwable ->
                    }
                manager.pairResults.onNext(BigDecimal.ZERO)
                manager.transferResults.onNext(BigDecimal.ZERO)
                // The caller gets a Completable that finishes at once, independent of the
                // background fetch.
                Completable.complete()
            } else {
                manager.repository.deleteAll()
            }
        }
        else -> {
            val it = p1 as NtsSpotBalancesFetchingResult
            when (it) {
                is NtsSpotBalancesFetchingResult.Success -> {
                    manager.balanceResults.onNext(it.balances)
                }
                else -> Unit
            }
            Unit
        }

    }
}

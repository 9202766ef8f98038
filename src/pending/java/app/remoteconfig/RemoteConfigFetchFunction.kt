/*
 * Refreshes remote config in two steps. With checkType 0 it takes a saved fetch time and either
 * completes at once or fetches the config, chaining a checkType 1 instance of itself. With
 * checkType 1 it turns the fetch Result into a Completable that stores the auto-borrow flag and
 * then records the fetch time.
 */
package app.remoteconfig

import com.velrivex.poloniex.data.remoteConfig.DataRemoteConfigRepository
import com.velrivex.poloniex.domain.model.RemoteConfigBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.obvator.poloniex.main.futures.trial.viewmodel.SwitchDispatchFunction
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import io.reactivex.Completable
import kotlin.jvm.internal.Ref
import java.util.Date

class RemoteConfigFetchFunction(
    val repository: DataRemoteConfigRepository,
    val checkType: Int,
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {

        return when (checkType) {
            0 -> {
                (it as Long).let {
                    val interval = 2 * 1000L
                    // Skips the fetch while less than two seconds have passed. For example, with a
                    // saved time of 10000 and a current time of 11500, 11500 is below 12000, so
                    // the result completes at once.
                    if (Date().time < it + interval) {
                        Completable.complete()
                    } else {
                        // The response is passed through flatMapCompletable to
                        // SwitchDispatchFunction, which wraps a checkType 1 instance of this
                        // class.
                        repository.remoteConfigService
                            .getRemoteConfig()
                            .flatMapCompletable(
                                SwitchDispatchFunction(28, RemoteConfigFetchFunction(repository, 1))
                            )
                    }
                }
            }
            else -> {
                (it as Result<*, Response<RemoteConfigBean?>>).let {
                    when (it) {
                        is Result.Success -> {
                            // The flag starts false. The success callback sets it from the
                            // response, and the failure callback receives the same holder.
                            val support = Ref.BooleanRef()
                            it.onSuccess(AutoBorrowFlagFunction(support, 0))
                                .onFailure(CallbackDispatcher(support, 12))
                            // andThen subscribes the time saver only after putBoolean completes,
                            // so the flag is always written before the fetch time.
                            repository.preferenceStore
                                .putBoolean("support_withdrawal_auto_borrow", support.element)
                                .andThen(
                                    RemoteConfigFetchTimeSaver(repository)
                                )
                        }
                        else -> {
                            // Any result other than Success completes without touching the stored
                            // flag or the fetch time.
                            Completable.complete()
                        }
                    }
                }
            }

        }
    }

}

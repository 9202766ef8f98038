/*
 * Asks the future repository whether a nickname is accepted and reports the answer through
 * callbacks. The Rx result is subscribed on the IO scheduler, observed on the main thread, turned
 * into a Flow and collected in viewModelScope, so the callbacks run on the main thread and
 * collection is cancelled when the view model is cleared.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FuturesCTBecomeTrader1VM @Inject constructor(application: Application, val futureRepository: FutureRepository) : BaseViewModel<Any>(application) {
    override fun defaultUiState(): Any = ""

    // A false result from the server is reported as error "-1" with an empty message.
    fun checkNickname(nickname: String, onSuccess: () -> Unit, onError: ((String, String) -> Unit)? = null) {
        viewModelScope.launch {
            futureRepository.checkNickname(nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    Timber.e(it)
                    // An ApiException passes on its own code and message, with an empty string
                    // when the message is null. Any other failure becomes code "-1" with its
                    // localized message or an empty string.
                    onError?.let { fc -> if (it is ApiException) fc.invoke(it.errorCode, it.errorMsg ?: "") else fc.invoke("-1", it.localizedMessage ?: "") }
                }.collectLatest {
                    if (it) {
                        onSuccess()
                    } else onError?.invoke("-1", "")
                }
        }
    }
}

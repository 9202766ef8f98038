/*
 * Holds the data for the first KYC certification screen: the support cards offered for a country
 * and the user's current country code. Each public method starts a coroutine on viewModelScope
 * that reads a repository stream and writes results through updateState, which copies the
 * immutable UiState. The RxJava sources run on the io scheduler, deliver on the main thread and
 * are collected as flows. No method depends on another having run first.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SpecialKycState
import com.velrivex.poloniex.domain.model.kyc.KycSupportCard
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class KycCertificationFirstViewModel @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val countryCodeManager: CountryCodeManager
) : BaseViewModel<KycCertificationFirstViewModel.UiState>(application) {

    /**
     * Starts with no cards and no country, until the loaders below succeed.
     */
    override fun defaultUiState(): UiState = UiState(emptyList(), null)

    fun checkSpecialKycPassed(onPassed: () -> Unit) {
        viewModelScope.launch {
            repository.getMarketList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    // Errors are only logged, so the caller gets no callback and can't tell a
                    // failure from a check that did not pass.
                    Timber.e(it, "checkSpecialKycPassed error")
                }
                .collectLatest {
                    // An audit state of 1 means the special KYC has been passed
                    ((it as java.util.Optional<*>).orElse(null) as SpecialKycState?)?.run {
                        // An empty Optional or any other audit state leaves onPassed uncalled.
                        if (auditState == 1) onPassed()
                    }
                }
        }
    }

    /**
     * Stream errors reach onError with code "-1" and the error message. Failures reported by the
     * result pass their own code.
     */
    fun getSupportCards(countryCode: Int, onError: ((String, String) -> Unit)?) {
        viewModelScope.launch {
            // The loading dialog is shown when the flow subscribes. doFinally hides it on
            // completion, on error, and when the scope is cancelled.
            repository.getAutoInvestPlan(countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingDialog() }
                .doFinally { hideLoadingDialog() }
                .asFlow()
                .catch { onError?.invoke("-1", it.message.orEmpty()) }
                .collectLatest {
                    // The element type is not checked at runtime, because generics are erased.
                    @Suppress("UNCHECKED_CAST")
                    (it as Result<List<KycSupportCard>>).onSuccess { cardList ->
                        updateState {
                            // Replaces the whole card list and keeps countryCode. If the method
                            // runs twice, the later emission wins.
                            it.copy(cardList = cardList)
                        }
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message.orEmpty())
                    }
                }
        }
    }

    fun getCountriesList(scene: String) {
        viewModelScope.launch {
            countryCodeManager.repository.findCountryCode(scene)
                .collectLatest {
                    it.onSuccess { countriesList ->
                        Timber.d("loadCountries it = $countriesList")
                        updateState {
                            // Only currentCountry from the result is kept. On failure only the
                            // code is logged and the state is unchanged.
                            it.copy(countryCode = countriesList.currentCountry)
                        }
                    }.onFailure { code, _ ->
                        Timber.e("loadCountries error code = $code")
                    }
                }
        }
    }

    data class UiState(
        val cardList: List<KycSupportCard>,
        val countryCode: CountryCode?
    )
}

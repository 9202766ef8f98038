/*
 * Drives a verification flow through four calls: fetching a ticket, uploading a file, starting a
 * live check and submitting a code. All four run in viewModelScope and turn an Rx source into a
 * Flow. Each shows the loading dialog on subscribe and hides it in doFinally, and any thrown error
 * reaches the caller as code "-1". The shared fields kycTicket, livingResult and bizType carry
 * state between calls. kycTicket must be non-null before upload or liveStart is called; submit
 * checks it and reports an error instead.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository
import com.velrivex.poloniex.domain.model.UploadFileResult
import com.velrivex.poloniex.domain.model.kyc.KycTicket
import com.velrivex.poloniex.domain.navigation.NavigationResultHandler
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class KycVerifyViewModel(
    application: Application,
    val kycRepository: KycRepository,
    val repository: NewTradeSystemRepository
) : BaseViewModel<Any>(application) {
    /**
     * Read by submit, which sends its key or null when no result is stored.
     */
    var livingResult: UploadFileResult? = null
    /**
     * Dereferenced with !! in upload and liveStart, so those calls throw inside their coroutine if
     * it is still null.
     */
    var kycTicket: KycTicket? = null
    /**
     * Selects which branch checkState takes; null is treated as 2 when calling getStakingInfo.
     */
    var bizType: Int? = null
    /**
     * Unit as the state, so this view model exposes no UI state of its own and reports results
     * only through callbacks.
     */
    override fun defaultUiState(): Any = Unit

    /**
     * 获取kyc ticket
     */
    fun checkState(
        token: String,
        onSuccess: ((Int) -> Unit),
        onError: ((code: String, msg: String) -> Unit)?
    ) {
        // The coroutine is cancelled with the view model, so callbacks are not invoked after it is
        // cleared.
        viewModelScope.launch {
            // Type 54 fetches a fresh ticket from the KYC repository instead
            if (bizType == null || bizType != 54){
                // Example: bizType null sends 2, bizType 3 sends 3, and only 54 takes the else
                // branch.
                repository.getStakingInfo(bizType ?: 2, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoadingDialog() }
                    .doFinally { hideLoadingDialog() }
                    .asFlow()
                    .catch {
                        // catch sees only upstream failures, such as network or parse errors; an
                        // exception thrown inside collectLatest is not routed here. A null
                        // localizedMessage becomes an empty string.
                        onError?.invoke(
                            "-1",
                            it.localizedMessage ?: ""
                        )
                    }
                    .collectLatest { result ->
                        (result as Result<Any?>)
                            .onSuccess { KycUploadCallback(this@KycVerifyViewModel, onSuccess, 1).invoke(it) }
                            .onFailure { error, message ->
                                onError?.invoke(error.toString(), message.orEmpty())
                            }
                    }
            } else {
                // The else branch uses the KYC repository rather than the trade repository, and
                // passes only the token.
                kycRepository.resetGetTicket(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoadingDialog() }
                    .doFinally { hideLoadingDialog() }
                    .asFlow()
                    .catch {
                        onError?.invoke(
                            "-1",
                            it.localizedMessage ?: ""
                        )
                    }
                    .collectLatest { result ->
                        (result as Result<Any?>)
                            .onSuccess { NavigationResultHandler(this@KycVerifyViewModel, 7, onSuccess, onError).invoke(it) }
                            .onFailure { errorCode, message ->
                                onError?.invoke(errorCode.toString(), message.orEmpty())
                            }
                    }
            }
        }
    }

    fun upload(
        compressPath: String,
        onSuccess: (() -> Unit)?,
        onError: ((code: String, msg: String) -> Unit)?
    ) {
        viewModelScope.launch {
            // Passes 5, the current ticket and the compressed file path; success goes to
            // KycUploadCallback with the value 2.
            repository.getRewardDetail(5, kycTicket!!.ticket, compressPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingDialog() }
                .doFinally { hideLoadingDialog() }
                .asFlow()
                .catch {
                    onError?.invoke(
                        "-1",
                        it.localizedMessage ?: ""
                    )
                }
                .collectLatest { result ->
                    (result as Result<Any?>)
                        .onSuccess { KycUploadCallback(this@KycVerifyViewModel, onSuccess, 2).invoke(it) }
                        .onFailure { code, msg ->
                            onError?.invoke(code.toString(), msg.orEmpty())
                        }
                }
        }
    }

    fun liveStart() {
        viewModelScope.launch {
            // Fire-and-forget: emitted values are discarded and errors are only logged, so callers
            // get no signal of success or failure.
            kycRepository.kycLiveStart(kycTicket!!.ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingDialog() }
                .doFinally { hideLoadingDialog() }
                .asFlow()
                .catch {
                    Timber.i(it)
                }
                .collectLatest {
                }
        }
    }

    fun submit(
        code: String,
        onSuccess: (() -> Unit)?,
        onError: ((code: String, msg: String) -> Unit)?
    ) {
        // A local copy lets the null check smart-cast and keeps the request tied to the ticket as
        // it was when submit was called.
        val currentKycTicket = kycTicket
        if (currentKycTicket == null) {
            onError?.invoke("-1", "Verification ticket not ready. Please go back and retry.")
            return
        }
        viewModelScope.launch {
            repository.getTradeSummary(currentKycTicket.ticket, code, livingResult?.key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingDialog() }
                .doFinally { hideLoadingDialog() }
                .asFlow()
                .catch {
                    onError?.invoke(
                        "-1",
                        it.localizedMessage ?: ""
                    )
                }
                .collectLatest { result ->
                    (result as Result<VoidEntity>).onSuccess(VoidEntityCallback(2, onSuccess))
                        .onFailure(ErrorCodeCallback(onSuccess, onError, 2))
                }
        }
    }

    /**
     * Bundles the three mutable fields into one Serializable value, so they can be stored wherever
     * Java serialization is accepted.
     */
    data class VerifyState(val ticket: KycTicket?, val bizType: Int?, val livingResult: UploadFileResult?) : Serializable
}

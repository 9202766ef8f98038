/*
 * Runs a three-step flow against the repository: getTicket2 fetches and caches a KycTicket, upload
 * sends a file path tied to that ticket and keeps the returned UploadFileResult, and submit sends
 * the ticket, a code and that result's key. Each call builds an Rx stream that subscribes on the
 * io scheduler and is observed on the main thread. The stream shows a loading dialog on subscribe
 * and hides it when finished, and is then collected as a Flow in viewModelScope. Stream errors
 * reach onError as code "-1", while Result failures pass their own code. A ticket must be cached
 * before upload or submit.
 */
package com.obvator.poloniex.main.kyc

import com.velrivex.poloniex.domain.model.Result
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.UploadFileResult
import com.velrivex.poloniex.domain.model.kyc.KycTicket
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class KycCertificationThirdViewModel @Inject constructor(
    application: Application, private val repository: NewTradeSystemRepository
) : BaseViewModel<Unit>(application) {

    /**
     * Set only by a successful getTicket2. Once set, later getTicket2 calls return at once, and
     * both submit and upload read it.
     */
    var ticket: KycTicket? = null

    /**
     * Filled by a successful upload. Submit sends its key, or null when no upload has succeeded.
     */
    var uploadResult: UploadFileResult? = null

    fun getTicket2(type: Int, onError: ((code: String, message: String) -> Unit)? = null) {
        if (ticket != null) return
        // Type 0 selects "C2_SELF_V4"; any other value selects "C2_SELF".
        val authItem = if (type == 0) "C2_SELF_V4" else "C2_SELF"
        viewModelScope.launch {
            repository.queryRedeemRecords(authItem, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoadingDialog()
                }.doFinally {
                    // doFinally hides the dialog whether the stream completes, errors or is
                    // disposed.
                    hideLoadingDialog()
                }.asFlow().catch {
                    // A thrown error becomes code "-1" with an empty message if it has none, so
                    // onError sees the same shape as a Result failure.
                    onError?.invoke("-1", it.message ?: "")
                }.collect {
                    // The cast is unchecked. On success the ticket is cached without notifying the
                    // caller.
                    @Suppress("UNCHECKED_CAST")
                    (it as Result<KycTicket>).onSuccess {
                        ticket = it
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message ?: "")
                    }
                }
        }
    }

    fun submit(code: String, onSuccess: () -> Unit, onError: ((code: String, message: String?) -> Unit)? = null) {
        // Without a cached ticket the call returns silently and invokes neither callback.
        val ticket = this.ticket ?: return
        viewModelScope.launch {
            repository.queryConvertRecords(ticket.ticket, code, uploadResult?.key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoadingDialog()
                }.doFinally {
                    hideLoadingDialog()
                }.asFlow().catch {
                    onError?.invoke("-1", it.message ?: "")
                }.collect {
                    @Suppress("UNCHECKED_CAST")
                    (it as Result<Any?>).onSuccess {
                        onSuccess.invoke()
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message)
                    }
                }
        }
    }

    fun upload(compressPath: String, onError: ((code: String, message: String?) -> Unit)? = null, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Passes 5, the cached ticket's value and the path. The ticket must already be set or
            // the !! throws.
            repository.getRewardDetail(5, ticket!!.ticket, compressPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoadingDialog()
                }.doFinally {
                    hideLoadingDialog()
                }.asFlow().catch {
                    onError?.invoke("-1", it.message ?: "")
                }.collect {
                    @Suppress("UNCHECKED_CAST")
                    (it as Result<UploadFileResult>).onSuccess {
                        // Stored before onSuccess runs, so the callback can go straight on to
                        // submit with the new key.
                        uploadResult = it
                        onSuccess.invoke()
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message)
                    }
                }
        }
    }

    /**
     * The UI state is Unit; results are exposed through the properties and callbacks instead.
     */
    override fun defaultUiState(): Unit {}

    /**
     * Serializable holder pairing a ticket with an upload result, the same two types held by the
     * properties above.
     */
    data class ThirdState(
        val ticket: KycTicket?, val livingResult: UploadFileResult?
    ) : Serializable

}

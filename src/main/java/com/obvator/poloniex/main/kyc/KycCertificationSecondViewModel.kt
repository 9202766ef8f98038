/*
 * Drives a document-verification flow in which a ticket is fetched first, then front and optional
 * back images are uploaded against it, and finally the card details are submitted with the stored
 * upload keys. The ticket and both upload results live in mutable fields that later calls read, so
 * getTicket must succeed before upload, and a front upload must succeed before cardSubmuit. Each
 * call runs a repository Rx stream on the IO scheduler, observes it on the main thread, turns it
 * into a Flow and reports through callbacks. Thrown stream errors reach onError with code "-1".
 */
package com.obvator.poloniex.main.kyc

import com.velrivex.poloniex.domain.model.Result
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.UploadFileResult
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus
import com.velrivex.poloniex.domain.model.kyc.KycTicket
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class KycCertificationSecondViewModel @Inject constructor(
    application : Application,
    val repository : NewTradeSystemRepository
) : BaseViewModel<Unit>(application) {

    override fun defaultUiState(): Unit = Unit

    /**
     * Set only when getTicket succeeds. Upload and cardSubmuit read it with a non-null assertion,
     * so calling them earlier throws inside the launched coroutine, before the stream exists, and
     * onError is not called.
     */
    var kycTicket : KycTicket? = null
    /**
     * Filled by an upload whose fileType is anything but 2. cardSubmuit asserts it is non-null, so
     * a front image must be uploaded first.
     */
    var frontResult : UploadFileResult? = null
    /**
     * Optional back-side result. cardSubmuit sends its key, or null when no back image was
     * uploaded.
     */
    var backResult : UploadFileResult? = null

    /**
     *  提交卡片信息
     */
    fun cardSubmuit(
        countryId: Int,
        cardType: Int,
        onError: ((String, String) -> Unit)? = null,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            repository.placeMarginOrder(
                countryId,
                kycTicket!!.ticket,
                frontResult!!.key,
                backResult?.key,
                cardType
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs on subscription, and doFinally hides the dialog again on success, error
                    // or cancellation.
                    showLoadingDialog()
                }
                .doFinally {
                    hideLoadingDialog()
                }
                .asFlow()
                .catch {
                    // Stream exceptions become code "-1" with the throwable's message, or an empty
                    // string when there is none. A server-side failure instead arrives as a Result
                    // and goes through onFailure with its own code.
                    onError?.invoke("-1", it.message ?: "")
                }
                .collectLatest { result ->
                    @Suppress("UNCHECKED_CAST")
                    (result as Result<Any?>).onSuccess {
                        onSuccess()
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message.orEmpty())
                    }
                }
        }
    }

    /**
     * 查询是否已经KYC认证过
     */
    fun getKycAuthStatus(
        onError: ((String, String) -> Unit)? = null,
        onSuccess: (KycAuthStatus) -> Unit
    ) {
        viewModelScope.launch {
            // The stream carries the Result that the response step makes, not the bare status.
            (repository.getCancelHistory() as Observable<*>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoadingDialog()
                }
                .doFinally {
                    hideLoadingDialog()
                }
                .asFlow()
                .catch {
                    onError?.invoke("-1", it.message ?: "")
                }
                .collectLatest { result ->
                    @Suppress("UNCHECKED_CAST")
                    (result as Result<KycAuthStatus>).onSuccess {
                        onSuccess(it)
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message.orEmpty())
                    }
                }
        }
    }

    /**
     * Unlike the other calls, this shows no loading dialog and takes no success callback. Success
     * is visible only through kycTicket becoming non-null.
     */
    fun getTicket(
        authItem: String,
        countryId: Int,
        cardType: Int,
        onError: ((String, String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            repository.queryRedeemRecords(authItem, countryId, cardType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    onError?.invoke("-1", it.message ?: "")
                }
                .collectLatest { result ->
                    @Suppress("UNCHECKED_CAST")
                    (result as Result<KycTicket>).onSuccess {
                        // Overwrites any earlier ticket, so uploads after a repeat call use the
                        // new ticket value.
                        kycTicket = it
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message.orEmpty())
                    }
                }
        }
    }

    /**
     * 上传证件图片
     */
    fun upload(
        fileType: Int,
        compressPath: String,
        onError: ((String, String) -> Unit)? = null,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            // The ticket goes with each upload, so both sides are tied to the same ticket held at
            // call time.
            repository.getRewardDetail(fileType, kycTicket!!.ticket, compressPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoadingDialog()
                }
                .doFinally {
                    hideLoadingDialog()
                }
                .asFlow()
                .catch {
                    onError?.invoke("-1", it.message ?: "")
                }
                .collectLatest { result ->
                    @Suppress("UNCHECKED_CAST")
                    (result as Result<UploadFileResult>).onSuccess {
                        // fileType 区分证件正面还是反面
                        if (fileType == 2) {
                            // fileType 2 (the back tile) fills backResult and any other value
                            // frontResult. A repeat upload of the same side replaces the earlier
                            // result.
                            backResult = it
                        } else {
                            frontResult = it
                        }
                        // Called after the field is assigned, so the callback can already read the
                        // new front or back result.
                        onSuccess()
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message.orEmpty())
                    }
                }
        }
    }

    /**
     * Groups the ticket and both upload results in one Serializable value, matching the three
     * mutable fields above.
     */
    data class SecondState(
        val ticket: KycTicket?,
        val frontResult : UploadFileResult?,
        val backResult : UploadFileResult?
    ) : Serializable


    companion object{
        const val defaultIndex = 0
    }
}

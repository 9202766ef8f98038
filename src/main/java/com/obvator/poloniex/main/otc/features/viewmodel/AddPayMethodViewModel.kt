/*
 * Backs the screen that adds or edits an OTC payment method. queryOtcPaymentMethodDetail loads the
 * form fields into UiState.showData. save stores the serialized fields and fetches security items,
 * then raises requestMFABizType so the screen can run verification. The screen then calls
 * addPayMethod or updatePayMethod with a token; success marks submitSuccess, publishes an MFA
 * result and sends QuitEffect. getUploadSign compresses and uploads an image, placing its URL at a
 * field position. The public vars are shared state that save fills and the screen reads.
 */
package com.obvator.poloniex.main.otc.features.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.ImageUtils
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.otc.OtcAddPaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcUpdatePaymentMethod
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.google.gson.Gson
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.otc.features.payments.C2CPaymentEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class AddPayMethodViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val addressManager: WithdrawalAddressManager,
    private val upLoadManager: UpLoadManager,
    private val otcManager: OtcManager,
    private val mfaResultManager: MfaResultManager
) : BaseViewModel<AddPayMethodViewModel.UiState>(application) {

    /**
     * Screen state; priewUrlPair pairs a field position with an uploaded image URL, and
     * submitSuccess and requestMFABizType stay null until a submit or save succeeds.
     */
    data class UiState(
        val showData: List<OtcPaymentModelField>?,
        val priewUrlPair: Pair<Int, String>?,
        val netError: String?,
        val submitSuccess: Boolean? = null,
        val requestMFABizType: BizType? = null,
    )

    init {
        // Quit on the MFA results 9 (payment method added) and 11 (payment method updated).
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(mfaResultManager.resultProcessor.onBackpressureLatest(), "observeOn(...)").collectLatest{
                // Any other result code is ignored here.
                when(it.first){
                    9->{
                        effectChannel.send(C2CPaymentEffect.QuitEffect)
                    }
                    11->{
                        effectChannel.send(C2CPaymentEffect.QuitEffect)
                    }
                }
            }
        }
    }
    
    /**
     * Created without a capacity, so it is a rendezvous channel: each send suspends until the
     * screen's collector takes the effect.
     */
    private val effectChannel = Channel<C2CPaymentEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    /**
     * Buffered, so toast sends usually return without waiting for a collector.
     */
    private val toastChannel = Channel<String>(Channel.BUFFERED)
    val toastMessage = toastChannel.receiveAsFlow()

    /** Filled by save: the fields sent with the verification token, and the method's name. */
    var paymentFields = ""
    var paymentMethodName = ""
    var securityItems: SecurityItems? = null

    /**
     * Every field starts null: no fields, no preview, no error.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            showData = null,
            priewUrlPair = null,
            netError = null
        )
    }

    /**
     * Query key for queryOtcPaymentMethodDetail; save overwrites it with the edited method's id.
     */
    var paymentMethodId = ""

    fun queryOtcPaymentMethodDetail() {
        viewModelScope.launch {
            // A failure only sets netError and leaves any earlier showData in place.
            newTradeSystemRepository.getOrderSummary(paymentMethodId).asFlow().catch { error ->
                mutableState.update {
                    it.copy(netError = error.message)
                }
            }.collectLatest {
                // The hint row takes the incoming size as its fourth argument, which equals its
                // index; three fields give a four-row list with the hint at index 3.
                val finalList = it.toMutableList()
                // Trailing row that shows the hint.
                finalList.add(
                    OtcPaymentModelField(
                        false,
                        "",
                        "",
                        it.size,
                        0,
                        "",
                        "",
                        false,
                        null,
                        valueType = "hint",
                    )
                )
                mutableState.update { state ->
                    state.copy(
                        showData = finalList
                    )
                }
            }

        }
    }

    /**
     * Keeps the fields (the hint row left out) and fetches the security items of the add or edit
     * verification; once they arrive the screen starts the verification. Editing targets the saved
     * method's id, which edit mode never queries with.
     */
    fun save(items: List<OtcPaymentModelField>, detail: OtcPaymentDetail?) {
        // Dropping hint rows keeps the trailing row from queryOtcPaymentMethodDetail out of the
        // submitted JSON.
        paymentFields = Gson().toJson(items.filter { it.valueType != "hint" })
        paymentMethodName = detail?.payMethodName ?: ""
        // With no detail (add mode) the current id is kept.
        detail?.let { paymentMethodId = it.id }
        // A null detail means adding; any detail means editing.
        val bizType = if (detail == null) BizType.ADD_OTC_PAYMENT else BizType.EDIT_OTC_PAYMENT
        showLoadingDialog()
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(addressManager.queryAddressesByBizType(bizType).subscribeOn(Schedulers.io()), "observeOn(...)").catch {
                hideLoadingDialog()
                // A thrown error reaches the user as a toast, with an empty text when it has no
                // message.
                toastChannel.send(it.message ?: "")
            }.collectLatest {
                hideLoadingDialog()
                when (it) {
                    is PoloResult.Success<*> -> {
                        // The unchecked cast throws ClassCastException if the success data is some
                        // other type.
                        securityItems = it.data as SecurityItems
                        mutableState.update { state -> state.copy(requestMFABizType = bizType) }
                    }
                    is PoloResult.Failure -> toastChannel.send(it.errorMessage ?: "")
                }
            }
        }
    }

    /**
     * Same query as save, but the items and bizType are handed to the screen as one effect and
     * nothing is stored; every error goes out as ToastErrorEffect instead of a toast.
     */
    fun getSecurityItems(bizType: BizType) {
        showLoadingDialog()
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(addressManager.queryAddressesByBizType(bizType).subscribeOn(Schedulers.io()), "observeOn(...)").catch {
                it.printStackTrace()
                hideLoadingDialog()
                effectChannel.send(C2CPaymentEffect.ToastErrorEffect(it.message ?: ""))
            }.collectLatest {
                hideLoadingDialog()
                when (it) {
                    is PoloResult.Success<*> -> {
                        effectChannel.send(
                            C2CPaymentEffect.SecurityItemEffect(
                                Pair(
                                    it.data as SecurityItems, bizType
                                )
                            )
                        )
                    }
                    is PoloResult.Failure -> effectChannel.send(C2CPaymentEffect.ToastErrorEffect(it.errorMessage ?: ""))
                }
            }
        }
    }

    /**
     * A failed request only shows a toast, leaving submitSuccess unchanged so the screen stays
     * open.
     */
    fun addPayMethod(fields: String, id: String, authToken: String) {
        viewModelScope.launch {
            // The token travels in mfas under the key "authToken".
            val map = mapOf(Pair("authToken", authToken))
            val request = OtcAddPaymentMethod(fields = fields, methodId = id, mfas = map)
            SdkHelpers.toMainThreadFlow(newTradeSystemRepository.addOtcPaymentMethod(request), "observeOn(...)").catch {
                toastChannel.send(it.message ?: "")
            }.collectLatest {
                mutableState.update { state -> state.copy(submitSuccess = true) }
                // Subscribers of resultProcessor receive (9, true), including the collector
                // started in init, which maps 9 to a further QuitEffect.
                mfaResultManager.resultProcessor.onNext(Pair(9,true))
                effectChannel.send(C2CPaymentEffect.QuitEffect)
            }
        }
    }

    /**
     * Mirrors addPayMethod for editing: the id goes into the request's id field and result code 11
     * is published.
     */
    fun updatePayMethod(fields: String, id: String, authToken: String) {
        viewModelScope.launch {
            val map = mapOf(Pair("authToken", authToken))
            val request = OtcUpdatePaymentMethod(fields = fields, id = id, mfas = map)
            SdkHelpers.toMainThreadFlow(newTradeSystemRepository.updateOtcPaymentMethod(request), "observeOn(...)").catch {
                toastChannel.send(it.message ?: "")
            }.collectLatest {
                mutableState.update { state -> state.copy(submitSuccess = true) }
                mfaResultManager.resultProcessor.onNext(Pair(11,true))
                effectChannel.send(C2CPaymentEffect.QuitEffect)
            }
        }
    }

    /**
     * Compression runs on the calling thread before the loading dialog is shown.
     */
    fun getUploadSign(context: Context, position: Int, sourcePath: String, compressPath: String) {
        val uri = Uri.parse(sourcePath)
        ImageUtils.compressAndSaveImage(context, uri, compressPath, 500)
        showLoadingDialog()
        viewModelScope.launch {
            // Uploads the compressed copy, not the original, under the "ACCOUNT" category.
            SdkHelpers.toMainThreadFlow(upLoadManager.uploadFile(compressPath, "ACCOUNT"), "observeOn(...)").catch {
                hideLoadingDialog()
                // Upload errors are only logged; the dialog closes and the screen gets no effect.
                Timber.d(it.message)
            }.collectLatest {
                hideLoadingDialog()
                // A non-empty result is taken as the URL; an empty one is reported as a failed
                // operation.
                if (it.isNotEmpty()) {
                    mutableState.update { state -> state.copy(priewUrlPair = Pair(position, it)) }
                } else {
                    effectChannel.send(C2CPaymentEffect.OperationEffect(false))
                }
            }
        }
    }
}

/*
 * Drives the second step of an OTC appeal form: it loads appeal items for an appeal id, keeps the
 * selected item and uploaded proof URLs in UiState, and works out whether submission is allowed.
 * getAppealList is meant to run first, since it selects an item and resets urls to an empty list;
 * uploadProof appends to that list, and createAppeal sends the collected fields to the repository.
 * appealId, appealCode, reasonCode and remark are set from outside and read by these methods.
 */
package com.obvator.poloniex.main.otc.appeal

import android.app.Application
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.ImageUtils
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.OtcAppealItem
import com.velrivex.poloniex.domain.model.otc.OtcAppealResult
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.jallelor.sdk.SdkHelpers
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtcAppealSecondVM @Inject constructor(
    application: Application,
    val repository: NewTradeSystemRepository,
    val upLoadManager: UpLoadManager,
    val otcManager: OtcManager,
) : BaseViewModel<OtcAppealSecondVM.UiState>(application) {
    
    /**
     * Must be set before getAppealList or createAppeal, which unwrap it with !! and throw when it
     * is null.
     */
    var appealId: String? = null
    var appealCode: Int? = null
    var reasonCode: Int? = null
    var remark: String? = null
    
    /**
     * Holds only the items with displayType 1, replaced on each successful getAppealList result.
     */
    var appealItems: List<OtcAppealItem> = listOf()
    
    data class UiState(
        val item: OtcAppealItem?,
        val appealEnable: Boolean?,
        val urls: List<String>?
    )
    
    override fun defaultUiState(): UiState = UiState(null, null, null)
    
    /**
     * Checks its rules in order, and the first failing rule sets appealEnable to false; for
     * example, an item with a non-empty secondReason and a null reasonCode disables submission
     * even when proofs are present.
     */
    fun refreshSubmitEnabled() {
        if (appealId == null || appealCode == null) {
            mutableState.update {
                it.copy(
                    appealEnable = false
                )
            }
            return
        }
        // With no selected item, this returns without touching appealEnable, so it keeps its
        // previous value, which starts as null.
        var initial = mutableState.value.item ?: return
        if (!initial.secondReason.isNullOrEmpty() && reasonCode == null) {
            mutableState.update {
                it.copy(
                    appealEnable = false
                )
            }
            return
        }
        if (initial.isNeedProofFlag && mutableState.value.urls.isNullOrEmpty()) {
            mutableState.update {
                it.copy(
                    appealEnable = false
                )
            }
            return
        }
        mutableState.update {
            it.copy(
                appealEnable = true
            )
        }
        return
    }
    
    /**
     * Compresses the source image into compressPath first, then uploads the file at compressPath
     * under the "APPEAL" type.
     */
    fun uploadProof(context: Context, sourcePath: String, compressPath: String) {
        ImageUtils.compressAndSaveImage(
            context,
            Uri.parse(sourcePath),
            compressPath,
            500
        )
        
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(upLoadManager.uploadImage(compressPath, "APPEAL"), "observeOn(...)")
                .catch { error ->
                    hideLoadingDialog()
                    Toast.makeText(context, error.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show()
                }
                .onStart {
                    showLoadingDialog()
                }
                .collectLatest {
                    hideLoadingDialog()
                    // An empty URL from the upload only hides the dialog and leaves the state
                    // unchanged.
                    if (it.isNotEmpty()) {
                        // If urls is still null, temp is null and the new URL is lost, so
                        // getAppealList must have reset urls to an empty list for uploads to
                        // accumulate.
                        val temp = mutableState.value.urls?.toMutableList()?.apply {
                             add(it)
                        }
                        mutableState.update { ui ->
                            ui.copy(
                                urls = temp
                            )
                        }
                        // Re-evaluated because a new proof may now meet the isNeedProofFlag rule.
                        refreshSubmitEnabled()
                    }
                }
        }
    }
    
    /**
     * Has no loading dialog. An ApiException reaches onError with its own code and message, and
     * any other error with "-1".
     */
    fun createAppeal(
        onError: ((errorCode: String, msg: String) -> Unit)?,
        onSuccess: ((OtcAppealResult) -> Unit)?
    ) {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(repository
                .queryStrategyOrders(
                    appealId!!,
                    mutableState.value.urls,
                    remark,
                    appealCode!!,
                    reasonCode
                ), "observeOn(...)")
                .catch { error ->
                    onError?.let {
                        if (error is ApiException) {
                            it(error.errorCode, error.errorMsg ?: "")
                        } else {
                            it("-1", error.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest {
                    // Set before onSuccess runs, so the callback already sees the flag as true.
                    otcManager.initialized = true
                    onSuccess?.invoke(it)
                }
        }
    }
    
    fun getAppealList(onError: ((errorCode: String, msg: String) -> Unit)?) {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(repository
                .getOtcOrderDetail(appealId!!), "observeOn(...)")
                .onStart {
                    showLoadingDialog()
                }
                .catch { error ->
                    hideLoadingDialog()
                    onError?.let {
                        if (error is ApiException) {
                            it(error.errorCode, error.errorMsg ?: "")
                        } else {
                            it("-1", error.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    // Items with any other displayType are dropped.
                    appealItems = it.filter { displayItem -> displayItem.displayType == 1 }
                    // When nothing matches, the previously selected item is kept.
                    if (appealItems.isNotEmpty()) {
                        mutableState.update { ui ->
                            ui.copy(
                                // Preselect the item matching the current appeal code, else the first one
                                item = appealCode?.let { code ->
                                    appealItems.firstOrNull { item -> item.code == code }
                                } ?: appealItems[0]
                            )
                        }
                    }
                    // This runs on every result, even an empty one, so it also discards any proofs
                    // uploaded earlier.
                    mutableState.update { ui ->
                        ui.copy(urls = listOf())
                    }
                }
        }
    }
}

/*
 * Fetches an order's appeal items from the repository, keeps those with display type 1 in
 * appealItems and publishes the chosen one through UiState, which starts with no item. appealId
 * must be set before getAppealList runs. The handler elsewhere in this package selects from the
 * stored list by index.
 */
package com.obvator.poloniex.main.otc.appeal

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.OtcAppealItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class OtcAppealFirstVM @Inject constructor(application: Application,
                                           private val repository: NewTradeSystemRepository,
)
    : BaseViewModel<OtcAppealFirstVM.UiState>(application) {

    data class UiState(val otcAppealItem: OtcAppealItem?)

    /**
     * Read with !! in getAppealList, so a null here throws there before the loading dialog shows.
     */
    var appealId: String? = null
    var appealItems = listOf<OtcAppealItem>()

    override fun defaultUiState()= UiState(null)

    /**
     * Loads the appeal items for [appealId], keeps the displayable ones and
     * selects the first of them, which also goes to onSuccess.
     */
    fun getAppealList(
        onError: ((code: String, msg: String) -> Unit)? = null,
        onSuccess: ((OtcAppealItem) -> Unit)? = null
    ) {
        viewModelScope.launch {
            // The Rx source is observed on the main thread and consumed as a flow, so the
            // callbacks and state updates below come from its emissions.
            repository.getOtcOrderDetail(appealId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .onStart {
                    showLoadingDialog()
                }
                .catch {
                    // On any error the dialog is hidden and state is left as it was. onError gets
                    // the ApiException's code and message, or "-1" and the localized message for
                    // any other exception.
                    hideLoadingDialog()
                    onError?.run {
                        if (it is ApiException) {
                            invoke(it.errorCode, it.errorMsg ?: "")
                        } else {
                            invoke("-1", it.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest{
                    hideLoadingDialog()

                    // Replaces the whole list. For example, items with display types 1, 2, 1 leave
                    // two entries. A result with no type 1 leaves the list empty, so neither state
                    // nor onSuccess is touched.
                    appealItems = it.filter { it.displayType == 1 }

                    if (appealItems.isNotEmpty()){
                        mutableState.update {
                            it.copy(otcAppealItem = appealItems[0])
                        }
                        onSuccess?.invoke(appealItems[0])
                    }

                }
        }
    }

}

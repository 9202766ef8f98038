/*
 * Loads a token's unlock schedule page by page from the repository, tags each returned item with
 * the user's fiat rate, selected currency and the token's USD price, and publishes the list
 * through UiState. Callers set nextPageKey and cursorTimestamp before calling
 * getTokenUnlockDetailData: a null key replaces the list, and any other key appends the page. The
 * big-token flag is mirrored from TokenManager.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class UnlockDetailListViewModel(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val assetsManager: AssetsManager,
    private val sharedPreferences: SharedPreferences,
    val tokenManager: TokenManager
) : BaseViewModel<UnlockDetailListViewModel.UiState>(application) {
    /**
     * Paging cursor read on every request and never advanced here, so the caller must set it; null
     * also chooses replace over append.
     */
    var nextPageKey: String? = null
    var cursorTimestamp: Long? = null
    /**
     * Set once per successful page and left untouched when the request fails.
     */
    val hasMoreData = SingleLiveEvent<Boolean>()

    data class UiState(
        val nextTokenUnlockList: List<NextTokenUnlockBean>? = null,
        val onlyShowBigToken: Boolean? = null,

    )

    override fun defaultUiState(): UiState {
        return UiState()
    }

    init {
        viewModelScope.launch {
            // Runs for the lifetime of viewModelScope, copying each emitted flag into UiState.
            tokenManager.onlyShowBigTokenState.collectLatest { onlyShowBigToken ->
                mutableState.update {
                    it.copy(onlyShowBigToken = onlyShowBigToken)
                }
            }
        }
    }

    fun getTokenUnlockDetailData(
        currencyName: String?, status: String?, limit: Int?, large: Int?
    ) = viewModelScope.launch {
        repository.queryKlines(
            currencyName,
            status,
            nextPageKey,
            limit,
            large,
            cursorTimestamp
        ).asFlow().catch {
            // On error, the list and hasMoreData keep their previous values and only the dialog is
            // dismissed.
            Timber.d("${it}")
            hideLoadingDialog()
        }.collectLatest { nextTokenUnlockList ->
            hideLoadingDialog()
            // Rates are read from the current flow values at each emission, so all items in one
            // page get the same fiat rate and coin price; a null currencyName looks up an empty
            // symbol.
            nextTokenUnlockList.forEach { nextTokenUnlockBean ->
                nextTokenUnlockBean.faitRate = (PriceUtils.getFiatRate(
                    sharedPreferences.getCurrency(), assetsManager.exchangeRatesFlow.value
                ))
                nextTokenUnlockBean.selectedCurrency = (sharedPreferences.getCurrency())
                nextTokenUnlockBean.coinRate = PriceUtils.getUsdPrice(
                    currencyName.orEmpty(), assetsManager.symbolTickersFlow.value
                )
            }
            if (nextPageKey == null) {
                mutableState.update {
                    it.copy(nextTokenUnlockList = nextTokenUnlockList)
                }
            } else {
                // Paged load: merge with the list already shown, if any
                mutableState.update {
                    // Example: 20 shown items plus a 20-item page gives 40; with nothing shown
                    // yet, the page alone is used.
                    it.copy(
                        nextTokenUnlockList =
                        it.nextTokenUnlockList?.let { previous -> previous.plus(nextTokenUnlockList) } ?: nextTokenUnlockList
                    )
                }
            }
            // A full page of 20 items means more may follow
            hasMoreData.value = nextTokenUnlockList.size == 20
        }
    }

}

/*
 * Loads a merchant's advertisement list and requests order stats for single ads. The list goes out
 * through the UI state, and one-off results go out through a channel of C2CListEffect.
 * getMerchantAdvertisementData zips three repository calls, fills two lookup maps from the second
 * and third, then attaches a fiat, a coin and an icon URL to each ad before storing the list.
 * getAdRequest wraps getOrderStats in a loading dialog, turns its outcome into an effect, and
 * keeps any traceId it receives for the next request. init starts long-lived collectors that keep
 * the public KYC, authenticator, nickname and payment flags current.
 */
package com.obvator.poloniex.main.otc.merchant.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.OtcCurrency
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.otc.home.c2c.C2CListEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class MerchantAdvertisementListViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
    private val customerManager: CustomerManager,
    private val otcManager: OtcManager
) : BaseViewModel<MerchantAdvertisementListViewModel.UiState>(application) {

    override fun defaultUiState() = UiState(null, null)
    /**
     * Set only from a 605 error's extended data; each later getAdRequest sends it with
     * getOrderStats.
     */
    var traceId:String?=null
    var isKycLevel3=false
    var nicknameSet=false
    var isGoogleAuthEnabled=false
    var hasPaymentChange=false


    /**
     * The loading dialog shown here is hidden by both the error path and the success path before
     * their effect is sent. Because effectChannel has no buffer, each send suspends until
     * effectFlow is being collected.
     */
    fun getAdRequest(advertisementDetail: AdvertisementDetail){
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.getOrderStats(advertisementDetail.id, traceId).asFlow().catch {
                hideLoadingDialog()
                // error 605 carries extended data that is handed to the view together with the ad
                if (it is ApiException && it.errorCode =="605" && it.extend!=null) {
                    traceId=it.extend!!.traceId
                    effectChannel.send(
                        C2CListEffect.HttpExpand(
                            Pair(
                                it.extend!!,
                                advertisementDetail
                            )
                        )
                    )
                } else {
                    val msg=if (it is ApiException) it.errorMsg ?:"" else it.message ?:""
                    effectChannel.send(C2CListEffect.AdQuest(msg))
                }
            }.collectLatest {
                hideLoadingDialog()
                effectChannel.send(C2CListEffect.QuoteSuccess(advertisementDetail))
            }
        }
    }


    /**
     * Built with the default capacity, so it is a rendezvous channel: a sent effect waits for a
     * receiver, and each effect reaches only one collector of effectFlow.
     */
    private val effectChannel = Channel<C2CListEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    /** The merchant's uid and the page's trade type, which the list request sends. */
    var keyword = ""
    var page = 1


    /**
     * Entries are added or overwritten by id on each load and never removed here, so ids seen on
     * earlier pages stay resolvable.
     */
    private var cryptoCurrencyMap = mutableMapOf<String, OtcCurrency>()
    private var fiatBeanMap = mutableMapOf<String, OtcFiatBean>()

    fun getMerchantAdvertisementData() {
        viewModelScope.launch {
            // The ads name their coin and fiat by id: the lookups below read them from the OTC lists.
            Observable.zip(newTradeSystemRepository.getWithdrawLimit(page, keyword), newTradeSystemRepository.getDepthSummary(),
                newTradeSystemRepository.getHoldings(),
                Function3 { ads: List<AdvertisementDetail>, coins: List<OtcCurrency>, fiats: List<OtcFiatBean> ->
                    coins.forEach { cryptoCurrencyMap[it.coinId.toString()] = it }
                    fiats.forEach { fiatBeanMap[it.currencyId] = it }
                    ads
                }).asFlow()
                .catch {
                    // On any failure the whole state is replaced rather than copied, so the
                    // previous list is dropped.
                    mutableState.update { state ->
                        UiState(
                            netError = "",
                            dataList = emptyList()
                        )
                    }
                }.collectLatest { response ->
                    response.firstOrNull()?.bottomLineInVisible = true

                    // Only the first ad gets bottomLineInVisible; an empty response marks nothing
                    // and stores an empty list. An id missing from a map leaves that field null.
                    // In that case the icon lookup receives the string "null" as the short name,
                    // and currencyUrl is set only when getIconUrl returns non-null.
                    response.forEach {
                        it.currentFiatBean = fiatBeanMap[it.quoteAssetId.toString()]
                        it.currentOtcCurrency =
                            cryptoCurrencyMap[it.cryptoAssetId.toString()]


                        val currentOtcCurrency =it.currentOtcCurrency

                        publicMarketsManager.getIconUrl(
                            currentOtcCurrency?.shortName ?: "null", sharedPreferences.isDarkThemeEnabled()
                        )?.let { iconUrl ->
                            it.currencyUrl = iconUrl
                        }


                    }
                    // copy keeps netError from the previous state, so a failure followed by a
                    // success still carries the earlier netError.
                    mutableState.update { state ->
                        state.copy(
                            dataList = response
                        )
                    }
                }
        }
    }

    /**
     * Each call launches three more collectors that run until viewModelScope ends, overwriting the
     * public flags as values arrive.
     */
    fun init(){
        viewModelScope.launch {
            customerManager.customerRepository.observeCustomer().asFlow().collectLatest {
                // When no customer is present, the previous flag values are kept. For example,
                // kycLevel "3" gives true and "2" gives false; ga equal to 1 gives true, and a
                // null ga gives false.
                if (it.isPresent) {
                    isKycLevel3  = it.get().kycInfo?.kycLevel == "3"
                    isGoogleAuthEnabled  = it.get().accountInfo?.ga?.equals(1) ?: false
                }
            }
        }

        viewModelScope.launch {
            // onBackpressureLatest keeps only the newest value if this collector falls behind,
            // which is enough for a single flag.
            otcManager.stateProcessor.onBackpressureLatest().asFlow().collectLatest {
                nicknameSet = it
            }
        }

        viewModelScope.launch {
            otcManager.latestStateProcessor.onBackpressureLatest().asFlow().collectLatest {
                hasPaymentChange = it
            }
        }
    }

    /**
     * Both fields stay null until the first load finishes or fails.
     */
    data class UiState(val netError: String?, val dataList: List<AdvertisementDetail>?)
}

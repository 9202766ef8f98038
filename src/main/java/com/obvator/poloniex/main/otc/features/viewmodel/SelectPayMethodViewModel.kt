/*
 * Loads OTC payment methods from the repository into a local list, then publishes a filtered and
 * ranked view of that list as UI state. Load failures are stored as an error message instead.
 * filterPayMethods only reads the cached list, so it shows nothing until getPaymentMethodList has
 * loaded it. Separately, MFA results become one-shot effects sent through a channel.
 */
package com.obvator.poloniex.main.otc.features.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.otc.features.payments.C2CPaymentEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class SelectPayMethodViewModel @Inject constructor(
    application: Application,
    val repository: NewTradeSystemRepository,
    val mfaResultManager: MfaResultManager
) :
    BaseViewModel<SelectPayMethodViewModel.UiState>(application) {

    /**
     * Cache of the last full load; each load replaces its contents and every filter call reads it.
     */
    val payMethods = ArrayList<OtcPayMethod>()

    /**
     * With default capacity the channel is rendezvous, so send suspends until the effects flow is
     * collected, and each effect reaches one collector only.
     */
    val effectChannel = Channel<C2CPaymentEffect>()
    val effects: Flow<C2CPaymentEffect> = effectChannel.receiveAsFlow()

    init {
        // Turns MFA results with code 9 into quit / operation effects
        viewModelScope.launch {
            // Only the latest MFA result survives backpressure, and collectLatest cancels a
            // pending send when a newer result arrives.
            mfaResultManager.resultProcessor.onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collectLatest {
                    if (it.first == 9) {
                        // A null second value sends nothing; otherwise it is cast to Boolean to
                        // choose the effect.
                        it.second?.run {
                            if (this as Boolean) {
                                effectChannel.send(
                                    C2CPaymentEffect.QuitEffect
                                )
                            } else {
                                effectChannel.send(C2CPaymentEffect.OperationEffect(false))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Both fields start null, so an unloaded list differs from an empty one.
     */
    override fun defaultUiState() = UiState(null, null)

    fun getPaymentMethodList() {
        viewModelScope.launch {
            // A failing load only records the message; the cached and shown lists keep their
            // previous contents.
            repository.getPreferences().asFlow().catch { e ->
                mutableState.update {
                    it.copy(netError = e.message)
                }
            }.collectLatest {
                payMethods.clear()
                payMethods.addAll(it)
                // Any search key the user typed is discarded after each load.
                filterPayMethods("")
            }
        }
    }

    fun filterPayMethods(key: String) {
        val list = mutableListOf<OtcPayMethod>()
        if (key == "") {
            payMethods.forEach {
                list.add(it.duplicate())
            }
        } else {

            // Matches are ranked by where the key first appears, then by name: with key "pay",
            // "Payment card" (index 0) comes before "Easy pay" (index 5).
            payMethods.filter {
                // A method matches when key appears inside its name, ignoring case. Key "ban"
                // keeps "Bank", but key "bank transfer" does not.
                it.name.contains(key, true)
            }.sortedWith(compareBy<OtcPayMethod> { it.name.indexOf(key, ignoreCase = true) }.thenBy { it.name }).forEach {
                list.add(it.duplicate())
            }
        }
        // netError is kept as it is, so an earlier error stays in state next to the new list.
        mutableState.update {
            it.copy(dataList = list)
        }
    }

    data class UiState(val dataList: List<OtcPayMethod>?, val netError: String?)
}

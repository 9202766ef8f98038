/*
 * Checks a scanned QR code through the scan-login repository and hands the code, paired with its
 * result, to the screen through a channel that is read as a flow. Each qrCodeVerify call starts
 * its own coroutine in viewModelScope. A response with data becomes a success. Otherwise it
 * becomes a failure carrying the response's code and message, and a thrown error also becomes a
 * failure.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.QrVerifyData
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class ScanCodeViewModel(
    application: Application,
    val manager: ScanLoginManager
) : BaseViewModel<Unit>(application) {
    override fun defaultUiState(): Unit {
        return Unit
    }

    /**
     * Created with the default rendezvous capacity, so send suspends until a collector takes the
     * value.
     */
    val qrCodeChannel = Channel<Pair<String, Result<QrVerifyData>>>()
    /**
     * Each value from receiveAsFlow reaches only one collector.
     */
    val qrCodeFlow = qrCodeChannel.receiveAsFlow()

    fun qrCodeVerify(qrCode: String) {
        viewModelScope.launch {
            manager.repository.getScanLoginStatus(qrCode).asFlow()
                .map { response ->
                    response.data?.let { Result.success(it) } ?: Result.failure(response.code, response.message)
                }
                .catch { emit(Result.failure(it)) }
                .collectLatest {
                // Pairing with qrCode tells the receiver which scan this result belongs to.
                qrCodeChannel.send(qrCode to it)
            }
        }
    }
}

/*
 * Holds the constructor arguments for ScanLoginAuthVM and passes them on unchanged whenever the
 * ViewModel framework asks this factory for a model.
 */
package com.obvator.poloniex.main.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.model.QrVerifyData
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager
import com.velrivex.poloniex.domain.session.SessionManager

class ScanLoginAuthVMFactory(val application: Application,
                             val manager: ScanLoginManager,
                             val sessionManager: SessionManager,
                             val qrCode: String,
                             val verifyData: QrVerifyData)
    : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted: each call builds a new ScanLoginAuthVM from the same stored
        // values and returns it through an unchecked cast to T.
        return ScanLoginAuthVM(application, manager, sessionManager, qrCode, verifyData) as T
    }
}

package com.obvator.poloniex.main.login

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.model.QrVerifyData
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that ScanLoginAuthFragment injects.
 */
@Module
class ScanLoginAuthFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: ScanLoginAuthFragment,
        scanLoginManager: ScanLoginManager,
        sessionManager: SessionManager
    ): ViewModelProvider.Factory? {
        val application: Application = fragment.requireActivity().application
        val qrCode = fragment.arguments?.getString("QR_CODE") ?: ""
        val verifyData = fragment.arguments?.getSerializable("QR_VERIFY_DATA") as QrVerifyData
        return Preconditions.checkNotNull<ViewModelProvider.Factory>(ScanLoginAuthVMFactory(application, scanLoginManager, sessionManager, qrCode, verifyData), "Cannot return null from a non-@Nullable @Provides method")
    }
}

/*
 * Builds the ViewModelProvider.Factory for the scan-login confirm screen. get() hands the stored
 * module and providers to provideInstance, which draws the fragment, scan-login manager and
 * session manager from them. viewModelFactory then reads the QR code and verify data from the
 * fragment's arguments and wraps them, with the activity's Application, in a
 * ScanLoginAuthVMFactory.
 */
package com.obvator.poloniex.main.login

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.model.QrVerifyData
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ScanLoginAuthFragmentModule_ViewModelFactoryFactory(module: ScanLoginAuthFragmentModule, fragmentProvider: Provider<ScanLoginAuthFragment>, managerProvider: Provider<ScanLoginManager>, sessionManagerProvider: Provider<SessionManager>) : Factory<ViewModelProvider.Factory?> {
    private val module: ScanLoginAuthFragmentModule = module

    private val fragmentProvider: Provider<ScanLoginAuthFragment> = fragmentProvider

    private val managerProvider: Provider<ScanLoginManager> = managerProvider

    private val sessionManagerProvider: Provider<SessionManager> = sessionManagerProvider

    /**
     * Each call draws from the providers again, so the factory is built from whatever instances
     * they supply at that moment.
     */
    override fun get(): ViewModelProvider.Factory? {
        return provideInstance(module, fragmentProvider, managerProvider, sessionManagerProvider)
    }

    companion object {
        /**
         * Only stores the module and providers; nothing is resolved until get() is called.
         */
        @JvmStatic
        fun create(module: ScanLoginAuthFragmentModule, fragmentProvider: Provider<ScanLoginAuthFragment>, managerProvider: Provider<ScanLoginManager>, sessionManagerProvider: Provider<SessionManager>): ScanLoginAuthFragmentModule_ViewModelFactoryFactory { return ScanLoginAuthFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, managerProvider, sessionManagerProvider) }

        @JvmStatic
        fun provideInstance(module: ScanLoginAuthFragmentModule, fragmentProvider: Provider<ScanLoginAuthFragment>, managerProvider: Provider<ScanLoginManager>, sessionManagerProvider: Provider<SessionManager>): ViewModelProvider.Factory? {
            return viewModelFactory(module, fragmentProvider.get(), managerProvider.get(), sessionManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(instance: ScanLoginAuthFragmentModule, fragment: ScanLoginAuthFragment, scanLoginManager: ScanLoginManager, sessionManager: SessionManager): ViewModelProvider.Factory? {
            // requireActivity throws if the fragment is not attached to an activity, so this must
            // run after attachment.
            val application: Application = fragment.requireActivity().application
            // The QR code and its verify data are passed in through the fragment's arguments
            val qrCode = fragment.arguments?.getString("QR_CODE") ?: ""
            // The arguments must hold a QrVerifyData under this key: missing arguments or a
            // missing entry make the non-null cast throw, whereas a missing QR code falls back to
            // an empty string.
            val verifyData = fragment.arguments?.getSerializable("QR_VERIFY_DATA") as QrVerifyData
            // The factory is created right here and is never null, so this check always passes.
            return Preconditions.checkNotNull<ViewModelProvider.Factory>(ScanLoginAuthVMFactory(application, scanLoginManager, sessionManager, qrCode, verifyData), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}

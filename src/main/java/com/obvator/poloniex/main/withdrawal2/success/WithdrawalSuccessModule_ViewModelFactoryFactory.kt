/*
 * Supplies the ViewModelProvider.Factory for the withdrawal success screen, in Dagger's Factory
 * form. get() calls provideInstance, which resolves the fragment from its provider and passes it
 * to viewModelFactory. viewModelFactory then builds a WithdrawalSuccessNewViewModelFactory from
 * that fragment's Application.
 */
package com.obvator.poloniex.main.withdrawal2.success

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WithdrawalSuccessModule_ViewModelFactoryFactory(
    private val module: WithdrawalSuccessModule,
    private val fragmentProvider: Provider<WithdrawSuccessFragment>
) : Factory<ViewModelProvider.Factory> {
    override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider)

    companion object {
        @JvmStatic
        fun create(
            module: WithdrawalSuccessModule,
            fragmentProvider: Provider<WithdrawSuccessFragment>
        ): WithdrawalSuccessModule_ViewModelFactoryFactory {
            return WithdrawalSuccessModule_ViewModelFactoryFactory(module, fragmentProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: WithdrawalSuccessModule,
            fragmentProvider: Provider<WithdrawSuccessFragment>
        ): ViewModelProvider.Factory {
            // The provider is queried on each get() call, so the fragment in use at that moment is
            // the one whose activity is read.
            return viewModelFactory(module, fragmentProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            module: WithdrawalSuccessModule,
            fragment: WithdrawSuccessFragment
        ): ViewModelProvider.Factory {
            // requireActivity throws an IllegalStateException if the fragment is not attached, so
            // get() must only be called after attachment.
            val application: Application = fragment.requireActivity().application
            return Preconditions.checkNotNull(
                WithdrawalSuccessNewViewModelFactory(application),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

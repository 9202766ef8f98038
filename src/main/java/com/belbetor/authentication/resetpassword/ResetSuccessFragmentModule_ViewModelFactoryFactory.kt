/*
 * Supplies the ViewModelProvider.Factory for the reset-success screen through Dagger. create()
 * stores the fragment provider. Each get() resolves the fragment and returns a new
 * ResetSuccessViewModelFactory bound to the Application of the fragment's activity.
 */
package com.belbetor.authentication.resetpassword

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions

class ResetSuccessFragmentModule_ViewModelFactoryFactory(
    private val module: ResetSuccessFragmentModule,
    private val fragmentProvider: javax.inject.Provider<ResetSuccessFragment>
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider)
    }

    companion object {

        @JvmStatic
        fun provideInstance(
            module: ResetSuccessFragmentModule,
            fragmentProvider: javax.inject.Provider<ResetSuccessFragment>
        ): ViewModelProvider.Factory {
            return viewModelFactory(module, fragmentProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            module: ResetSuccessFragmentModule,
            fragment: ResetSuccessFragment
        ): ViewModelProvider.Factory {
            // requireActivity() throws IllegalStateException when the fragment is not attached, so
            // get() must be called only after attachment. The null check always passes for a
            // freshly constructed factory.
            return Preconditions.checkNotNull(
                ResetSuccessViewModelFactory(fragment.requireActivity().application),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: ResetSuccessFragmentModule,
            fragmentProvider: javax.inject.Provider<ResetSuccessFragment>
        ): ResetSuccessFragmentModule_ViewModelFactoryFactory {
            return ResetSuccessFragmentModule_ViewModelFactoryFactory(module, fragmentProvider)
        }
    }
}

/*
 * Dagger module giving ResetSuccessFragment a view model factory built from its host activity's
 * Application.
 */
package com.belbetor.authentication.resetpassword

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class ResetSuccessFragmentModule {

    @Provides
    fun viewModelFactory(fragment: ResetSuccessFragment): ViewModelProvider.Factory =
        ResetSuccessViewModelFactory(fragment.requireActivity().application)
}

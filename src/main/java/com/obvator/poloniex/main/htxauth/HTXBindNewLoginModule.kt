/*
 * Builds a HumanMachineCheckUtil from the fragment's context, the shared preferences and the login
 * repository.
 */
package com.obvator.poloniex.main.htxauth

import android.content.SharedPreferences
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the human check that HTXBindNewLoginFragment injects.
 */
@Module
class HTXBindNewLoginModule {

    @Provides
    fun humanMachineCheckUtil(
        fragment: HTXBindNewLoginFragment,
        sharedPreferences: SharedPreferences,
        loginRepository: LoginRepository
    ): HumanMachineCheckUtil {
        // requireContext throws if the fragment is not attached, so this provider must only run
        // while it is.
        return HumanMachineCheckUtil(
            fragment.requireContext(),
            sharedPreferences,
            loginRepository
          )
    }
}

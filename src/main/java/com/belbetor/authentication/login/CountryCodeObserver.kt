/*
 * Reacts to country-code availability results from the fragment's country code manager. Each
 * result either shows a bottom sheet popup or navigates from login to sign-up.
 */
package com.belbetor.authentication.login

import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.model.Result
import com.belbetor.authentication.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import com.velrivex.design.widgets.PopUpBottomSheet

suspend fun LoginFragment.observeCountryCodes() {
    // distinctUntilChanged drops a result equal to the previous one, so a repeat triggers no
    // second popup or navigation. collectLatest cancels a block still running when a newer result
    // arrives.
    countryCodeManager.flow.distinctUntilChanged().collectLatest { result ->
        // Only a successful "false" shows the popup; every other result opens sign-up
        when (result) {
            is Result.Success<*> -> {
                val isAvailable = result.value as Boolean
                if (!isAvailable) {
                    (LoginActionLambda(this, 1).invoke() as PopUpBottomSheet).show()
                } else {
                    findNavController().navigate(R.id.action_login_to_signup)
                }
            }
            else->{
                findNavController().navigate(R.id.action_login_to_signup)
            }
        }
    }
}

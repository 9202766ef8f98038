/*
 * A callback that takes a source code and a locale language. It finishes an account switch by
 * running completeSwitchAccount in the view model's coroutine scope.
 */
package com.belbetor.authentication.account

import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.domain.model.AccountSaved

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class SwitchAccountResultHandler(
    private val viewModel: SwitchAccountViewModel,
    private val account: AccountSaved,
    private val result: Ref.ObjectRef<SessionRequestResult>
) : Function2<Int, String, Unit> {

    override fun invoke(from: Int, localeLang: String) {
        // The launched work is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            completeSwitchAccount(from, viewModel, account, localeLang, result)
        }
    }
}

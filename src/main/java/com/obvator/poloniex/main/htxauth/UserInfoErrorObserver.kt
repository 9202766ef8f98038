/*
 * Updates the user-info error text whenever the state's userInfoError changes, and ignores state
 * updates that change only other fields.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class UserInfoErrorObserver(private val fragment: HTXBindNewLoginFragment) {
    suspend fun observe() = fragment.viewModel.let { it as HTXBindNewLoginViewModel }.state
        .distinctUntilChangedBy { it.userInfoError }
        .collectLatest { UserInfoErrorUpdater(fragment).emit(it) }
}

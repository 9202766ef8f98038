/*
 * Wraps the old and new passwords into one request and returns the repository's flow unchanged,
 * with no checks or mapping.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.PreChangePasswordItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItemData
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.preChangePasswordFlow(oldPassword: String,
                                                        newPassword: String): Flow<Result<SecurityItemData>> {
    // The old password goes first and the new one second.
    return repository.preChangePassword(PreChangePasswordItem(oldPassword, newPassword))
}

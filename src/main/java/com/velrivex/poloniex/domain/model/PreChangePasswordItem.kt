/*
 * Holds a password change where oldPassword may be null but newPassword may not.
 */
package com.velrivex.poloniex.domain.model

data class PreChangePasswordItem(val oldPassword: String?, val newPassword: String)

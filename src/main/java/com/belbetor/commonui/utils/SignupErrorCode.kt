/*
 * Signup error codes that showAuthError shows in a bottom sheet when isAuthError is false.
 */
package com.belbetor.commonui.utils

object SignupErrorCode {
    val errorCodes = listOf(
        11001,
        11008,
        11006,
        11012,
        11031,
        11021,
    )
}

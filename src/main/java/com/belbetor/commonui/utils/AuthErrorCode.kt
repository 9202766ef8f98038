/*
 * Auth error codes that showAuthError shows in a bottom sheet instead of a toast.
 */
package com.belbetor.commonui.utils

object AuthErrorCode {
    val errorCodes = listOf(
        11002,
        11006,
        11005,
        11007,
        11008,
        11012,
        11031,
        11032,
    )
}

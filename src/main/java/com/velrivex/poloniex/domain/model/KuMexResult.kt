/*
 * Models a system-config fetch as success carrying kuMexEnabled, an error, or in progress.
 */
package com.velrivex.poloniex.domain.model

sealed class KuMexResult {
    data class GetSystemConfigSuccess(val kuMexEnabled: Boolean) : KuMexResult()
    object GetSystemConfigError : KuMexResult()
    object GetSystemConfigInProgress : KuMexResult()
}

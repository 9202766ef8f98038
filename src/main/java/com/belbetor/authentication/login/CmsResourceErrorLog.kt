/*
 * Writes a failed CMS resource fetch to the debug log.
 */
package com.belbetor.authentication.login

import timber.log.Timber

internal fun logCmsResourceError(e: Throwable) {
    Timber.d("getCMSResource error $e")
}

// Stands in for the device-risk SDK's com.renbetec.vulcan.core.SecurityKey (an outside SDK no registry serves).
// The SDK's native property reader is not here: no value is read, so callers take their own SystemProperties path.
package com.renbetec.vulcan.core

object SecurityKey {

    /** The system property [key] as the SDK's native code reads it; none here. */
    @JvmStatic
    fun jspg(key: String?): String? = null
}

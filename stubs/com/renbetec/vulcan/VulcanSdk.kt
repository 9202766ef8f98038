// Stands in for the device-risk SDK's com.renbetec.vulcan.VulcanSdk (an outside SDK no registry serves).
// No risk engine runs here: the SDK is never started, so it reports itself not ready and collects no device data.
package com.renbetec.vulcan

class VulcanSdk private constructor() {

    /** Whether the SDK has started and can hand out its risk data. */
    fun e(): Boolean = false

    /** The risk data for [scene] (keys such as vToken, p0, cHash, k0); empty while the SDK is not started. */
    fun b(scene: Int): Map<String, String> = emptyMap()

    fun isReady(): Boolean = e()

    fun getData(scene: Int): Map<String, String> = b(scene)

    fun getDeviceParams(scene: Int): Map<String, String> = b(scene)

    /** Asks the SDK to build its risk data in the background; with no engine started there is nothing to build. */
    fun generateAsync() {}

    companion object {
        private val instance = VulcanSdk()

        @JvmStatic
        fun a(): VulcanSdk = instance

        @JvmStatic
        fun getInstance(): VulcanSdk = instance
    }
}

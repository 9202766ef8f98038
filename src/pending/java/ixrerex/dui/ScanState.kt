/*
 * Rebuilds a base scan state from a Bundle by matching its "scanStateName" string, reading only
 * the extra keys each state needs. A null bundle or an unmatched name returns null, which lets
 * IDScanState.restore go on to try its own names.
 */
package ixrerex.dui

import android.os.Bundle
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanMode
import ixrerex.dui.CredentialModeState
import ixrerex.dui.CredentialPartState
import ixrerex.dui.Finish
import ixrerex.dui.IdleState
import ixrerex.dui.getTyped

interface ScanState {

    companion object {

        @Suppress("DEPRECATION")
        fun restore(bundle: Bundle?): ScanState? {
            // Only the first branch can fail on missing data. In the others, a missing credential
            // part becomes FRONT and a missing success flag becomes false.
            return when (bundle?.getString("scanStateName")) {
                "A0" -> bundle?.run {
                    val credentialPart = getTyped("scanStateCredentialPart", IxrerexCredentialPart::class.java)
                    val scanMode = getTyped("scanStateScanMode", IxrerexScanMode::class.java)

                    // Both typed values must be present. If either is missing, the credential-mode
                    // state is not restored and the result is null.
                    if (credentialPart != null && scanMode != null) {
                        CredentialModeState(
                            credentialPart,
                            scanMode
                        )
                    } else {
                        null
                    }
                }
                "w0" -> CredentialPartState(
                    bundle?.getTyped("scanStateCredentialPart", IxrerexCredentialPart::class.java)
                        ?: IxrerexCredentialPart.FRONT
                )
                "x0" -> Finish(bundle?.getBoolean("scanStateShowSuccess") ?: false)
                "z0" -> IdleState
                else -> null
            }
        }
    }
}

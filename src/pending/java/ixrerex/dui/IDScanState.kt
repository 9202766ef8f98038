/*
 * Restores a saved scan state from a Bundle. It tries ScanState.restore first and only then
 * matches the extra state names this interface adds. The bundle's "scanStateName" string chooses
 * the state, and an unknown or absent name gives null.
 */
package ixrerex.dui

import android.os.Bundle
import com.ixrerex.sdk.data.IxrerexTiltState
import ixrerex.dui.FragmentArgAction
import ixrerex.dui.MarginDialogCallback
import ixrerex.dui.PromptScanState
import ixrerex.dui.TiltScanState
import ixrerex.dui.getTyped

internal interface IDScanState : ScanState {

    companion object {

        private const val TILT_SCANSTATE_IDENTIFIER = "w"

        private const val MARGIN_DIALOG_SCANSTATE_IDENTIFIER = "v"

        private const val WITH_ARG_ACTION_SCANSTATE_IDENTIFIER = "u"

        private const val PROMPT_SCANSTATE_IDENTIFIER = "t"

        @Suppress("DEPRECATION")
        fun restore(bundle: Bundle?): ScanState? {
            // Let the base restore function restore the states it knows first.
            val restoredScanState = ScanState.restore(bundle)

            // The base check runs first, so a name known to both functions always resolves to the
            // base state.
            if (restoredScanState != null) {
                return restoredScanState
            }

            return when (bundle?.getString("scanStateName")) {
                TILT_SCANSTATE_IDENTIFIER -> {
                    // If the tilt payload is missing or unreadable, the let is skipped and restore
                    // returns null instead of a TiltScanState.
                    val tiltState = bundle?.getTyped("scanStateTilt", IxrerexTiltState::class.java)
                    tiltState?.let(::TiltScanState)
                }

                // These three states read no further keys from the bundle and are returned as they
                // are.
                MARGIN_DIALOG_SCANSTATE_IDENTIFIER -> MarginDialogCallback
                WITH_ARG_ACTION_SCANSTATE_IDENTIFIER -> FragmentArgAction
                PROMPT_SCANSTATE_IDENTIFIER -> PromptScanState
                else -> null
            }
        }
    }
}

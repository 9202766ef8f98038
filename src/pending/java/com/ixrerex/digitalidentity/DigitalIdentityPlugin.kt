/*
 * Builds the scan part for a digital-identity scan. It first checks that the credential and the
 * model are the expected subtypes. It then picks one of two ScanPart implementations from the
 * model's document type string. Both get the same four arguments.
 */
package com.ixrerex.digitalidentity

import androidx.annotation.Keep
import com.ixrerex.core.Controller
import com.ixrerex.core.models.DigitalIdScanPartModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.plugins.ScanPartPlugin
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import ixrerex.digitalidentity.ControllerPredicate
import ixrerex.digitalidentity.FragmentActionHandler

@Keep
class DigitalIdentityPlugin : ScanPartPlugin {

    override val version: String = "4.15.0 (1)"

    override fun <T : ScanPartModel> getScanPart(
        controller: Controller,
        credential: IxrerexCredential,
        scanPartModel: T,
        scanPartInterface: IxrerexScanPartInterface
    ): ScanPart<*> {
        // require throws IllegalArgumentException with this message when the check fails. Past it,
        // Kotlin smart-casts credential to IxrerexIDCredential for the constructor calls below.
        require(credential is IxrerexIDCredential) { "Wrong credential! Found: $credential, expected: IxrerexIDCredential" }

        // A wrong model type throws before any scan part is built. The smart cast is also what
        // lets documentType be read on the next line.
        require(scanPartModel is DigitalIdScanPartModel) { "Wrong scan-part model! Found: $scanPartModel, expected: DigitalIdScanPartModel" }

        // Only an exact, case-sensitive match selects FragmentActionHandler. Every other document
        // type falls through to ControllerPredicate.
        if (scanPartModel.documentType.type == "EIDAS") {
            return FragmentActionHandler(
                controller,
                credential,
                scanPartModel,
                scanPartInterface
            )
        }

        return ControllerPredicate(
            controller,
            credential,
            scanPartModel,
            scanPartInterface
        )
    }
}

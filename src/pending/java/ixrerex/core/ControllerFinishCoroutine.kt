/*
 * Passes a finished result to the controller's listener; when no listener is set, nothing happens.
 */
package ixrerex.core

import com.ixrerex.core.Controller
import com.ixrerex.sdk.result.IxrerexResult

internal class ControllerFinishCoroutine(
    private val controller: Controller,
    private val result: IxrerexResult
) {

    public fun run() {
        controller.controllerInterface?.onFinished(result)
    }
}

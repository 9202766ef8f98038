/*
 * Cancels the CancellationSignal held in the shared reference when the Rx emitter is disposed,
 * then clears it.
 */
package com.velrivex.design.fingerprint

import android.os.CancellationSignal
import io.reactivex.functions.Cancellable
import kotlin.jvm.internal.Ref

internal class CancelAuthSignal(private val ref: Ref.ObjectRef<CancellationSignal>) : Cancellable {

    override fun cancel() {
        ref.element?.cancel()
        ref.element = null
    }
}

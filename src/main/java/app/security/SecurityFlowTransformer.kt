/*
 * Chooses a Flowable pipeline by kind: 0 checks PIN unlocks through SecurityActionMapper kind 1, 1
 * resets the lock state and emits fingerprint success for each item, and any other value routes
 * fallbacks through mapper kind 2.
 */
package app.security

import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.domain.security.SecurityResult
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

class SecurityFlowTransformer(
    private val manager: SecurityManager,
    private val kind: Int,
) : FlowableTransformer<Any, Any> {
    override fun apply(p1: Flowable<Any>): Publisher<Any> {

        return when (kind) {
            0 -> {
                val mapper = SecurityActionMapper(manager, 1)
                // switchMap cancels the previous inner stream whenever a newer action arrives.
                p1.switchMap { mapper(it) as Publisher<Any> }}
            1 -> {
                p1.switchMap { manager.resetLockState(); Flowable.just<Any>(SecurityResult.UnlockFingerprintSuccess) }

            }
            else -> {
                val mapper = SecurityActionMapper(manager, 2)
                p1.switchMap { mapper(it) as Publisher<Any> }
            }
        }
    }
}

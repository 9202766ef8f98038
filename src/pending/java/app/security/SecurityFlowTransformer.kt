package app.security

import app.callbacks.SecurityApplyFunction
import com.obvator.poloniex.domain.security.SecurityManager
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
                p1.switchMap(SecurityApplyFunction(mapper, 21))}
            1 -> {
                p1.switchMap(SecurityApplyFunction(manager, 18))

            }
            else -> {
                val mapper = SecurityActionMapper(manager, 2)
                p1.switchMap(SecurityApplyFunction(mapper, 22))
            }
        }
    }
}

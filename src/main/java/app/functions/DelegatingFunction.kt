/*
 * Adapts a stored Kotlin function to RxJava's Function interface. apply hands its input to the
 * delegate, then casts the return value to the type chosen for that case. checkType is fixed at
 * construction, so one instance always takes the same branch. A delegate or return value of an
 * unexpected type makes apply throw a ClassCastException, and RxJava operators such as map or
 * flatMap pass that downstream as an error.
 */
package app.functions

import android.graphics.Bitmap
import app.callbacks.BiometricPromptFunction
import app.callbacks.SecurityMapper
import app.lambdas.ActionDispatcher
import app.transform.ResultMapper
import balance.BalanceManagerHandler
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.session.SessionAction
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeSwitchFunction
import com.obvator.poloniex.main.markets.container.MarketsContainerEvent
import com.obvator.poloniex.main.security.FallbackMechanism
import com.obvator.poloniex.main.security.LockScreenMechanism
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent
import currency.flow.CurrencyFlowHandler
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**按 checkType 调用被包装的函数并转换其结果*/
class DelegatingFunction(
    val checkType: Int, val delegate: Function1<*, *>,
) : Function<Any, Any?> {
    /**
     * Each call invokes the delegate exactly once and then casts its return value, so any side
     * effects of the delegate happen even when the cast then fails.
     */
    override fun apply(t: Any): Any? {
        // checkType picks both the delegate cast and the result cast. For example, checkType 7
        // treats the delegate as ResultMapper and requires a List, so any other return value
        // throws before anything is emitted.
        return when (checkType) {
            0 -> {
                (delegate as ResultMapper)(t) as Result<*>
            }
            1 -> {
                (delegate as ActionDispatcher)(t) as String
            }
            // Cases 2, 3 and 4 take the same path and differ only in their checkType value.
            2 -> {
                (delegate as ResultMapper)(t) as PoloResult<*>
            }
            3 -> {
                (delegate as ResultMapper)(t) as PoloResult<*>
            }
            4 -> {
                (delegate as ResultMapper)(t) as PoloResult<*>
            }
            5 -> {
                (delegate as ResultMapper)(t) as Boolean
            }
            // Cases 6 and 19 return a CompletableSource, the shape that flatMapCompletable takes.
            6 -> {
                (delegate as BalanceManagerHandler)(t) as CompletableSource
            }
            7 -> {
                (delegate as ResultMapper)(t) as List<*>
            }
            8 -> {
                (delegate as ResultMapper)(t) as MarketsContainerEvent.CustomerChanged
            }
            9 -> {
                (delegate as ResultMapper)(t) as MarketsContainerEvent.MaintenanceModeChanged
            }
            10 -> {
                (delegate as SpotEarnSubscribeSwitchFunction)(t) as Bitmap
            }
            // Cases 11, 12, 14 to 16, 18, 20, 21 and 23 share a plain function delegate but cast to
            // different results.
            11 -> {
                (delegate as (Any?) -> Any?)(t) as List<*>
            }
            12 -> {
                (delegate as (Any?) -> Any?)(t) as Boolean
            }
            // Cases 13, 17 and 24 return a reactive-streams Publisher, the shape that
            // Flowable.flatMap takes.
            13 -> {
                (delegate as CurrencyFlowHandler)(t) as Publisher<*>
            }
            14 -> {
                (delegate as (Any?) -> Any?)(t) as List<*>
            }
            15 -> {
                (delegate as (Any?) -> Any?)(t) as Boolean
            }
            16 -> {
                (delegate as (Any?) -> Any?)(t) as List<*>
            }
            17 -> {
                (delegate as CurrencyFlowHandler)(t) as Publisher<*>
            }
            18 -> {
                (delegate as (Any?) -> Any?)(t) as List<*>
            }
            19 -> {
                (delegate as ActionDispatcher)(t) as CompletableSource
            }
            // Case 20 applies no cast to the result, so whatever the delegate returns, including
            // null, passes through unchanged.
            20 -> {
                (delegate as (Any?) -> Any?)(t)
            }
            21 -> {
                (delegate as (Any?) -> Any?)(t) as ObservableSource<*>
            }
            22 -> {
                (delegate as SecurityMapper)(t) as LockScreenMechanism
            }
            23 -> {
                (delegate as (Any?) -> Any?)(t) as FallbackMechanism
            }
            24 -> {
                (delegate as BiometricPromptFunction)(t) as Publisher<*>
            }
            25 -> {
                (delegate as SecurityMapper)(t) as FingerprintLockEvent
            }
            26 -> {
                (delegate as SecurityMapper)(t) as FingerprintLockEvent.SupportFingerprintChanged
            }
            27 -> {
                (delegate as SecurityMapper)(t) as Session
            }
            28 -> {
                (delegate as SecurityMapper)(t) as FingerprintLockEvent.Fallback2
            }
            else -> {
                (delegate as SecurityMapper).invoke(t)
                // Any checkType not listed above, negatives included, lands here. The delegate
                // runs only for its side effect and its return value is dropped, so this branch
                // always yields SignOut.
                SessionAction.SignOut
            }
        }
    }
}

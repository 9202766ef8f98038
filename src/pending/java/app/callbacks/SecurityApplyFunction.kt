/*
 * Adapts the app's Kotlin callbacks to RxJava's Function so they can be handed to stream operators
 * such as map or flatMap. apply calls the callback stored in source and casts its result to the
 * type that kind expects. source and kind must be set up to match, since each branch casts source
 * to one callback class. A mismatch only shows up when apply runs, as a ClassCastException, not at
 * construction. Result casts narrow values to a Publisher, ObservableSource, CompletableSource or
 * plain model so the surrounding operator gets the type it needs.
 */
package app.callbacks

import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.UpLoadSignBean
import com.velrivex.poloniex.domain.model.UploadTokenBean
import com.velrivex.poloniex.websocket.newtradesystem.DispatchFunction
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.domain.security.SecurityResult
import com.obvator.poloniex.domain.security.UnlockPinResult
import com.obvator.poloniex.main.security.SecurityAction
import com.obvator.poloniex.main.security.SecurityEvent
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent
import com.obvator.poloniex.main.security.pin.SetPinEvent
import app.callback.DispatchLambda
import app.pin.setup.SetPinPresenterAction
import app.security.SecurityActionMapper
import app.upload.rx.UploadUrlMapper
import app.dispatch5.SwitchFunction

import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import org.reactivestreams.Publisher

/**
 * Rx [Function] adapter that forwards to the callback held in [source] and casts its result; [kind] picks the variant.
 */
class SecurityApplyFunction(
    val source: Any?,
    val kind: Int
) : Function<Any, Any> {

    /**
     * The argument is passed through unchanged; only the source callback and the result cast
     * differ between kinds.
     */
    override fun apply(t: Any): Any = when (kind) {
0 -> (source as (SecurityMapper)).invoke(t) as FingerprintLockEvent.FingerprintEnabledChanged
1 -> (source as (SecurityMapper)).invoke(t) as FingerprintLockEvent.PinEnabledChanged
2 -> (source as (SecurityMapper)).invoke(t) as SecurityEvent.SessionChanged
// A Publisher result suits Flowable flatMap-style operators, which expect one Publisher per item.
3 -> (source as (DispatchLambda)).invoke(t) as Publisher<*>
4 -> (source as (SecurityMapper)).invoke(t) as Int
5 -> (source as (SecurityMapper)).invoke(t) as Session
6 -> (source as (SecurityMapper)).invoke(t) as String
7 -> (source as (SecurityMapper)).invoke(t) as Boolean
8 -> (source as (SecurityMapper)).invoke(t) as UiEvent
9 -> (source as (SecurityMapper)).invoke(t) as Pair<*, *>
10 -> (source as (SetPinPresenterAction)).invoke(t) as Publisher<*>
11 -> (source as (SecurityMapper)).invoke(t) as SecurityAction.UnlockPinAction
12 -> (source as (SecurityMapper)).invoke(t) as SecurityEvent.SessionChanged
13 -> (source as (SecurityMapper)).invoke(t) as Boolean
14 -> (source as (SetPinPresenterAction)).invoke(t) as SetPinEvent
15 -> (source as (SecurityMapper)).invoke(t) as Boolean
// A CompletableSource result is meant for operators that complete without emitting items.
16 -> (source as (DispatchLambda)).invoke(t) as CompletableSource
// The mapper still runs on t, but its result is discarded and an unlock-PIN error is always
// returned.
17 -> (source as (SecurityMapper)).invoke(t).let { UnlockPinResult.UnlockPinError }
// The item is ignored; each call resets the lock state and then emits a single fingerprint-unlock
// success.
18 -> (source as (SecurityManager)).resetLockState().let { Flowable.just(SecurityResult.UnlockFingerprintSuccess) }
19 -> (source as (SecurityMapper)).invoke(t) as Boolean
20 -> (source as (SecurityActionMapper)).invoke(t) as CompletableSource
21 -> (source as (SecurityActionMapper)).invoke(t) as Publisher<*>
22 -> (source as (SecurityActionMapper)).invoke(t) as Publisher<*>
// ObservableSource results feed Observable-based flatMap operators rather than Flowable ones.
23 -> (source as (UploadUrlMapper)).invoke(t) as ObservableSource<*>
24 -> (source as (DispatchFunction)).invoke(t) as ObservableSource<*>
// Here the switch callback yields a plain sign model, so this branch fits a map step rather than a
// flatMap.
25 -> (source as (SwitchFunction)).invoke(t) as UpLoadSignBean
26 -> (source as (UploadUrlMapper)).invoke(t) as ObservableSource<*>
27 -> (source as (DispatchFunction)).invoke(t) as ObservableSource<*>
28 -> (source as (SwitchFunction)).invoke(t) as UploadTokenBean
else -> (source as (SwitchFunction)).invoke(t) as ObservableSource<*>
}
}

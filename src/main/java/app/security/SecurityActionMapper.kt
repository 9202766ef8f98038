/*
 * Turns one security input into a reactive result, chosen by the constructor's kind: 0 defers a
 * Session lock-state update in a Completable, 1 checks an unlock PIN and counts failures, and any
 * other value answers a fingerprint fallback. Callers cast the Any result to the stream type they
 * expect.
 */
package app.security

import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.session.SessionAction
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.domain.security.UnlockPinResult
import com.obvator.poloniex.main.security.FallbackMechanism
import com.obvator.poloniex.main.security.LockScreenMechanism
import com.obvator.poloniex.main.security.SecurityAction
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent
import io.reactivex.Completable
import io.reactivex.Flowable

class SecurityActionMapper(
    private val manager: SecurityManager,
    private val kind: Int,

) : (Any) -> Any {
    override fun invoke(p1: Any): Any {

        // kind never changes after construction, so p1 must be the type its branch casts to, or
        // the cast throws.
        return when (kind) {
            0 -> {
                Completable.fromAction { manager.updateLockState(p1 as Session) }
            }


            1 -> {
                val pin = (p1 as SecurityAction.UnlockPinAction).pin
                val prefs = manager.preferences
                val stored = prefs.getString("lock_screen_pin", "") ?: ""
                // A PIN stored before it was kept hashed has no salt and is compared as it is.
                val salt = stored.substringBefore(':', "")
                if ((if (salt.isEmpty()) pin else SecurityManager.hashPin(pin, salt)) == stored) {
                    manager.resetLockState()
                    Flowable.just(UnlockPinResult.UnlockPinSuccess)
                } else {
                    // 累计输错次数，达到 3 次时退出登录
                    val f = prefs.getLong("key_failure_count", 0L) + 1L
                    prefs.edit().putLong("key_failure_count", f).apply()
                    if (f >= 3L) {
                        Flowable.just(SessionAction.SignOut)
                            .compose(manager.sessionManager.signOutTransformer)
                            .map { UnlockPinResult.UnlockPinError }
                    } else {
                        Flowable.just(UnlockPinResult.UnlockPinError)
                    }
                }
            }



            else -> {
                when (val fallback = (p1 as FingerprintLockEvent.Fallback2).fallback) {
                    is FallbackMechanism.Pin -> Flowable.just(FingerprintLockEvent.LockScreenMechanismChanged(LockScreenMechanism.Pin))
                    is FallbackMechanism.SignOut -> Flowable.just(SessionAction.SignOut)
                        .compose(manager.sessionManager.signOutTransformer)
                }
            }
        }
    }
}

/*
 * Supplies the parts of SetPinPresenter's event handling, chosen by caseIndex: a stream transform,
 * two completion checks, and the final mapping to save the PIN or report an error.
 */
package app.pin.setup

import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.main.security.pin.SetPinEvent
import com.obvator.poloniex.main.security.pin.SetPinPresenter
import com.obvator.poloniex.main.security.pin.SetPinViewModel

import io.reactivex.Flowable

import app.callbacks.SecurityApplyFunction
import app.callbacks.SecurityMapper

class SetPinPresenterAction(
	val presenter: SetPinPresenter,
	val caseIndex: Int
) : (Any) -> Any? {
	override fun invoke(p1: Any): Any? {
		return when (caseIndex) {
			0 -> {
				(p1 as Flowable<SetPinEvent>)
				// The merge passes on every original event and adds fingerprint unlock results.
				// These come only on the unlock screen and only for 4-character PINs, so "123"
				// adds nothing, while "1234" is mapped and run through fingerprintUnlockAction.
				val pinAttemptEvents = p1.ofType(SetPinEvent.PinInput::class.java)
				            .filter { presenter.unlockScreen && it.pin.length == 4 }
				            .map(SecurityApplyFunction(SecurityMapper(22), 11))
				            .compose(presenter.securityManager.fingerprintUnlockAction)
				
				return Flowable.merge(
				            p1,
				            pinAttemptEvents
				        )
			}

			1 -> {
				(p1 as SetPinEvent.PinInput)
				presenter.unlockScreen && p1.pin.length == 4
			}

			2 -> {
				(p1 as SetPinViewModel)
				// True only on the set-PIN screen, and only once both the tentative and the verify
				// entries are complete.
				!presenter.unlockScreen && p1.isTentativePinComplete && p1.isVerifyPinComplete
			}

			else -> {
				(p1 as SetPinViewModel)
				// On a match, the hashed verify PIN is written with apply(), which saves
				// asynchronously. pinSetEvents then emits true and SetPinSuccess is returned. A
				// mismatch saves nothing and returns SetPinError.
				if (p1.pinsMatch) {
				            // Set PIN
				            val securityManager = presenter.securityManager
				            val pin = p1.verifyPin!!
				            securityManager.preferences.edit().putString("lock_screen_pin", SecurityManager.hashPin(pin)).apply()
				            securityManager.pinSetEvents.onNext(true)
				            SetPinEvent.SetPinSuccess.instance
				        } else {
				            SetPinEvent.SetPinError.instance
				        }
			}
		}
	}
}

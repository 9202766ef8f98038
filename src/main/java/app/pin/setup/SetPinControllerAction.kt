/*
 * Drives the PIN setup screen of a SetPinController. It picks one of six behaviours by caseIndex
 * and casts the incoming value to the type that branch needs, so a value of the wrong type throws
 * ClassCastException. The branches can close the screen, start native login, set the toolbar
 * title, redraw the four PIN dots, clear the keypad, or shake the dots after a failure.
 */
package app.pin.setup

import android.view.animation.AnimationUtils

import com.velrivex.design.extensions.vibrate2
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.R
import com.obvator.poloniex.main.security.pin.SetPinController
import com.obvator.poloniex.main.security.pin.SetPinViewModel
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin

class SetPinControllerAction(
	val controller: SetPinController,
	val caseIndex: Int
) : (Any) -> Unit {
	override fun invoke(p1: Any) {
		when (caseIndex) {
			0 -> {
				(p1 as SetPinViewModel)
				// Outside unlock mode, the controller is popped if another one sits below it
				// (backstack size 2 or more). At size 1 the activity finishes instead.
				if (!controller.unlockScreen) {
				                if (controller.router.backstackSize > 1) {
				                    controller.router.popCurrentController()
				                } else {
				                    val activity = controller.activity
				                    activity?.finish()
				                }
				                return
				            }
				
				            // In unlock mode the activity finishes whatever the backstack size is.
				            val activity = controller.activity
				            activity?.finish()
			}

			1 -> {
				(p1 as Session)
				controller.pinKeypadView
				launchLogin(LoginLauncher.Native(controller.activity))
			}

			2 -> {
				(p1 as Int)
				// p1 is a string resource id. If no activity is attached, the title is set to
				// null.
				controller.toolbar.title = controller.activity?.getString(p1)
			}

			3 -> {
				(p1 as String)
				with(controller) {
				            val pin = p1
				
				            // Dot n is filled when the PIN has more than n-1 characters. With
				            // length 2, digit1 and digit2 are filled and digit3 and digit4 are
				            // cleared. Any length above 4 fills all four.
				            if (pin.isNotEmpty()) {
				                digit1.setImageResource(R.drawable.ic_circle_filled_blue_24dp)
				            } else {
				                digit1.setImageDrawable(null)
				            }
				
				            if (pin.length > 1) {
				                digit2.setImageResource(R.drawable.ic_circle_filled_blue_24dp)
				            } else {
				                digit2.setImageDrawable(null)
				            }
				
				            if (pin.length > 2) {
				                digit3.setImageResource(R.drawable.ic_circle_filled_blue_24dp)
				            } else {
				                digit3.setImageDrawable(null)
				            }
				
				            if (pin.length > 3) {
				                digit4.setImageResource(R.drawable.ic_circle_filled_blue_24dp)
				            } else {
				                digit4.setImageDrawable(null)
				            }
				}
			}

			4 -> {
				(p1 as Boolean)
				val view = controller.pinKeypadView
				// Empties the keypad stack and then republishes, so the cleared input is pushed
				// out. The Boolean value is never read.
				view.stack.clear()
				view.publishText()
			}

			else -> {
				(p1 as SetPinViewModel)
				with(controller) {
				            val activity = controller.activity
				            // Nothing happens without an attached activity. With one, the keypad
				            // is cleared only when pinFailure is set, but the vibration and wobble
				            // animation run every time.
				            activity?.apply {
				                if (p1.pinFailure != null) {
				                    val view = pinKeypadView
				                    view.stack.clear()
				                    view.publishText()
				                }
				                vibrate2()
				                digitsContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.wobble))
				            }
				        }
			}
		}
	}
}

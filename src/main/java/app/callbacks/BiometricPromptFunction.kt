/*
 * Turns biometric unlock into a two-step function whose mode is fixed by which public constructor
 * is used. Kind 0 maps a FallbackMechanism to a prompt whose negative button offers sign-out or
 * PIN, starts a BiometricAuthProcess on the controller's activity, and returns a Flowable of that
 * process's output. Kind 1 takes a BiometricAuthProcess.State and turns it into events on the
 * controller's authEventSubject, a toast, or a jump to the home screen. The lockController is
 * shared state: kind 0 stores the current process on it, and kind 1 publishes its results through
 * it.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.velrivex.design.R
import com.velrivex.design.extensions.goToHomeScreen
import com.velrivex.design.fingerprint.BiometricAuthEvent
import com.velrivex.design.fingerprint.BiometricAuthProcess
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.security.FallbackMechanism
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockController
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.NoWhenBranchMatchedException

class BiometricPromptFunction private constructor(val kind:Int, val lockController: FingerprintLockController, val view: View): Function1<Any?,Any?> {

    /**
     * Putting the view first selects kind 0, the prompt-building mode.
     */
    constructor(view: View, lockController: FingerprintLockController) : this(0,lockController,view)

    /**
     * Putting the controller first selects kind 1, the state-handling mode. Every kind other than
     * 0 takes the else branch of invoke.
     */
    constructor( lockController: FingerprintLockController,view: View) : this(1,lockController,view)


    override fun invoke(value: Any?): Any? {
       return when(kind){
            0-> {
                // The cast throws ClassCastException for a non-FallbackMechanism value. Any
                // subtype other than SignOut or Pin throws NoWhenBranchMatchedException.
                val messageResId =
                    when (value as FallbackMechanism) {
                    is FallbackMechanism.SignOut -> R.string.action_sign_out
                    is FallbackMechanism.Pin -> R.string.design_action_use_pin
                    else -> throw NoWhenBranchMatchedException()
                }
                // BiometricPrompt's builder requires a non-empty negative button text here, so the
                // fallback label doubles as the way out of the prompt.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setNegativeButtonText(view.context.getString(messageResId))
                    .setTitle(view.context.getString(R.string.fingerprint_unlock_title))
                    .build()
                // If the activity is null or is not a FragmentActivity, no prompt is shown and an
                // empty Flowable is returned, which completes at once.
                val activity = lockController.activity as? FragmentActivity

                if (activity != null) {
                    val authProcess = BiometricAuthProcess(activity, promptInfo)
                    // Each invocation replaces the process held by the controller, so it always
                    // refers to the latest prompt.
                    lockController.biometricAuthProcess = authProcess
                    // BUFFER keeps every emitted item until downstream requests it. The result is
                    // typed Any?, so callers must cast it.
                    Flowable.create(MultiDispatcher(authProcess, 21), BackpressureStrategy.BUFFER)
                } else {
                    Flowable.empty<Any>()
                }
            }
            else -> {
                when (val authState = value as BiometricAuthProcess.State) {
                is BiometricAuthProcess.State.Error -> {
                    when (authState.errorCode) {
                        // Temporary and permanent lockout both publish the same Lockout event.
                        BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            lockController.authEventSubject.onNext(BiometricAuthEvent.Lockout())
                        }
                        // A system cancel is treated exactly like a tap on the fallback button.
                        BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            lockController.authEventSubject.onNext(BiometricAuthEvent.NegativeButtonClicked())
                        }
                        // A user cancel publishes no event; it only leaves for the home screen.
                        BiometricPrompt.ERROR_USER_CANCELED -> {
                            view.context.goToHomeScreen()
                        }
                        else -> {
                            // Any other error code shows its message, when there is one, and then
                            // falls back as if the negative button had been pressed.
                            authState.errorMessage?.let {
                                Toast.makeText(
                                    view.context,
                                    it,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            lockController.authEventSubject.onNext(BiometricAuthEvent.NegativeButtonClicked())
                        }
                    }
                }
                is BiometricAuthProcess.State.Authenticated -> {
                    // user successfully authenticated
                    lockController.authEventSubject.onNext(BiometricAuthEvent.AuthenticationCompleted())
                }
                is BiometricAuthProcess.State.Failed -> {
                    // A failed attempt only shows a toast and publishes no event.
                    Toast.makeText(view.context, authState.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            }
        }

    }
}

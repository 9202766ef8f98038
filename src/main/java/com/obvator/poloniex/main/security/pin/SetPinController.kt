/*
 * Shows a four-dot PIN pad that either sets a new PIN, typed twice, or checks a PIN to unlock the
 * app, depending on unlockScreen. Keypad text leaves through viewEvents as PinInput events for
 * SetPinPresenter. The presenter's state comes back through subscriptions made in onAttach after
 * attachView; they light the dots, enable or disable the keypad, play the dot animations and act
 * on success. unlockScreen also picks the toolbar title and what back does, and skips the keypad
 * reset after the first PIN.
 */
package com.obvator.poloniex.main.security.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.pin.setup.SetPinControllerAction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.goToHomeScreen
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.view.PinKeypadView
import com.velrivex.mvi.BaseView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.DeprecatedBaseController
import com.obvator.poloniex.main.viewBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The unlock flag is also stored in args under "is_unlock_screen", which SetPinControllerModule
 * reads to build the presenter and the Bundle constructor reads when the controller is restored;
 * all places must use the same key.
 */
@Suppress("DEPRECATION")
class SetPinController(val unlockScreen: Boolean = false) :
    DeprecatedBaseController(Bundle().apply { putBoolean("is_unlock_screen", unlockScreen) }), BaseView<SetPinViewModel> {

    constructor(args: Bundle) : this(args.getBoolean("is_unlock_screen"))

    override fun getTitle(): String {
        return "Set Pin Controller"
    }

    @Inject
    internal lateinit var presenter: SetPinPresenter

    val toolbar: Toolbar by viewBinding(R.id.toolbar)
    val pinKeypadView: PinKeypadView by viewBinding(R.id.pinKeypadView)
    val digitsContainer: ViewGroup by viewBinding(R.id.digits_container)
    val digit1: ImageView by viewBinding(R.id.digit1)
    val digit2: ImageView by viewBinding(R.id.digit2)
    val digit3: ImageView by viewBinding(R.id.digit3)
    val digit4: ImageView by viewBinding(R.id.digit4)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.set_pin_controller, container, false)
        return view
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // On the unlock screen the title asks for the PIN; otherwise it is the tentative set-PIN
        // title. The close button goes through handleBack.
        toolbar.setupToolbar(
            toolbarMode = ToolbarMode.CLOSE,
            title = activity?.getString(if (unlockScreen) R.string.pin_toolbar_title_enter_pin else R.string.set_pin_toolbar_title_tentative),
            onNavigationClicked = { handleBack() }
        )
    }

    override fun viewEvents(): Flowable<SetPinEvent> {
        // onBackpressureLatest keeps only the newest text if the presenter falls behind, and
        // distinctUntilChanged drops a string equal to the previous one.
        val pinEvents = pinKeypadView.pinProcessor
            .onBackpressureLatest()
            .distinctUntilChanged()
            .map<SetPinEvent> { SetPinEvent.PinInput(it) }
        return pinEvents
    }

    // Every branch returns true. The unlock screen never pops itself and calls goToHomeScreen
    // instead; otherwise this controller is popped, or the activity is finished when this
    // controller is alone on the backstack.
    override fun handleBack(): Boolean {
        if (unlockScreen) {
            activity?.goToHomeScreen()
        } else {
            if (router.backstackSize > 1) {
                router.popCurrentController()
            } else {
                activity?.finish()
            }
        }
        return true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.attachView(this)

        // distinctUntilChanged runs the keypad reset once per change of completeness, not on every
        // state.
        disposables.add(
            presenter.state
                .map { it.isTentativePinComplete }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { complete ->
                    digitsContainer.isActivated = complete
                    // The keypad empties for the PIN to be typed again.
                    if (complete && !unlockScreen) SetPinControllerAction(this, 4)(true)
                }
        )

        // With no distinctUntilChanged, isEnabled is set on every state; SetPinError clears
        // verifyPin, which enables the keypad again.
        disposables.add(
            presenter.state
                .map { it.isVerifyPinComplete }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { complete -> pinKeypadView.isEnabled = !complete }
        )

        disposables.add(
            presenter.state
                .map {
                    Triple(
                        it.tentativePin,
                        it.verifyPin,
                        it.isUnlockScreen
                    )
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (tentativePin, verifyPin, isUnlockScreen) ->
                    // the digits show how much of the pin currently being typed was entered
                    val enteredLength = (if (isUnlockScreen || verifyPin == null) tentativePin else verifyPin)?.length ?: 0
                    // Example: tentativePin "1234" and verifyPin "12" select dots one and two.
                    listOf(digit1, digit2, digit3, digit4).forEachIndexed { index, digit ->
                        digit.isSelected = index < enteredLength
                    }
                }
        )

        // A state passes only when isSettingTentativePin changes, and only the switch to false off
        // the unlock screen is kept, so the dots fade in as the first confirmation character
        // arrives, also after a mismatch.
        disposables.add(
            presenter.state
                .distinctUntilChanged { it.isSettingTentativePin }
                .filter { !it.isSettingTentativePin && !it.isUnlockScreen }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { listOf(digit1, digit2, digit3, digit4).forEach { digit -> showAnim(digit) } }
        )

        // take(1) closes once, even if later states still have success set: a set PIN pops this
        // screen (or finishes its activity), an unlocked app leaves the lock screen.
        disposables.add(
            presenter.state
                .filter { it.success }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { SetPinControllerAction(this, 0)(it) }
        )

        // Runs on every non-success state that carries an error or pinFailure, not only when one
        // first appears.
        disposables.add(
            presenter.state
                .filter { !it.success }
                .map { it.error != null || it.pinFailure != null }
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { listOf(digit1, digit2, digit3, digit4).forEach { digit -> errorAnimStart(digit) } }
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Flowable.never neither emits nor completes.
        presenter.viewFlows.onNext(Flowable.never<Any>())
    }

}

/*
 * Serves as a one-argument Kotlin callback that moves the user off the fingerprint lock screen,
 * with the route fixed by the variant given at construction. Every branch first cancels any
 * biometric prompt still open on the held controller. It then either swaps the top screen for PIN
 * setup, finishes the host activity, or starts the login flow. The argument's expected type
 * differs per branch, and the result is always Unit.
 */
package app.callbacks;

import android.app.Activity;

import androidx.biometric.BiometricPrompt;

import com.bluelinelabs.conductor.RouterTransaction;
import com.velrivex.design.fingerprint.BiometricAuthProcess;
import com.velrivex.poloniex.domain.model.Session;
import com.obvator.poloniex.main.security.LockScreenMechanism;
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockController;
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockViewModel;
import com.obvator.poloniex.main.security.pin.SetPinController;
import com.obvator.poloniex.main.signin.LoginLauncher;
import com.obvator.poloniex.main.signin.LoginLauncherKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FingerprintLockAction implements Function1<Object, Unit> {

    // 0 switches to PIN setup, 1 closes the activity, anything else opens the login.
    public final int variant;

    /**
     * Supplies the biometric process, router and activity that every branch reads.
     */
    public final FingerprintLockController controller;

    /**
     * The variant is stored once and never changes, so one instance always takes the same branch.
     */
    public FingerprintLockAction(FingerprintLockController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Unit invoke(Object value) {
        // Cancelling comes first in each branch so the prompt does not keep authenticating after
        // the screen it belongs to is replaced or closed.
        switch (variant) {
            case 0:
                {
                    LockScreenMechanism mechanism = (LockScreenMechanism) value;
                    // The process and its prompt may each be null; either null skips the cancel,
                    // and the navigation still happens.
                    BiometricAuthProcess process = controller.biometricAuthProcess;
                    if (process != null) {
                        BiometricPrompt prompt = process.getPrompt();
                        if (prompt != null) {
                            prompt.cancelAuthentication();
                        }
                    }
                    // Replace the top controller with the PIN setup screen.
                    controller.getRouter().replaceTopController(RouterTransaction.with(new SetPinController(true)));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FingerprintLockViewModel vm = (FingerprintLockViewModel) value;
                    BiometricAuthProcess process = controller.biometricAuthProcess;
                    if (process != null) {
                        BiometricPrompt prompt = process.getPrompt();
                        if (prompt != null) {
                            prompt.cancelAuthentication();
                        }
                    }
                    // A null activity means nothing is finished, but the prompt has already been
                    // cancelled.
                    Activity activity = controller.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Session session = (Session) value;
                    BiometricAuthProcess process = controller.biometricAuthProcess;
                    if (process != null) {
                        BiometricPrompt prompt = process.getPrompt();
                        if (prompt != null) {
                            prompt.cancelAuthentication();
                        }
                    }
                    // controller.getActivity() is passed as is, even when null.
                    LoginLauncherKt.launchLogin(new LoginLauncher.Native(controller.getActivity()));
                    return Unit.INSTANCE;
                }
        }
    }
}

package app.callbacks;

import android.app.Activity;

import androidx.biometric.BiometricPrompt;

import com.bluelinelabs.conductor.Backstack;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.internal.ThreadUtils;
import com.velrivex.design.fingerprint.BiometricAuthProcess;
import com.velrivex.poloniex.domain.model.Session;
import com.obvator.poloniex.main.security.LockScreenMechanism;
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockController;
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockViewModel;
import com.obvator.poloniex.main.security.pin.SetPinController;
import com.obvator.poloniex.main.signin.LoginLauncher;
import com.obvator.poloniex.main.signin.LoginLauncherKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every branch first cancels any running biometric prompt, so it does not linger over the screen
 * that follows. The process and its prompt may each be null.
 */
public final class FingerprintLockAction implements Function1<Object, Unit> {

    // 0 switches to PIN setup, 1 closes the activity, anything else opens the login.
    public final int variant;

    public final FingerprintLockController controller;

    public FingerprintLockAction(FingerprintLockController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (variant) {
            case 0:
                {
                    // The cast only checks the type; the mechanism is not read after this.
                    LockScreenMechanism mechanism = (LockScreenMechanism) value;
                    BiometricAuthProcess process = controller.biometricAuthProcess;
                    if (process != null) {
                        BiometricPrompt prompt = process.biometricPrompt;
                        if (prompt != null) {
                            prompt.cancelAuthentication();
                        }
                    }
                    // Replace the top controller with the PIN setup screen.
                    Router router = controller.i;
                    RouterTransaction transaction = RouterTransaction.g.with(new SetPinController(true));
                    ThreadUtils.a();
                    Backstack backstack = router.a;
                    // The top entry is read before the backstack changes, because it is passed to
                    // the final v call afterwards.
                    RouterTransaction topTransaction = backstack.b();
                    // The call on backstack.c() is skipped when the backstack is empty.
                    if (!backstack.a.isEmpty()) {
                        router.N(backstack.c());
                    }
                    ControllerChangeHandler handler = transaction.b();
                    if (topTransaction != null) {
                        // A null change handler counts the same as one whose i() returns true.
                        boolean topRemovesViews = topTransaction.b() == null || topTransaction.b().i();
                        boolean newRemovesViews = handler == null || handler.i();
                        // Extra calls happen only when the old top's handler gives false and the
                        // new handler gives true. Each entry from Router.j then goes to w with the
                        // new handler.
                        if (!topRemovesViews && newRemovesViews) {
                            for (RouterTransaction visibleTransaction : (ArrayList<RouterTransaction>) Router.j(backstack.iterator(),
                                    true)) {
                                router.w(null, visibleTransaction, true, handler);
                            }
                        }
                    }
                    router.D(transaction);
                    // The flag is set only when the new transaction has a handler.
                    if (handler != null) {
                        handler.a = true;
                    }
                    transaction.c(handler);
                    router.v(transaction, topTransaction, true);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Cast only for its type check; the view model is not used.
                    FingerprintLockViewModel vm = (FingerprintLockViewModel) value;
                    BiometricAuthProcess process = controller.biometricAuthProcess;
                    if (process != null) {
                        BiometricPrompt prompt = process.biometricPrompt;
                        if (prompt != null) {
                            prompt.cancelAuthentication();
                        }
                    }
                    // The controller may have no activity, and then nothing is finished.
                    Activity activity = controller.j();
                    if (activity != null) {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Cast only for its type check; the session's content is not read.
                    Session session = (Session) value;
                    BiometricAuthProcess process = controller.biometricAuthProcess;
                    if (process != null) {
                        BiometricPrompt prompt = process.biometricPrompt;
                        if (prompt != null) {
                            prompt.cancelAuthentication();
                        }
                    }
                    // controller.j() is passed as is, even when null.
                    LoginLauncherKt.launch(new LoginLauncher.Native(controller.j(), null, 6));
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Adapts an RxJava Consumer to a Kotlin Function1: each value the stream emits is passed to the
 * wrapped callback, whose concrete type is picked by the index given at construction. The index
 * and the callback must be built as a matching pair, since accept casts the callback to the type
 * named by that index's case.
 */
package dorleRel;


import app.callbacks.BiometricPromptFunction;
import app.callbacks.FingerprintLockAction;
import app.pin.setup.SetPinControllerAction;
import app.trail.subscriptions.FutureTrailSubscriber;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import otc.callbacks.OtcActionFunction;

// 把 RxJava 的 Consumer 回调转发给对应的 Function1
public final class FutureManagerConsumer implements Consumer {

    /**
     * Selects the cast in accept; 14 to 28 each name a type, and any other value, including
     * negatives and values under 14, takes the default branch like 28.
     */
    public final int index;
    /**
     * Stored as the Function1 interface; its real class must match what the case for index
     * expects.
     */
    public final Function1 callback;

    public FutureManagerConsumer(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        int index = this.index;
        Function1 callback = this.callback;
        // Index 14 and above call the callback's invoke directly (the FutureManager forwarders of
        // indexes 0 to 13, which nothing here builds, are left out). A mismatched pair throws
        // ClassCastException when the first value arrives, not when this is built.
        switch (index) {
            // Cases 14 and 16 share a target type, as do 15 and 17, and 18, 20 and 21; 22 through
            // 27 all cast to SetPinControllerAction.
            case 14:
                ((com.velrivex.poloniex.apikumex.retrofit.FutureResponseSteps) callback).invoke(value);
                break;
            case 15:
                ((FutureTrailSubscriber) callback).invoke(value);
                break;
            case 16:
                ((com.velrivex.poloniex.apikumex.retrofit.FutureResponseSteps) callback).invoke(value);
                break;
            case 17:
                ((FutureTrailSubscriber) callback).invoke(value);
                break;
            case 18:
                ((FingerprintLockAction) callback).invoke(value);
                break;
            case 19:
                ((BiometricPromptFunction) callback).invoke(value);
                break;
            case 20:
                ((FingerprintLockAction) callback).invoke(value);
                break;
            case 21:
                ((FingerprintLockAction) callback).invoke(value);
                break;
            case 22:
                ((SetPinControllerAction) callback).invoke(value);
                break;
            case 23:
                ((SetPinControllerAction) callback).invoke(value);
                break;
            case 24:
                ((SetPinControllerAction) callback).invoke(value);
                break;
            case 25:
                ((SetPinControllerAction) callback).invoke(value);
                break;
            case 26:
                ((SetPinControllerAction) callback).invoke(value);
                break;
            case 27:
                ((SetPinControllerAction) callback).invoke(value);
                break;
            case 28:
                ((OtcActionFunction) callback).invoke(value);
                break;
            // Reached by 29 and above and by every index below 14, which therefore must be paired
            // with an OtcActionFunction.
            default:
                ((OtcActionFunction) callback).invoke(value);
                break;
        }
    }
}

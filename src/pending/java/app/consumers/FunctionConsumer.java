/*
 * An RxJava consumer that forwards each emitted value to a stored Function1, first casting the
 * callback to a concrete type chosen by kind. Kinds 11 to 28 and any unlisted number use
 * FutureRepositoryCallback. Kinds 3 and 5 to 10 use SlideMarketsViewModelCallback, kinds 0, 2 and
 * 4 use MappingFunction, and kind 1 uses ScreenNavigator. The value itself is passed through
 * uncast. Only the callback's runtime class must match the kind; otherwise the cast throws
 * ClassCastException inside accept.
 */
package app.consumers;

import com.obvator.poloniex.main.common.CommonController;

import app.ralvovo.ui.ScreenNavigator;
import app.rx.FutureRepositoryCallback;
import app.slide.SlideMarketsViewModelCallback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    /**
     * Held as the generic Function1 and narrowed per kind in accept. The constructor stores it
     * without checks, so a kind that does not match the callback fails only when the first value
     * arrives.
     */
    public final Function1 callback;
    /**
     * Selects the callback's concrete class. It is fixed at construction.
     */
    public final int kind;

    public FunctionConsumer(int kind, Function1 function) {
        this.kind = kind;
        this.callback = function;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            // Case 28 shares the default branch, so 28, any higher number and any negative number
            // all go to FutureRepositoryCallback.
            case 28:
            default: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            // Kinds 11 through 27 behave exactly like the default branch.
            case 27: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 26: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 25: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 24: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 23: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 22: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 21: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 20: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 19: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 18: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 17: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 16: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 15: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 14: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 13: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 12: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            case 11: {
                ((FutureRepositoryCallback)this.callback).invoke(value);
                return;
            }
            // Kinds 3 and 5 through 10 expect a SlideMarketsViewModelCallback. Kind 4, between
            // them, expects a MappingFunction, so neighbouring numbers do not imply the same
            // callback type.
            case 10: {
                ((SlideMarketsViewModelCallback)this.callback).invoke(value);
                return;
            }
            case 9: {
                ((SlideMarketsViewModelCallback)this.callback).invoke(value);
                return;
            }
            case 8: {
                ((SlideMarketsViewModelCallback)this.callback).invoke(value);
                return;
            }
            case 7: {
                ((SlideMarketsViewModelCallback)this.callback).invoke(value);
                return;
            }
            case 6: {
                ((SlideMarketsViewModelCallback)this.callback).invoke(value);
                return;
            }
            case 5: {
                ((SlideMarketsViewModelCallback)this.callback).invoke(value);
                return;
            }
            // Kind 4, like kinds 0 and 2, needs a MappingFunction.
            case 4: {
                ((MappingFunction)this.callback).invoke(value);
                return;
            }
            case 3: {
                ((SlideMarketsViewModelCallback)this.callback).invoke(value);
                return;
            }
            case 2: {
                ((MappingFunction)this.callback).invoke(value);
                return;
            }
            case 1: {
                ScreenNavigator screenNavigator = (ScreenNavigator)this.callback;
                // Accessing this static field makes sure CommonController's class is initialized
                // before the navigator is invoked.
                CommonController.Companion companion = CommonController.companion;
                screenNavigator.invoke(value);
                return;
            }
            // Case 0 falls out of the switch to the MappingFunction call after it.
            case 0: 
        }
        ((MappingFunction)this.callback).invoke(value);
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so one class can serve many
 * subscribe calls, each picking a numeric id when it is built. On each emitted item, accept
 * switches on that id, casts the stored callback to the type that id expects and forwards the item
 * to it. The return value of invoke is ignored. The id and the callback are fixed at construction,
 * so their pairing decides which cast runs. A callback of the wrong type for its id passes
 * construction and throws ClassCastException only when the first item arrives.
 */
package com.obvator.poloniex.main;

import com.obvator.poloniex.CallbackLambda;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ActionConsumer implements Consumer {
    /**
     * Read only by the switch in accept. Any id without a case of its own, whether negative, above
     * 20 or skipped, falls to the default branch.
     */
    public final int classId;
    /**
     * Stored as the plain Function1, so any function compiles here; it is narrowed to a concrete
     * callback type only inside accept.
     */
    public final Function1 callback;

    public ActionConsumer(int classId, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        // Several ids share one cast and behave identically. For example, ids 0, 1, 3 and 4 all
        // cast to BaseActivityHandler and pass the item unchanged.
        switch (this.classId) {
            case 0:
                ((BaseActivityHandler) this.callback).invoke(item);
                return;
            case 1:
                ((BaseActivityHandler) this.callback).invoke(item);
                return;
            case 2:
                ((MainCallbacks) this.callback).invoke(item);
                return;
            case 3:
                ((BaseActivityHandler) this.callback).invoke(item);
                return;
            case 4:
                ((BaseActivityHandler) this.callback).invoke(item);
                return;
            case 5:
                BaseControllerCallbacks baseControllerCallbacks = (BaseControllerCallbacks) this.callback;
                BaseController.Companion controllerCompanion = BaseController.Companion;
                baseControllerCallbacks.invoke(item);
                return;
            case 6:
                BaseControllerCallbacks baseControllerCallbacks2 = (BaseControllerCallbacks) this.callback;
                BaseController.Companion controllerCompanion2 = BaseController.Companion;
                baseControllerCallbacks2.invoke(item);
                return;
            case 7:
                ((LifecycleCallbacks) this.callback).invoke(item);
                return;
            // Id 8 (an action.DialogCallback of another version, which nothing here builds) is
            // left out.
            case 9:
                ((LifecycleCallbacks) this.callback).invoke(item);
                return;
            case 10:
                ((LifecycleCallbacks) this.callback).invoke(item);
                return;
            // Ids 11, 13, 14, 16, 17 and 18 all forward to a MainActivityEventHandler. Id 12
            // expects a CallbackLambda and id 15 a MainCallbacks instead.
            case 11:
                MainActivityEventHandler mainActivityEventHandler = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion = MainActivity.Companion;
                mainActivityEventHandler.invoke(item);
                return;
            case 12:
                CallbackLambda callbackLambda = (CallbackLambda) this.callback;
                MainActivity.Companion companion2 = MainActivity.Companion;
                callbackLambda.invoke(item);
                return;
            case 13:
                MainActivityEventHandler mainActivityEventHandler2 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion3 = MainActivity.Companion;
                mainActivityEventHandler2.invoke(item);
                return;
            case 14:
                MainActivityEventHandler mainActivityEventHandler3 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion4 = MainActivity.Companion;
                mainActivityEventHandler3.invoke(item);
                return;
            case 15:
                MainCallbacks mainCallbacks2 = (MainCallbacks) this.callback;
                MainActivity.Companion companion5 = MainActivity.Companion;
                mainCallbacks2.invoke(item);
                return;
            case 16:
                MainActivityEventHandler mainActivityEventHandler4 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion6 = MainActivity.Companion;
                mainActivityEventHandler4.invoke(item);
                return;
            case 17:
                MainActivityEventHandler mainActivityEventHandler5 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion7 = MainActivity.Companion;
                mainActivityEventHandler5.invoke(item);
                return;
            case 18:
                MainActivityEventHandler mainActivityEventHandler6 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion8 = MainActivity.Companion;
                mainActivityEventHandler6.invoke(item);
                return;
            // Ids 19 and 20 both expect a PoloServiceHandler.
            case 19:
                ((PoloServiceHandler) this.callback).invoke(item);
                return;
            case 20:
                ((PoloServiceHandler) this.callback).invoke(item);
                return;
            // Serves id 2's MainCallbacks type and every unlisted id, such as 8 or 21. An unlisted
            // id paired with a callback that is not a MainCallbacks therefore fails here with
            // ClassCastException.
            default:
                ((MainCallbacks) this.callback).invoke(item);
                return;
        }
    }
}

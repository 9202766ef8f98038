package com.obvator.poloniex.main;

import com.obvator.poloniex.CallbackLambda;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each emitted item to one stored callback. classId picks the type the callback is cast
 * to, so the id and the function passed in must match.
 */
public final class ActionConsumer implements Consumer {
    public final int classId;
    public final Function1 callback;

    /**
     * Nothing is checked here. A wrong id or function only fails with ClassCastException when the
     * first item arrives in accept.
     */
    public ActionConsumer(int i, Function1 function1) {
        this.classId = i;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch hands the item on unchanged and returns. The branches differ only in the
        // cast type.
        switch (this.classId) {
            // Ids 0, 1, 3 and 4 expect a BaseActivityHandler.
            case 0:
                BaseActivityHandler baseActivityHandler = (BaseActivityHandler) this.callback;
                int i = BaseActivity.NO_FLAGS;
                baseActivityHandler.invoke(obj);
                return;
            case 1:
                BaseActivityHandler baseActivityHandler2 = (BaseActivityHandler) this.callback;
                int i2 = BaseActivity.NO_FLAGS;
                baseActivityHandler2.invoke(obj);
                return;
            // Ids 2 and 15 expect a MainCallbacks, as does any id the switch does not list.
            case 2:
                MainCallbacks mainCallbacks = (MainCallbacks) this.callback;
                int i3 = BaseActivity.NO_FLAGS;
                mainCallbacks.invoke(obj);
                return;
            case 3:
                BaseActivityHandler baseActivityHandler3 = (BaseActivityHandler) this.callback;
                int i4 = BaseActivity.NO_FLAGS;
                baseActivityHandler3.invoke(obj);
                return;
            case 4:
                BaseActivityHandler baseActivityHandler4 = (BaseActivityHandler) this.callback;
                int i5 = BaseActivity.NO_FLAGS;
                baseActivityHandler4.invoke(obj);
                return;
            // Ids 5 and 6 expect a BaseControllerCallbacks.
            case 5:
                BaseControllerCallbacks baseControllerCallbacks = (BaseControllerCallbacks) this.callback;
                BaseController.Companion controllerCompanion = BaseController.Companion;
                baseControllerCallbacks.invoke(obj);
                return;
            case 6:
                BaseControllerCallbacks baseControllerCallbacks2 = (BaseControllerCallbacks) this.callback;
                BaseController.Companion controllerCompanion2 = BaseController.Companion;
                baseControllerCallbacks2.invoke(obj);
                return;
            // Ids 7, 9 and 10 expect a LifecycleCallbacks.
            case 7:
                LifecycleCallbacks lifecycleCallbacks = (LifecycleCallbacks) this.callback;
                int i6 = BaseFragmentActivity.NO_FLAGS;
                lifecycleCallbacks.invoke(obj);
                return;
            // Id 8 (an action.DialogCallback of another version, which nothing here builds) is
            // left out.
            case 9:
                LifecycleCallbacks lifecycleCallbacks2 = (LifecycleCallbacks) this.callback;
                int i8 = DeprecatedBaseController.NO_FLAGS;
                lifecycleCallbacks2.invoke(obj);
                return;
            case 10:
                LifecycleCallbacks lifecycleCallbacks3 = (LifecycleCallbacks) this.callback;
                int i9 = LazyLoadController.NO_FLAGS;
                lifecycleCallbacks3.invoke(obj);
                return;
            // Ids 11, 13, 14, 16, 17 and 18 expect a MainActivityEventHandler.
            case 11:
                MainActivityEventHandler mainActivityEventHandler = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion = MainActivity.Companion;
                mainActivityEventHandler.invoke(obj);
                return;
            // Id 12 expects a CallbackLambda.
            case 12:
                CallbackLambda callbackLambda = (CallbackLambda) this.callback;
                MainActivity.Companion companion2 = MainActivity.Companion;
                callbackLambda.invoke(obj);
                return;
            case 13:
                MainActivityEventHandler mainActivityEventHandler2 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion3 = MainActivity.Companion;
                mainActivityEventHandler2.invoke(obj);
                return;
            case 14:
                MainActivityEventHandler mainActivityEventHandler3 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion4 = MainActivity.Companion;
                mainActivityEventHandler3.invoke(obj);
                return;
            case 15:
                MainCallbacks mainCallbacks2 = (MainCallbacks) this.callback;
                MainActivity.Companion companion5 = MainActivity.Companion;
                mainCallbacks2.invoke(obj);
                return;
            case 16:
                MainActivityEventHandler mainActivityEventHandler4 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion6 = MainActivity.Companion;
                mainActivityEventHandler4.invoke(obj);
                return;
            case 17:
                MainActivityEventHandler mainActivityEventHandler5 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion7 = MainActivity.Companion;
                mainActivityEventHandler5.invoke(obj);
                return;
            case 18:
                MainActivityEventHandler mainActivityEventHandler6 = (MainActivityEventHandler) this.callback;
                MainActivity.Companion companion8 = MainActivity.Companion;
                mainActivityEventHandler6.invoke(obj);
                return;
            // Ids 19 and 20 expect a PoloServiceHandler.
            case 19:
                PoloServiceHandler poloServiceHandler = (PoloServiceHandler) this.callback;
                int i10 = PoloService.NO_FLAGS;
                poloServiceHandler.invoke(obj);
                return;
            case 20:
                PoloServiceHandler poloServiceHandler2 = (PoloServiceHandler) this.callback;
                int i11 = PoloService.NO_FLAGS;
                poloServiceHandler2.invoke(obj);
                return;
            // Any id above 20 or below 0 lands here, so such an id needs a MainCallbacks.
            default:
                MainCallbacks mainCallbacks3 = (MainCallbacks) this.callback;
                int i12 = PoloService.NO_FLAGS;
                mainCallbacks3.invoke(obj);
                return;
        }
    }
}

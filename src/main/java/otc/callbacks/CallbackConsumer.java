/*
 * Lets one Consumer class wrap many different Kotlin function objects: accept switches on kind,
 * casts the stored function to the type that kind expects, and passes the emitted value straight
 * through. The kind only selects the cast. What actually happens is decided by the wrapped object,
 * so consumer kinds 0 to 9 behave differently only through the action held inside each
 * OtcActionFunction. The function's return value is discarded.
 */
package otc.callbacks;

import com.velrivex.poloniex.websocket.newtradesystem.DispatchFunction;
import com.obvator.poloniex.main.home.banner.BannerHolder;
import com.obvator.poloniex.main.withdrawal2.currency.MultiLambda;
import com.velrivex.poloniex.domain.model.Session;
import app.banner.BannerHolderFunction;
import app.bottomnav.BottomNavigationActions;
import app.callback.DispatchLambda;
import app.callbacks.SecurityMapper;
import app.websocket.future.FutureWebSocketFlushFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to an RxJava consumer; the kind tells which function type it wraps. */
public final class CallbackConsumer implements Consumer {

    /**
     * Must match the runtime type of function. A mismatch is not caught in the constructor and
     * only shows up as a ClassCastException on the first accept.
     */
    public final int kind;
    /**
     * Invoked once per emitted value, on whatever thread calls accept.
     */
    public final Function1 function;

    /**
     * Stores both values with no check, so a wrong pairing of kind and function still builds a
     * consumer.
     */
    public CallbackConsumer(int kind, Function1 function1) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Function1 function1 = this.function;
        // Kinds map to casts as follows: 0 to 9 OtcActionFunction; 10, 11, 18 and 21
        // DispatchLambda; 12, 23 and 25 MultiLambda; 13 SecurityMapper; 14 to 17
        // BottomNavigationActions; 19 and 20 BannerHolderFunction; 22 and 24 DispatchFunction; 26
        // and everything else FutureWebSocketFlushFunction.
        switch (kind) {
            // All ten kinds make the same cast and call. Which manager update runs depends on the
            // action stored inside the wrapped OtcActionFunction.
            case 0:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 1:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 2:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 3:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 4:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 5:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 6:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 7:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 8:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 9:
                ((OtcActionFunction) function1).invoke(value);
                break;
            case 10: {
                DispatchLambda lambda = (DispatchLambda) function1;
                lambda.invoke(value);
                break;
            }
            case 11: {
                DispatchLambda lambda = (DispatchLambda) function1;
                lambda.invoke(value);
                break;
            }
            case 12: {
                MultiLambda lambda = (MultiLambda) function1;
                lambda.invoke(value);
                break;
            }
            case 13: {
                SecurityMapper mapper = (SecurityMapper) function1;
                mapper.invoke(value);
                break;
            }
            case 14: {
                BottomNavigationActions actions = (BottomNavigationActions) function1;
                // The value is also cast to Session, so a stream emitting anything else fails here
                // even when the function cast succeeds.
                actions.invoke((Session) value);
                break;
            }
            case 15: {
                BottomNavigationActions actions = (BottomNavigationActions) function1;
                actions.invoke((Session) value);
                break;
            }
            case 16: {
                BottomNavigationActions actions = (BottomNavigationActions) function1;
                actions.invoke((Session) value);
                break;
            }
            case 17: {
                BottomNavigationActions actions = (BottomNavigationActions) function1;
                actions.invoke((Session) value);
                break;
            }
            case 18: {
                DispatchLambda lambda = (DispatchLambda) function1;
                BannerHolder.Companion companion = BannerHolder.Companion;
                lambda.invoke(value);
                break;
            }
            case 19: {
                BannerHolderFunction holderFunction = (BannerHolderFunction) function1;
                BannerHolder.Companion companion = BannerHolder.Companion;
                holderFunction.invoke(value);
                break;
            }
            case 20: {
                BannerHolderFunction holderFunction = (BannerHolderFunction) function1;
                BannerHolder.Companion companion = BannerHolder.Companion;
                holderFunction.invoke(value);
                break;
            }
            case 21:
                ((DispatchLambda) function1).invoke(value);
                break;
            case 22:
                ((DispatchFunction) function1).invoke(value);
                break;
            case 23:
                ((MultiLambda) function1).invoke(value);
                break;
            case 24:
                ((DispatchFunction) function1).invoke(value);
                break;
            case 25:
                ((MultiLambda) function1).invoke(value);
                break;
            case 26:
                ((FutureWebSocketFlushFunction) function1).invoke(value);
                break;
            // Any kind outside 0 to 25, including negatives and values above 26, ends up here and
            // behaves exactly like kind 26.
            default:
                ((FutureWebSocketFlushFunction) function1).invoke(value);
                break;
        }
    }
}

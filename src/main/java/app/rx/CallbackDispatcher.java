/*
 * An RxJava Consumer that forwards each received value to a single stored Kotlin callback, with an
 * int kind choosing which callback class to cast to. Callers build it with a matching kind and
 * callback pair, and the pair stays fixed for the dispatcher's life. Each accept call then makes
 * exactly one cast and one invoke, or no call at all for unmatched kinds. The dispatcher keeps no
 * other state, and it neither filters nor transforms the value, apart from the WebView cast in
 * kinds 13 and 14.
 */
package app.rx;

import app.action.DispatchLambda;
import app.update.DownloadProgressCallback;

import com.velrivex.poloniex.apipolo.okhttp.EntityMapper;
import com.velrivex.poloniex.domain.customer.CustomerManagerFunction;
import com.velrivex.poloniex.domain.globalsearch.SearchResultRouter;
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction;
import com.velrivex.poloniex.domain.navigation.InternalLinkCallback;
import com.velrivex.poloniex.domain.model.RouterScreen;
import com.velrivex.poloniex.domain.spotearn.SpotEarnSessionHandler;
import com.velrivex.poloniex.websocket.newtradesystem.DispatchFunction;
import com.obvator.poloniex.main.content.ContentListContainerVmAction;
import com.obvator.poloniex.main.content.ErrorCallback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class CallbackDispatcher implements Consumer {
    /**
     * Selects the switch branch in accept; it must name a kind whose branch casts to the runtime
     * class of callback.
     */
    public final /* synthetic */ int kind;
    /**
     * Stored as a plain Function1 and cast in accept, so a kind paired with the wrong callback
     * class throws ClassCastException on the first value, not at construction.
     */
    public final /* synthetic */ Function1 callback;

    /**
     * No check runs here: for example, new CallbackDispatcher(3, mapper) only works later if
     * mapper is an EntityMapper.
     */
    public /* synthetic */ CallbackDispatcher(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Several kinds share a callback class, for example 1 and 2 both cast to
        // DownloadProgressCallback and 3, 4 and 8 to EntityMapper, so the branches differ only in
        // which kind selects them.
        switch (this.kind) {
            case 1:
                ((DownloadProgressCallback) this.callback).invoke(obj);
                return;
            case 2:
                ((DownloadProgressCallback) this.callback).invoke(obj);
                return;
            case 3:
                ((EntityMapper) this.callback).invoke(obj);
                return;
            case 4:
                ((EntityMapper) this.callback).invoke(obj);
                return;
            case 5:
                ((CustomerManagerFunction) this.callback).invoke(obj);
                return;
            case 6:
                ((CustomerManagerFunction) this.callback).invoke(obj);
                return;
            case 7:
                ((SearchResultRouter) this.callback).invoke(obj);
                return;
            case 8:
                ((EntityMapper) this.callback).invoke(obj);
                return;
            case 9:
                ((SearchResultRouter) this.callback).invoke(obj);
                return;
            case 10:
                ((SwitchActionFunction) this.callback).invoke(obj);
                return;
            case 11:
                ((SearchResultRouter) this.callback).invoke(obj);
                return;
            case 12:
                ((SwitchActionFunction) this.callback).invoke(obj);
                return;
            // Only kinds 13 and 14 also cast the value itself; a value that is not a
            // RouterScreen.WebView throws ClassCastException before the callback runs.
            case 13:
                ((InternalLinkCallback) this.callback).invoke((RouterScreen.WebView) obj);
                return;
            case 14:
                ((InternalLinkCallback) this.callback).invoke((RouterScreen.WebView) obj);
                return;
            case 16:
                ((SpotEarnSessionHandler) this.callback).invoke(obj);
                return;
            case 17:
                ((DispatchFunction) this.callback).invoke(obj);
                return;
            case 18:
                ((DispatchLambda) this.callback).invoke(obj);
                return;
            case 19:
                ((DispatchFunction) this.callback).invoke(obj);
                return;
            case 20:
                ((DispatchLambda) this.callback).invoke(obj);
                return;
            case 21:
                ((DispatchFunction) this.callback).invoke(obj);
                return;
            case 22:
                ((DispatchLambda) this.callback).invoke(obj);
                return;
            case 23:
                ((SwitchActionFunction) this.callback).invoke(obj);
                return;
            case 24:
                ((ErrorCallback) this.callback).invoke(obj);
                return;
            case 25:
                ((ContentListContainerVmAction) this.callback).invoke(obj);
                return;
            case 26:
                ((ContentListContainerVmAction) this.callback).invoke(obj);
                return;
            case 27:
                ((ContentListContainerVmAction) this.callback).invoke(obj);
                return;
            case 28:
                ((ContentListContainerVmAction) this.callback).invoke(obj);
                return;
            // Kinds 0 and 15 and every kind above 28 (ResultCallback, TickersIconsPipeline and the
            // ContentLoadAction of another content list, which nothing here builds) are left out.
            default:
                // The value is dropped with no callback call and no error, so a wrong kind fails
                // silently rather than loudly.
                return;
        }
    }
}

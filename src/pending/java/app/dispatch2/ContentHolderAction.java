/*
 * Provides three no-argument actions bound to one ContentHolder, picked by caseId. Case 0 creates
 * a ListAdapter as an inner instance of the holder, so the adapter is tied to that holder. Every
 * other id sends "news" to the holder's urlHandler when one is set.
 */
package app.dispatch2;

import com.obvator.poloniex.main.home.HomeAdapterCallback;
import com.obvator.poloniex.main.home.content.ContentHolder;

import kotlin.jvm.functions.Function0;

public final class ContentHolderAction implements Function0 {
    // Selects which body of invoke() runs.
    public final int caseId;
    public final ContentHolder holder;

    public ContentHolderAction(ContentHolder contentHolder, int i) {
        this.caseId = i;
        this.holder = contentHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                ContentHolder.Companion companion = ContentHolder.INSTANCE;
                // The qualified "this.holder.new" form makes the adapter an inner-class instance
                // that can reach this holder's members, and a new adapter is built on each call.
                return this.holder.new ListAdapter();
            case 1:
                ContentHolder.Companion companion2 = ContentHolder.INSTANCE;
                // urlHandler is read when the action runs, not when it is built, so a handler
                // assigned later is honoured; while it is null the action does nothing.
                HomeAdapterCallback homeAdapterCallback = this.holder.urlHandler;
                if (homeAdapterCallback != null) {
                    homeAdapterCallback.invoke("news");
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Any id other than 0 or 1 repeats case 1 exactly, sending "news" to the same
                // handler.
                ContentHolder.Companion companion3 = ContentHolder.INSTANCE;
                HomeAdapterCallback homeAdapterCallback2 = this.holder.urlHandler;
                if (homeAdapterCallback2 != null) {
                    homeAdapterCallback2.invoke("news");
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

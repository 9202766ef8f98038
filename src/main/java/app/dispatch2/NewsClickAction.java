/*
 * Does the same three-way click dispatch as the article action, but for a NewContentItem. Case 0
 * goes to the title click handler, and the other ids open the detail screen. Every detail call
 * here passes true as its second flag, where the article action passes false.
 */
package app.dispatch2;

import com.velrivex.poloniex.domain.model.news.NewContentItem;
import com.obvator.poloniex.main.home.HomeAdapterCallback;
import com.obvator.poloniex.main.home.content.ContentHolder;

import kotlin.jvm.functions.Function0;

public final class NewsClickAction implements Function0 {
    // Selects which body of invoke() runs.
    public final int caseId;
    public final ContentHolder holder;
    public final NewContentItem item;

    public NewsClickAction(ContentHolder contentHolder, NewContentItem newContentItem, int i) {
        this.caseId = i;
        this.holder = contentHolder;
        this.item = newContentItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // The handler is read on each click rather than at construction, so a handler set
                // on the holder later is still used, and a null handler makes the click a no-op.
                kotlin.jvm.functions.Function1 homeAdapterCallback = this.holder.getTitleClickHandler();
                if (homeAdapterCallback != null) {
                    homeAdapterCallback.invoke(this.item);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                this.holder.openNewsDetail(this.item.getId().toString(), true, false);
                return kotlin.Unit.INSTANCE;
            // Every id other than 0 and 1 opens the detail screen with both flags true.
            default:
                this.holder.openNewsDetail(this.item.getId().toString(), true, true);
                return kotlin.Unit.INSTANCE;
        }
    }
}

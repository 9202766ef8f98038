/*
 * Wraps a picture adapter and one of its items as a no-argument Kotlin callback that sends the
 * item's url to an adapter callback. Kind 1 calls onRemoveClicked, and kind 0 or any other value
 * calls showPic.
 */
package com.obvator.poloniex.main.otc.appeal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtcAppealPicClickAction implements Function0 {
    public final int kind;
    public final OtcAppealPicAdapter adapter;
    public final OtcAppealPicAdapter.Item item;

    /**
     * invoke dereferences both adapter and item, so neither may be null.
     */
    public OtcAppealPicClickAction(OtcAppealPicAdapter otcAppealPicAdapter, OtcAppealPicAdapter.Item item2, int i) {
        this.kind = i;
        this.adapter = otcAppealPicAdapter;
        this.item = item2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = OtcAppealPicAdapter.DemoViewHolder.viewType;
                this.adapter.showPic.invoke(this.item.url);
                return Unit.INSTANCE;
            case 1:
                int i2 = OtcAppealPicAdapter.PicViewHolder.viewType;
                // Only the url is passed, so the removal callback cannot tell apart two items that
                // share a url.
                this.adapter.onRemoveClicked.invoke(this.item.url);
                return Unit.INSTANCE;
            default:
                int i3 = OtcAppealPicAdapter.PicViewHolder.viewType;
                this.adapter.showPic.invoke(this.item.url);
                return Unit.INSTANCE;
        }
    }
}
